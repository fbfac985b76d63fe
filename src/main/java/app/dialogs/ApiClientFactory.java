package app.dialogs;

import coroutines.DispatcherProvider;

import le.a_2;

@SuppressWarnings("unchecked")
public final class ApiClientFactory implements ie.c_2<OverlayManager> {
    private final a_2<DispatcherProvider> clientProvider;

    public ApiClientFactory(a_2<DispatcherProvider> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static ApiClientFactory create(a_2<DispatcherProvider> clientProvider) {
        return new ApiClientFactory(clientProvider);
    }

    public static OverlayManager newInstance(DispatcherProvider dispatcherProvider) {
        return new OverlayManager(dispatcherProvider);
    }

    @Override
    public OverlayManager get() {
        return newInstance(clientProvider.get());
    }
}

/*
 * Dagger factory that builds a new OverlayManager from the DispatcherProvider its stored provider
 * supplies on each get(); create wraps the provider, and newInstance constructs directly from a
 * value already in hand.
 */
package app.dialogs;

import coroutines.DispatcherProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ApiClientFactory implements dagger.internal.Factory<OverlayManager> {
    private final Provider<DispatcherProvider> clientProvider;

    public ApiClientFactory(Provider<DispatcherProvider> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static ApiClientFactory create(Provider<DispatcherProvider> clientProvider) {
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

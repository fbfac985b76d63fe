package app.dialogs;

import coroutines.DispatcherProvider;

import le.a_2;

@SuppressWarnings("unchecked")
public final class PaymentRepositoryFactory implements ie.c_2<HintManager> {
    private final a_2<ActivityTracker> contextProvider;
    private final a_2<DispatcherProvider> clientProvider;
    private final a_2<OverlayManager> apiProvider;

    public PaymentRepositoryFactory(
            a_2<ActivityTracker> contextProvider,
            a_2<DispatcherProvider> clientProvider,
            a_2<OverlayManager> apiProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
    }

    public static PaymentRepositoryFactory create(
            a_2<ActivityTracker> contextProvider,
            a_2<DispatcherProvider> clientProvider,
            a_2<OverlayManager> apiProvider) {
        return new PaymentRepositoryFactory(contextProvider, clientProvider, apiProvider);
    }

    public static HintManager newInstance(
            ActivityTracker activityTracker,
            DispatcherProvider dispatcherProvider,
            OverlayManager overlayManager) {
        return new HintManager(activityTracker, dispatcherProvider, overlayManager);
    }

    @Override
    public HintManager get() {
        return newInstance(contextProvider.get(), clientProvider.get(), apiProvider.get());
    }
}

/*
 * Dagger factory for HintManager built from three providers: an ActivityTracker, a
 * DispatcherProvider and an OverlayManager. get takes one value from each in that order and passes
 * them to newInstance, which constructs a fresh HintManager per call; create is the static entry
 * point that stores the providers.
 */
package app.dialogs;

import coroutines.DispatcherProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PaymentRepositoryFactory implements dagger.internal.Factory<HintManager> {
    private final Provider<ActivityTracker> contextProvider;
    private final Provider<DispatcherProvider> clientProvider;
    private final Provider<OverlayManager> apiProvider;

    public PaymentRepositoryFactory(
            Provider<ActivityTracker> contextProvider,
            Provider<DispatcherProvider> clientProvider,
            Provider<OverlayManager> apiProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
    }

    public static PaymentRepositoryFactory create(
            Provider<ActivityTracker> contextProvider,
            Provider<DispatcherProvider> clientProvider,
            Provider<OverlayManager> apiProvider) {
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
        // The providers are asked again on every call, so whether instances are shared depends on
        // how those providers are scoped.
        return newInstance(contextProvider.get(), clientProvider.get(), apiProvider.get());
    }
}

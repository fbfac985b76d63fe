/*
 * Dagger factory for DialogManager that depends on an ActivityTracker, a DispatcherProvider and an
 * OverlayManager. Each get resolves the three stored providers in that order and hands the values
 * to newInstance, which returns a new DialogManager; create only wraps the providers in a factory.
 */
package app.dialogs;

import coroutines.DispatcherProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReceiptRepositoryFactory implements dagger.internal.Factory<DialogManager> {
    private final Provider<ActivityTracker> contextProvider;
    private final Provider<DispatcherProvider> clientProvider;
    private final Provider<OverlayManager> apiProvider;

    public ReceiptRepositoryFactory(
            Provider<ActivityTracker> contextProvider,
            Provider<DispatcherProvider> clientProvider,
            Provider<OverlayManager> apiProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
    }

    public static ReceiptRepositoryFactory create(
            Provider<ActivityTracker> contextProvider,
            Provider<DispatcherProvider> clientProvider,
            Provider<OverlayManager> apiProvider) {
        return new ReceiptRepositoryFactory(contextProvider, clientProvider, apiProvider);
    }

    public static DialogManager newInstance(
            ActivityTracker activityTracker,
            DispatcherProvider dispatcherProvider,
            OverlayManager overlayManager) {
        return new DialogManager(activityTracker, dispatcherProvider, overlayManager);
    }

    @Override
    public DialogManager get() {
        // This factory keeps no cached instance, so any sharing of the returned DialogManager or
        // its inputs comes from how the providers are scoped.
        return newInstance(contextProvider.get(), clientProvider.get(), apiProvider.get());
    }
}

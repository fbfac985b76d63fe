package app.dialogs;

import coroutines.DispatcherProvider;

import le.a_2;

@SuppressWarnings("unchecked")
public final class ReceiptRepositoryFactory implements ie.c_2<DialogManager> {
    private final a_2<ActivityTracker> contextProvider;
    private final a_2<DispatcherProvider> clientProvider;
    private final a_2<OverlayManager> apiProvider;

    public ReceiptRepositoryFactory(
            a_2<ActivityTracker> contextProvider,
            a_2<DispatcherProvider> clientProvider,
            a_2<OverlayManager> apiProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.apiProvider = apiProvider;
    }

    public static ReceiptRepositoryFactory create(
            a_2<ActivityTracker> contextProvider,
            a_2<DispatcherProvider> clientProvider,
            a_2<OverlayManager> apiProvider) {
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
        return newInstance(contextProvider.get(), clientProvider.get(), apiProvider.get());
    }
}

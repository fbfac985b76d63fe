package app.receipts.di;

import app.dialogs.DialogManager;

import app.navigation5.LinkOpener;

import app.receipts2.ReceiptsRouter;

import app.core.TextFetcher;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import ie.c_2;

import le.a_2;

import receipts.domain.usecase.GetReceiptUseCase;

@SuppressWarnings("unchecked")
public final class ReceiptDetailsPresenterFactory implements c_2<ReceiptDetailsViewModel> {
    private final a_2<DialogManager> receiptsProvider;
    private final a_2<LinkOpener> storesProvider;
    private final a_2<GetReceiptUseCase> cartProvider;
    private final a_2<ReceiptsRouter> paymentsProvider;
    private final a_2<NetworkStatusChecker> networkCheckerProvider;
    private final a_2<TextFetcher> analyticsProvider;

    public ReceiptDetailsPresenterFactory(
            a_2<DialogManager> receiptsProvider,
            a_2<LinkOpener> storesProvider,
            a_2<GetReceiptUseCase> cartProvider,
            a_2<ReceiptsRouter> paymentsProvider,
            a_2<NetworkStatusChecker> networkCheckerProvider,
            a_2<TextFetcher> analyticsProvider) {
        this.receiptsProvider = receiptsProvider;
        this.storesProvider = storesProvider;
        this.cartProvider = cartProvider;
        this.paymentsProvider = paymentsProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReceiptDetailsPresenterFactory create(
            a_2<DialogManager> receiptsProvider,
            a_2<LinkOpener> storesProvider,
            a_2<GetReceiptUseCase> cartProvider,
            a_2<ReceiptsRouter> paymentsProvider,
            a_2<NetworkStatusChecker> networkCheckerProvider,
            a_2<TextFetcher> analyticsProvider) {
        return new ReceiptDetailsPresenterFactory(
                receiptsProvider, storesProvider, cartProvider, paymentsProvider,
                networkCheckerProvider, analyticsProvider);
    }

    /**
     * Parameter order must match the ReceiptDetailsViewModel constructor. All six types differ, so
     * a swapped argument fails to compile rather than being miswired.
     */
    public static ReceiptDetailsViewModel newInstance(
            DialogManager dialogManager,
            LinkOpener linkOpener,
            GetReceiptUseCase getReceiptUseCase,
            ReceiptsRouter receiptsRouter,
            NetworkStatusChecker networkStatusChecker,
            TextFetcher textFetcher) {
        return new ReceiptDetailsViewModel(dialogManager, linkOpener, getReceiptUseCase,
                receiptsRouter, networkStatusChecker, textFetcher);
    }

    @Override
    public ReceiptDetailsViewModel get() {
        return newInstance(
                receiptsProvider.get(),
                storesProvider.get(),
                cartProvider.get(),
                paymentsProvider.get(),
                networkCheckerProvider.get(),
                analyticsProvider.get());
    }
}

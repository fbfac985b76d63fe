/*
 * Dagger factory for ReceiptDetailsViewModel, which takes six dependencies. The six providers are
 * kept in fields; get resolves each one once per call and hands the values to newInstance in
 * constructor order: DialogManager, LinkOpener, GetReceiptUseCase, ReceiptsRouter,
 * NetworkStatusChecker, TextFetcher. create builds the factory from providers, and newInstance
 * skips providers when the values are already at hand.
 */
package app.receipts.di;

import app.dialogs.DialogManager;

import app.navigation5.LinkOpener;

import app.receipts2.ReceiptsRouter;

import app.core.TextFetcher;

import com.ixtafen.core.checkers.NetworkStatusChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

import receipts.domain.usecase.GetReceiptUseCase;

@SuppressWarnings("unchecked")
public final class ReceiptDetailsPresenterFactory implements Factory<ReceiptDetailsViewModel> {
    /**
     * Each provider's type argument, not its field name, decides which constructor slot it fills:
     * receiptsProvider gives the DialogManager, storesProvider the LinkOpener, cartProvider the
     * GetReceiptUseCase, paymentsProvider the ReceiptsRouter and analyticsProvider the
     * TextFetcher.
     */
    private final Provider<DialogManager> receiptsProvider;
    private final Provider<LinkOpener> storesProvider;
    private final Provider<GetReceiptUseCase> cartProvider;
    private final Provider<ReceiptsRouter> paymentsProvider;
    private final Provider<NetworkStatusChecker> networkCheckerProvider;
    private final Provider<TextFetcher> analyticsProvider;

    public ReceiptDetailsPresenterFactory(
            Provider<DialogManager> receiptsProvider,
            Provider<LinkOpener> storesProvider,
            Provider<GetReceiptUseCase> cartProvider,
            Provider<ReceiptsRouter> paymentsProvider,
            Provider<NetworkStatusChecker> networkCheckerProvider,
            Provider<TextFetcher> analyticsProvider) {
        this.receiptsProvider = receiptsProvider;
        this.storesProvider = storesProvider;
        this.cartProvider = cartProvider;
        this.paymentsProvider = paymentsProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReceiptDetailsPresenterFactory create(
            Provider<DialogManager> receiptsProvider,
            Provider<LinkOpener> storesProvider,
            Provider<GetReceiptUseCase> cartProvider,
            Provider<ReceiptsRouter> paymentsProvider,
            Provider<NetworkStatusChecker> networkCheckerProvider,
            Provider<TextFetcher> analyticsProvider) {
        return new ReceiptDetailsPresenterFactory(
                receiptsProvider, storesProvider, cartProvider, paymentsProvider,
                networkCheckerProvider, analyticsProvider);
    }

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
        // Arguments are fetched in the same order as newInstance's parameters, and that is also
        // the order in which each provider is asked to produce its value on every call, since
        // nothing is cached here.
        return newInstance(
                receiptsProvider.get(),
                storesProvider.get(),
                cartProvider.get(),
                paymentsProvider.get(),
                networkCheckerProvider.get(),
                analyticsProvider.get());
    }
}

package app.receipts.di

import androidx.lifecycle.ViewModel
import app.di.repositories.ReceiptsRepositoryImpl
import app.navigation5.BaseNavigationViewModel
import app.receipts.ReceiptListViewModel
import app.receipts2.ReceiptsRouter
import app.screen.ViewModelKey
import com.pelnoren.store.R
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.core.TextFetcher
import app.dialogs.DialogManager
import app.navigation5.LinkOpener
import com.ixtafen.core.checkers.NetworkStatusChecker
import receipts.domain.usecase.GetReceiptUseCase
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import receipt.api.ReceiptApi

/**
 * Receipts in the app's graph: the receipts API over its web service, the receipts graph's navigator
 * (ReceiptsRouter) and the receipt list's and the receipt details' view models.
 */
@Module
abstract class ReceiptsModule {

    @Binds
    internal abstract fun receiptApi(repository: ReceiptsRepositoryImpl): ReceiptApi

    @Binds
    @IntoMap
    @IntKey(R.id.receipts_nav_graph)
    abstract fun receiptsNavigator(router: ReceiptsRouter): BaseNavigationViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReceiptListViewModel::class)
    abstract fun receiptListViewModel(viewModel: ReceiptListViewModel): ViewModel

    companion object {
        /** The receipt details screen's view model (the web page of one receipt, its config from the receipts API). */
        @Provides
        internal fun receiptDetailsViewModel(
            dialogManager: DialogManager,
            linkOpener: LinkOpener,
            receiptApi: ReceiptApi,
            router: ReceiptsRouter,
            networkStatusChecker: NetworkStatusChecker,
            urlEnricher: TextFetcher,
        ): ReceiptDetailsViewModel = ReceiptDetailsPresenterFactory.newInstance(
            dialogManager, linkOpener, GetReceiptUseCase(receiptApi), router, networkStatusChecker, urlEnricher,
        )
    }
}

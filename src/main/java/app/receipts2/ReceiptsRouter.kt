/*
 * Gives the receipts screens two navigation commands on top of BaseNavigationViewModel.
 * navigateBack asks for the back stack to be popped. openDetails builds the details screen
 * directions through ReceiptDetailsScreens and hands them to navigate, with every optional
 * argument passed through unchanged.
 */
package app.receipts2

import app.navigation5.BaseNavigationViewModel
import receipts.ReceiptDetailsScreens
import javax.inject.Inject
import javax.inject.Singleton

/** The receipts graph's navigator: one per process, the one the graph's screens send directions to. */
@Singleton
class ReceiptsRouter @Inject constructor() : BaseNavigationViewModel() {

    fun navigateBack() {
        shouldPopBackStack()
    }

    fun openDetails(
        receiptId: String,
        chainName: String? = null,
        source: String? = null,
        startForResult: Boolean = false,
    ) {
        navigate(
            ReceiptDetailsScreens.toReceiptDetailsScreen(
                receiptId = receiptId,
                chainName = chainName,
                source = source,
                startForResult = startForResult,
            ),
        )
    }
}

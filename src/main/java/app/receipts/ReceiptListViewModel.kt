/*
 * Drives a paged receipt list. Construction triggers load, and each loadMoreItems call fetches the
 * next page and turns it into list items formatted with the currency formatter. It groups them
 * under a statements title and reports whether paging has ended. Errors map to titled error
 * content, and back navigation can be switched off. Tapping a statement opens its details only
 * when the network is connected; otherwise a network-error dialog is shown.
 */
package app.receipts

import androidx.lifecycle.viewModelScope
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContent
import app.error.applyErrorContent
import app.error.createErrorContent
import app.months.BaseViewModel
import app.receipts2.ReceiptsRouter
import app.result.Result
import app.result.getOrThrow
import app.statements.ReceiptListState
import app.statements.Statement
import app.statements.StatementGrouper
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.exception.NetworkException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import coroutines.DispatcherProvider
import currency.CurrencyFormatter
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import receipts.ReceiptDetailsStringIds
import receipts.domain.usecase.GetReceiptsUseCase
import receipts2.toListItems
import javax.inject.Inject

class ReceiptListViewModel @Inject constructor(
    appDispatchers: DispatcherProvider,
    private val dialogManager: DialogManager,
    private val getReceiptsUseCase: GetReceiptsUseCase,
    private val moneyFormatProvider: CurrencyFormatter,
    private val navigator: ReceiptsRouter,
    private val networkStatusChecker: NetworkStatusChecker,
    private val statementGrouper: StatementGrouper
) : BaseViewModel<ReceiptListState>(appDispatchers, dialogManager, navigator) {

    var systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Inverted

    var visible = true

    var backActionEnabled = true

    var emptyMessage: TextResource = TextResource.res(ReceiptDetailsStringIds.EMPTY_LIST)

    init {
        load()
    }

    override fun mapError(throwable: Throwable): ErrorContent {
        return createErrorContent(
            throwable,
            TextResource.res(ReceiptDetailsStringIds.ERROR_TITLE),
            TextResource.res(ReceiptDetailsStringIds.ERROR_MESSAGE)
        )
    }

    override suspend fun loadMoreItems(): Result<Content<ReceiptListState>> {
        // Only the page request is turned into a failed result; the mapping below is not guarded
        val result = try {
            Result.success(getReceiptsUseCase.getNextPage())
        } catch (ec: CancellationException) {
            throw ec
        } catch (ae: AppException) {
            Result.failure(ae)
        } catch (e: Throwable) {
            Result.failure(ResultException(e))
        }
        if (!result.isSuccess) {
            // Rebuilds the failure so its type matches Result<Content<ReceiptListState>>.
            return Result.failure(result.exceptionOrNull()!!)
        }
        val nextPage = result.getOrThrow()
        val list = nextPage.toListItems(moneyFormatProvider)
        val groupList = statementGrouper.group(
            list,
            TextResource.res(ReceiptDetailsStringIds.STATEMENTS_GROUP_TITLE)
        )
        // Read after the page is fetched, so it reflects the state following this request.
        val isEndReached = getReceiptsUseCase.isEndReached()

        return Result.success(Content(groupList, isEndReached))
    }

    private fun navigateBack() {
        navigator.navigateBack()
    }

    /**
     * Returns null when backActionEnabled is false, letting callers hide the back action;
     * otherwise it returns a lambda that navigates back.
     */
    fun getBackAction(): (() -> Unit)? {
        return if (backActionEnabled) {
            { navigateBack() }
        } else {
            null
        }
    }

    fun refresh() = load()

    fun onStatementClicked(statement: Statement) {
        if (networkStatusChecker.isConnected()) {
            // The receipt id is passed as a string, tagged with the receipt_list source.
            navigator.openDetails(
                statement.receiptId.toString(),
                source = "receipt_list"
            )
        } else {
            viewModelScope.launch {
                // Dialog content is built from a NetworkException's error content inside a
                // coroutine on viewModelScope.
                val dialogContent = createAlertDialogContentBuilder {
                    applyErrorContent(NetworkException())
                }
                dialogManager.showSimpleDialog(dialogContent)
            }
        }
    }
}

/*
 * Shows the detail of one bonus transaction. Once statementId, and optionally itemId, are set,
 * onExpand fetches the transaction, and buildDetailItems flattens it into dividers and label/value
 * rows that are assigned to items. isInProgress stays raised while the request runs. A failed
 * fetch and a missing statementId both go to handleDataLoadingError.
 */
package app.bonus.history

import app.bonus.BonusDetailViewModel
import app.bonus2.BonusNavigator
import app.dialogs.DialogManager
import app.ext.toLocalDateTime
import app.statements.StatementLabelIds
import bonus.BonusStatementItem
import bonus.usecase.GetBonusTransactionUseCase
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import common.BonusStrings
import currency.CurrencyFormatter
import datetime.DateTimeTextResource
import io.reactivex.android.schedulers.AndroidSchedulers
import listadapter.DiffItem
import profile.ui.DividerItem
import profile.ui.LabelTextItem

class AccountBonusHistoryDetailPresenter(
    private val getBonusStatementItemUseCase: GetBonusTransactionUseCase,
    moneyFormatProvider: CurrencyFormatter,
    navigator: BonusNavigator,
    dialogManager: DialogManager
) : BonusDetailViewModel(moneyFormatProvider, navigator, dialogManager) {

    /**
     * Must be set before onExpand runs; while it is null no request is made.
     */
    var statementId: Long? = null
    /**
     * Passed to the use case as it is, so it may stay null.
     */
    var itemId: Long? = null

    /**
     * Rows come in fixed groups separated by dividers: the two names and the amount, then details
     * only when they are non-empty, then id, type, date and state. A null amount or createdAt
     * gives an empty value rather than dropping the row.
     */
    private fun buildDetailItems(item: BonusStatementItem): List<DiffItem> {
        val borrowed = mutableListOf<DiffItem>()

        borrowed.add(DividerItem())
        borrowed.add(LabelTextItem(StatementLabelIds.toName, TextResource.factory.ofText(item.toDisplayName)))
        borrowed.add(LabelTextItem(StatementLabelIds.fromName, TextResource.factory.ofText(item.fromDisplayName)))
        borrowed.add(LabelTextItem(StatementLabelIds.amount, item.amount?.let { moneyFormatProvider.formatAmountWithDigits(it) }.orEmpty()))
        if (!item.detailsDisplayName.isNullOrEmpty()) {
            borrowed.add(DividerItem())
            borrowed.add(LabelTextItem(StatementLabelIds.details, TextResource.factory.ofText(item.detailsDisplayName ?: "")))
        }
        borrowed.add(DividerItem())
        borrowed.add(LabelTextItem(StatementLabelIds.id, TextResource.factory.ofText(item.id.toString())))
        borrowed.add(LabelTextItem(StatementLabelIds.type, item.typeDisplayName))
        borrowed.add(LabelTextItem(StatementLabelIds.date, item.createdAt?.toLocalDateTime()?.let { DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it) } ?: TextResource.factory.empty))
        borrowed.add(LabelTextItem(StatementLabelIds.state, item.stateDisplayName))

        return borrowed
    }

    override fun onExpand() {
        super.onExpand()

        if (statementId != null) {
            // The flag is cleared in doFinally, so it drops on success, on error and on disposal
            // alike.
            addActiveDisposable(
                getBonusStatementItemUseCase.getBonusTransaction(statementId!!, itemId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { isInProgress = true }
                    .doFinally { isInProgress = false }
                    .subscribe(
                        { item ->
                            items = buildDetailItems(item)
                        },
                        { error ->
                            handleDataLoadingError(error)
                        }
                    )
            )
        } else {
            // Here statementId is null, so the exception message is the text "null".
            handleDataLoadingError(DataNotFoundException(statementId.toString()))
        }
    }

    override val title: TextResource get() = TextResource.factory.ofString(BonusStrings.bonusItemTitle)
}

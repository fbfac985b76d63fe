/*
 * Loads one bonus statement entry when the detail view expands and turns it into rows of labels
 * and values separated by dividers. setStatementId, and setAccountId if needed, must be called
 * before onExpand. If no statement id is set, onExpand reports a DataNotFoundException instead of
 * loading. A successful load stores the entry in a bindable property, rebuilds the row list, and
 * sets the title from the entry's state and sender name.
 */
package bonus.statement.ui

import android.text.Spanned
import app.binding2.fromHtml
import app.bonus.BonusDetailViewModel
import app.bonus2.BonusNavigator
import app.dialogs.DialogManager
import app.ext.toLocalDateTime
import app.generated.BR
import app.generated.BonusStrings
import app.observable.bindable
import app.statements.StatementLabels
import bonus.BonusStatementItem
import bonus.usecase.GetBonusStatementItemUseCase
import com.ixtafen.bonus.domain.BonusTransactionState
import com.ixtafen.core.exception.DataNotFoundException
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.resources.transform
import com.ixtafen.core.resources.orEmpty
import com.ixtafen.core.ui.datetime.DateTimeAttribute
import common.CommonStrings
import currency.CurrencyFormatter
import datetime.DateTimeTextResource
import io.reactivex.android.schedulers.AndroidSchedulers
import listadapter.DiffItem
import profile.ui.DividerItem
import profile.ui.LabelTextItem

class BonusStatementItemViewModel(
    private val getBonusStatementItemUseCase: GetBonusStatementItemUseCase,
    moneyFormatProvider: CurrencyFormatter,
    navigator: BonusNavigator,
    dialogManager: DialogManager
) : BonusDetailViewModel(moneyFormatProvider, navigator, dialogManager) {

    /**
     * Set only through setStatementId. It stays null until then, and a null value makes onExpand
     * fail.
     */
    private var statementId: Long? = null
    private var accountId: Long? = null

    /**
     * Assigning this notifies the binding under BR.item, so views bound to the entry refresh.
     */
    private var item: BonusStatementItem? by bindable(null, BR.item)

    /**
     * Rows are always added in the same order: divider, to, from, amount, reference; then details
     * if present; then divider, id, type, date, state; then the cancelled section; then two
     * dividers and the footer. Example: an entry that is not cancelled and has no details gives 13
     * rows, and a cancelled entry with details gives 17.
     */
    private fun buildItems(item: BonusStatementItem): List<DiffItem> {
        val items = mutableListOf<DiffItem>()

        items.add(DividerItem())
        items.add(
            LabelTextItem(StatementLabels.to, TextResource.ofText(item.toDisplayName))
        )
        items.add(
            LabelTextItem(StatementLabels.from, TextResource.ofText(item.fromDisplayName))
        )
        // A null amount still adds the row, with an empty value from orEmpty.
        items.add(
            LabelTextItem(StatementLabels.amount, item.amount?.let { moneyFormatProvider.formatAmountWithDigits(it) }.orEmpty())
        )
        items.add(
            LabelTextItem(StatementLabels.reference, TextResource.ofText(item.getReferenceOrEmpty()))
        )

        // Details
        if (!item.detailsDisplayName.orEmpty().isNullOrEmpty()) {
            items.add(DividerItem())
            items.add(
                LabelTextItem(StatementLabels.details, TextResource.ofText(item.detailsDisplayName.orEmpty()))
            )
        }

        items.add(DividerItem())
        items.add(
            LabelTextItem(StatementLabels.id, TextResource.ofText(item.id.toString().orEmpty()))
        )
        items.add(
            LabelTextItem(StatementLabels.type, item.typeDisplayName)
        )
        items.add(
            LabelTextItem(
                StatementLabels.date,
                item.createdAt?.toLocalDateTime()?.let {
                    DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it)
                } ?: TextResource.empty()
            )
        )

        items.add(
            LabelTextItem(StatementLabels.state, item.stateDisplayName)
        )

        // Only a CANCELLED entry gets this extra divider and row.
        if (item.state == BonusTransactionState.CANCELLED) {
            items.add(DividerItem())
            items.add(
                LabelTextItem(
                    BonusStrings.cancelledAt,
                    buildCancelledAt(item)
                )
            )
        }

        // The two dividers take false, unlike the others, so the footer is set apart from the rows
        // above it.
        items.add(DividerItem(false))
        items.add(DividerItem(false))
        items.add(
            LabelTextItem(
                CommonStrings.footerLabel,
                buildFooterText()
            )
        )

        return items
    }

    /**
     * Passes the footer string through fromHtml, so markup in it shows as styled text rather than
     * raw tags.
     */
    private fun buildFooterText(): TextResource {
        return TextResource.ofString(BonusStrings.footer).transform {
            it.toSpanned()
        }
    }

    /**
     * Puts a long date and time into BonusStrings.cancelledAtFormat. With no date, the format is
     * given an empty argument.
     */
    private fun buildCancelledAt(item: BonusStatementItem?): TextResource {

        val cancelledTextResource = item?.createdAt?.toLocalDateTime()?.let {
            DateTimeTextResource(DateTimeAttribute.DATE_TIME_LONG, it)
        } ?: TextResource.empty()

        return TextResource.ofString(
            BonusStrings.cancelledAtFormat,
            cancelledTextResource
        )

    }

    /**
     * Returns an empty string when the entry or its receiptId is null, so the reference row is
     * never missing.
     */
    private fun BonusStatementItem?.getReferenceOrEmpty(): String =
        this?.receiptId.orEmpty()

    /**
     * The entry is stored before the rows are rebuilt, so title already sees the new state.
     */
    private fun showItem(item: BonusStatementItem) {
        this.item = item
        items = buildItems(item)
    }

    override fun onExpand() {
        super.onExpand()
        // The request is registered with addActiveDisposable. The progress flag goes on at
        // subscription and off on success, error or disposal. Results and errors are delivered on
        // the main thread to showItem or handleDataLoadingError.
        statementId?.let {
            addActiveDisposable(
                getBonusStatementItemUseCase.getStatementItem(it, accountId)
                    .doOnSubscribe { isInProgress = true }
                    .doFinally { isInProgress = false }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::showItem, ::handleDataLoadingError)
            )
        } ?: run {
            // Here statementId is null, so the exception message is the text "null".
            handleDataLoadingError(DataNotFoundException(statementId.toString()))
        }
    }

    /**
     * The cancelled state comes first: a cancelled entry with sender "X" still gets
     * cancelledTitle. Before any load, item is null and the default title is used.
     */
    override val title: TextResource get() = when {

        item?.state == BonusTransactionState.CANCELLED -> {
            TextResource.ofString(BonusStrings.cancelledTitle)
        }

        !item?.fromDisplayName.isNullOrEmpty() -> {
            // item is not null here, because a null item makes isNullOrEmpty true and this branch
            // is skipped.
            TextResource.ofText(item!!.fromDisplayName)
        }

        else -> TextResource.ofString(BonusStrings.defaultTitle)

    }

    fun setStatementId(statementId: Long?) {
        this.statementId = statementId
    }

    /**
     * May stay null; it is passed to the use case as it is.
     */
    fun setAccountId(accountId: Long?) {
        this.accountId = accountId
    }


    private fun CharSequence.toSpanned(): Spanned {
        return fromHtml(toString())
    }
}

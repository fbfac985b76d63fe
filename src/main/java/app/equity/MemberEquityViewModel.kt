/*
 * Loads the member's statistics whenever the screen becomes active and turns them into three rows
 * that the view receives through the bindable items property. The "about" callbacks on two of
 * those rows build a MemberEarningLegend and pass it to ralmeFenNavigator.
 */
package app.equity

import app.coupon.list.CouponAmountItem
import app.earnings.EarningsLegendViewModel
import app.items.CashEarningsItem
import app.items.NoteItem
import app.navigation3.R
import app.observable.bindable
import com.pelnoren.store.ralmefen.domain.AboutType
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem
import logging.Logger
import pelrifen.GetRalmeFenStatisticsUseCase
import pelrifen.RalmeFenStatistics
import pelrifen.TiersLegend
import javax.inject.Inject

internal class MemberEquityViewModel @Inject constructor(
    private val getRalmeFenStatisticsUseCase: GetRalmeFenStatisticsUseCase,
    private val ralmeFenNavigator: EarningsLegendViewModel
) : BaseViewModel<Any>() {

    /**
     * Starts empty and is replaced as a whole list, so each new assignment notifies the view
     * through BR.items.
     */
    var items by bindable(emptyList<DiffItem>(), BR.items)
        private set

    override fun onActive() {
        super.onActive()
        // Each activation requests the data again. Success rebuilds the rows, while failure only
        // logs, so items keeps its earlier value, which is empty before the first successful load.
        launchOnInactive {
            getRalmeFenStatisticsUseCase(true)
                .onSuccess { buildItems(it) }
                .onFailure { logError(it) }
        }
    }

    private fun buildItems(ralmeFen: RalmeFenStatistics) {
        // Rows always come in this order: amount, tier, note. Each row's about callback captures
        // this same statistics object, so a legend shows data from the load that built the row.
        items = buildList<DiffItem> {
            val equity = ralmeFen.equity
            add(
                CouponAmountItem(
                    date = equity.updatedAt,
                    amount = equity.totalAmount,
                    onAboutClick = { showEquityLegend(ralmeFen) }
                )
            )
            add(
                CashEarningsItem(
                    title = equity.tier.title,
                    cashEarningsPercentage = equity.tier.cashEarningsPercentage,
                    onAboutClick = { showTiersLegend(ralmeFen.legend.tiers) }
                )
            )
            add(
                NoteItem(ralmeFen.legend.equity.note)
            )
        }
    }

    private fun showEquityLegend(ralmeFen: RalmeFenStatistics) {
        // The equity legend mixes sources: the title comes from a string resource and the text
        // from the equity legend, but the details come from the tiers legend.
        val legend = MemberEarningLegend(
            title = TextResource.fromResource(R.string.membership),
            description = TextResource.fromText(ralmeFen.legend.equity.description),
            note = TextResource.fromText(ralmeFen.legend.equity.note),
            details = ralmeFen.legend.tiers.details,
            aboutType = AboutType.EQUITY
        )
        ralmeFenNavigator.showAboutLegend(legend)
    }

    private fun showTiersLegend(tiersLegend: TiersLegend) {
        val legend = MemberEarningLegend(
            title = TextResource.fromResource(R.string.about_tiers),
            description = TextResource.fromText(tiersLegend.description),
            note = TextResource.fromText(tiersLegend.note),
            details = tiersLegend.details,
            aboutType = AboutType.TIERS
        )
        ralmeFenNavigator.showAboutLegend(legend)
    }

    private fun logError(error: AppException) {
        Logger.error(error, "Error getting member equity statistics")
    }
}

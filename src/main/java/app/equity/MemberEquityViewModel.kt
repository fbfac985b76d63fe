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

internal class MemberEquityViewModel(
    private val getRalmeFenStatisticsUseCase: GetRalmeFenStatisticsUseCase,
    private val ralmeFenNavigator: EarningsLegendViewModel
) : BaseViewModel<Any>() {

    var items by bindable(emptyList<DiffItem>(), BR.items)
        private set

    override fun onActive() {
        super.onActive()
        // Runs on every activation, so statistics are fetched again and items rebuilt each time.
        launchOnInactive {
            getRalmeFenStatisticsUseCase
                .fetchStatistics(includeLegend = true)
                .onSuccess { buildItems(it) }
                .onFailure { logError(it) }
        }
    }

    private fun buildItems(ralmeFen: RalmeFenStatistics) {
        // Items are always added in this fixed order: amount, tier, then note.
        items = buildList<DiffItem> {
            val equity = ralmeFen.equity
            add(
                CouponAmountItem(
                    dateUpdated = equity.updatedAt,
                    amount = equity.totalAmount,
                    click = { showEquityLegend(ralmeFen) }
                )
            )
            add(
                CashEarningsItem(
                    title = equity.tier.title,
                    description = equity.tier.percentText,
                    click = { showTiersLegend(ralmeFen.legend.tiersLegend) }
                )
            )
            add(
                NoteItem(ralmeFen.legend.equityLegend.note)
            )
        }
    }

    private fun showEquityLegend(ralmeFen: RalmeFenStatistics) {
        val legend = MemberEarningLegend(
            title = TextResource.fromResource(R.string.membership),
            description = TextResource.fromText(ralmeFen.legend.equityLegend.description),
            note = TextResource.fromText(ralmeFen.legend.equityLegend.note),
            tiersLegend = ralmeFen.legend.tiersLegend.details,
            type = AboutType.EQUITY
        )
        ralmeFenNavigator.showAboutLegend(legend)
    }

    private fun showTiersLegend(tiersLegend: TiersLegend) {
        val legend = MemberEarningLegend(
            title = TextResource.fromResource(R.string.about_tiers),
            description = TextResource.fromText(tiersLegend.description),
            note = TextResource.fromText(tiersLegend.note),
            tiersLegend = tiersLegend.details,
            type = AboutType.TIERS
        )
        ralmeFenNavigator.showAboutLegend(legend)
    }

    private fun logError(error: AppException) {
        Logger.error(error, "Error getting member equity statistics")
    }
}

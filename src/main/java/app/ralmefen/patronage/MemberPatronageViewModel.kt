/*
 * Loads member statistics when the view model expands and turns them into a bindable list of rows.
 * The list holds earlier-year rows, a breakdown of the first statistic, the cash earnings tier and
 * a note. A successful load replaces items. A failure is only logged, so the previous items stay.
 * The breakdown and tier rows carry click callbacks that build or pass a legend to the navigator.
 */
package app.ralmefen.patronage

import app.earnings.EarningsLegendViewModel
import app.items.BreakdownItem
import app.items.CashEarningsItem
import app.items.NoteItem
import app.items.YearItem
import app.navigation3.RalmeFenStrings
import app.observable.bindable
import com.pelnoren.store.ralmefen.domain.AboutType
import com.pelnoren.store.ralmefen.domain.MemberEarningLegend
import com.pelnoren.store.ralmefen.domain.PatronageLegend
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource
import listadapter.DiffItem
import logging.Logger
import pelrifen.GetRalmeFenStatisticsUseCase
import pelrifen.RalmeFenStatistics
import pelrifen.TiersLegend
import javax.inject.Inject

internal class MemberPatronageViewModel @Inject constructor(
    private val getRalmeFenStatisticsUseCase: GetRalmeFenStatisticsUseCase,
    private val ralmeFenNavigator: EarningsLegendViewModel,
) : BaseViewModel<Any>() {

    // binding property id
    var items: List<DiffItem> by bindable(emptyList(), 175)
        private set

    override fun onExpand() {
        super.onExpand()
        launchOnInactive {
            val earnings = getRalmeFenStatisticsUseCase(true)
            // The result carries either a value or an error, so exactly one of these two lines
            // acts.
            earnings.getOrNull()?.let { buildItems(it) }
            earnings.exceptionOrNull()?.let { logEarningsError(it) }
        }
    }

    private fun buildItems(ralmeFen: RalmeFenStatistics) {
        val patronageStats = ralmeFen.patronage.statistics
        items = buildList {
            // The first statistic gets the breakdown row and all others become plain year rows
            // placed before it. For statistics [A, B, C] the list is YearItem(B), YearItem(C),
            // BreakdownItem(A), cash row, note. With one statistic no year rows are added.
            if (patronageStats.size > 1) {
                val restStats = patronageStats.drop(1)
                addAll(restStats.map { statistics ->
                    YearItem(
                        year = statistics.year,
                        amount = statistics.amount,
                    )
                })
            }

            // An empty statistics list skips the breakdown, leaving only the cash and note rows.
            patronageStats.firstOrNull()?.let { statistic ->
                val item = BreakdownItem(
                    year = statistic.year,
                    amount = statistic.amount,
                    breakdownItems = statistic.breakdown,
                    onAboutClick = { showPatronageLegend(ralmeFen.legend.patronage) },
                )
                add(item)
            }

            val cashEarning = CashEarningsItem(
                title = ralmeFen.patronage.tier.title,
                cashEarningsPercentage = ralmeFen.patronage.tier.cashEarningsPercentage,
            ) {
                showTiersLegend(ralmeFen.legend.tiers)
            }
            add(cashEarning)

            val note = NoteItem(
                noteText = ralmeFen.legend.patronage.note,
            )
            add(note)
        }
    }

    private fun logEarningsError(error: AppException) {
        Logger.reportError(error, "Error getting member patronage statistics")
    }

    private fun showPatronageLegend(patronageLegend: PatronageLegend) {
        ralmeFenNavigator.showPatronageLegend(patronageLegend)
    }

    private fun showTiersLegend(tiersLegend: TiersLegend) {
        // The title comes from a fixed string resource, while the description and note come from
        // the loaded text, tagged as the tiers type.
        val legend = MemberEarningLegend(
            title = TextResource.ofString(RalmeFenStrings.tiersLegendTitle),
            description = TextResource.ofText(tiersLegend.description),
            note = TextResource.ofText(tiersLegend.note),
            details = tiersLegend.details,
            aboutType = AboutType.TIERS
        )
        ralmeFenNavigator.showAboutLegend(legend)
    }
}

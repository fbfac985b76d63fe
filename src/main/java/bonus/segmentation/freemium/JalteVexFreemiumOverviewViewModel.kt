/*
 * Drives the bonus overview from two independent loads started on expand: a continuous balance
 * flow and a one-shot benefits request. Each load writes a bindable property that is also
 * registered with BR.items. The items list is derived from both properties and rebuilt on every
 * read, rather than stored. Failures from either load go through one handler that logs, shows an
 * alert dialog and opens bonus history.
 */
package bonus.segmentation.freemium

import app.bonus2.BonusNavigator
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.model.color.DrawableResource
import app.money.Amount
import app.observable.bindable
import app.observable.bindableList
import app.observable.bindableList
import app.ui.ThemeResources
import bonus.feature.BR
import bonus.nav.BonusFeatureCallbacks
import bonus.feature.BonusStrings
import app.earnings.listitems.BalanceItem
import app.earnings.listitems.LinkItem
import app.earnings.listitems.SectionItem
import app.earnings.listitems.toLinkItems
import bonus.usecase.GetBonusBenefitsUseCase
import bonus.usecase.ObserveBonusBalanceUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.resources.TextResource
import core.result.loading.dropLoadingResults
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import listadapter.DiffItem
import logging.Logger

internal class JalteVexFreemiumOverviewViewModel(
    private val dialogManager: DialogManager,
    private val featureCallbacks: BonusFeatureCallbacks,
    private val getBonusBenefitsUseCase: GetBonusBenefitsUseCase,
    private val navigator: BonusNavigator,
    private val observeBonusBalanceUseCase: ObserveBonusBalanceUseCase,
) : BaseViewModel<Any>() {

    var isInProgress: Boolean by bindable(false, BR.inProgress)
        private set

    var benefits: List<LinkItem> by bindableList(emptyList(), BR.benefits, BR.items)
        private set

    var bonusBalance: Amount? by bindableList(null, intArrayOf(BR.bonusBalance, BR.items))
        private set

    val helpLink: DrawableResource
        get() = DrawableResource.fromResource(ThemeResources.helpLinkIcon)

    /**
     * No caching: each read calls buildBenefitItems, so the result always reflects the current
     * balance and benefits.
     */
    val items: List<DiffItem>
        get() = buildBenefitItems()

    override fun onExpand() {
        super.onExpand()
        fetchBonusBalance()
        fetchBenefits()
    }

    /**
     * The balance row, if any, comes first and the benefits section second. When there is no
     * balance and no benefits, the list is empty.
     */
    private fun buildBenefitItems(): List<DiffItem> {
        val benefitItems = buildList<DiffItem> {
            bonusBalance?.let {
                val item = BalanceItem(
                    balance = it,
                    subtitle = TextResource.ofString(BonusStrings.bonusBalanceTitle),
                    buttonText = TextResource.ofString(BonusStrings.bonusBalanceUnit),
                ) {
                    navigator.showBonusHistoryAccount()
                }
                add(item)
            }
            // The section is left out entirely rather than shown with no entries.
            if (benefits.isNotEmpty()) {
                val item = SectionItem(
                    title = TextResource.ofString(BonusStrings.benefitsTitle),
                    items = benefits,
                )
                add(item)
            }
        }
        return benefitItems
    }

    private fun fetchBenefits() {
        launchOnInactive {
            // With mapCatching, an exception thrown while converting benefits to link items
            // becomes a failed result instead of escaping the coroutine. Each link's click starts
            // its own coroutine that opens that benefit's CTA URL.
            val result = getBonusBenefitsUseCase.getBonusBenefits()
                .mapCatching { benefits ->
                    benefits.toLinkItems { benefit ->
                        launchOnInactive { featureCallbacks.openLink(benefit.ctaUrl) }
                    }
                }
            // Benefits change only on success; on failure the old list stays and the error handler
            // runs.
            result.getOrNull()?.let { benefits = it }
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    private fun fetchBonusBalance() {
        // Loading emissions are dropped, so the progress flag turns on at collection start and
        // turns off at the first real result. A success updates the balance and a failure goes to
        // the shared handler. Later emissions keep updating the balance for as long as the
        // collection is kept by disposeOnInactive.
        observeBonusBalanceUseCase.observeBonusBalance()
            .dropLoadingResults()
            .onStart { isInProgress = true }
            .onEach { this.isInProgress = false }
            .onEach { result ->
                result.getOrNull()?.let { this.bonusBalance = it.balance }
            }
            .onEach { result ->
                result.exceptionOrNull()?.let { handleError(it) }
            }
            .disposeOnInactive()
    }

    private fun handleError(error: AppException) {
        Logger.logError(error, "Could not load bonus balance")
        // Runs on the destroy-scoped launcher: the error dialog is shown first and then bonus
        // history is opened.
        launchOnDestroy {
            val content = createAlertDialogContentBuilder {
                applyErrorContent(error)
            }
            dialogManager.showSimpleDialog(content)
            navigator.showBonusHistory()
        }
    }

    /**
     * This public entry point leads to the same destination the error path navigates to.
     */
    fun showBonusHistory() {
        navigator.showBonusHistory()
    }
}

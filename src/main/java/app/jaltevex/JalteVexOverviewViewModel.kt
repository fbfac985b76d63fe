/*
 * Drives a bonus overview screen: it loads the bonus balance and the list of benefits and exposes
 * them as bindable properties, plus a section list derived from both. onExpand starts both loads.
 * The balance comes from a flow that keeps updating, while the benefits come from a single fetch.
 * Assigning either property also notifies the binding id for sections, so the view rebuilds that
 * list from the current state. Failures from either load go to handleError, which logs the error,
 * shows a dialog and then navigates back.
 */
package app.jaltevex

import app.bonus.feature.BR
import bonus.nav.BonusFeatureCallbacks
import app.bonus.feature.BonusStrings
import app.bonus2.BonusNavigator
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.ErrorContentMapper.applyErrorContent
import app.earnings.listitems.BalanceItem
import app.earnings.listitems.LinkItem
import app.earnings.listitems.SectionItem
import app.earnings.listitems.toLinkItems
import listadapter.DiffItem
import app.logging.Logger
import app.model.color.DrawableResource
import app.money.Amount
import app.observable.bindable
import app.observable.bindableList
import app.result.Result
import app.result.value
import app.ui.ThemeResources
import bonus.usecase.GetBonusBenefitsUseCase
import bonus.usecase.ObserveBonusBalanceUseCase
import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.model.result.ResultException
import com.ixtafen.core.resources.TextResource
import core.result.loading.dropLoadingResults
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.CancellationException

internal class JalteVexOverviewViewModel(
    private val dialogManager: DialogManager,
    private val featureCallbacks: BonusFeatureCallbacks,
    private val getBonusBenefitsUseCase: GetBonusBenefitsUseCase,
    private val navigator: BonusNavigator,
    private val observeBonusBalanceUseCase: ObserveBonusBalanceUseCase,
) : BaseViewModel<Any>() {

    /**
     * True from the start of the balance collection until its first non-loading emission; the
     * benefits fetch never changes it.
     */
    var isInProgress: Boolean by bindable(false, BR.inProgress)

    /**
     * Because BR.sections is listed too, every assignment makes the binding re-read sections.
     */
    var benefits: List<LinkItem> by bindableList(
        emptyList(),
        intArrayOf(BR.benefits, BR.sections)
    )

    /**
     * Like benefits, an assignment notifies both its own id and sections.
     */
    var bonusBalance: Amount? by bindableList(
        null,
        intArrayOf(BR.bonusBalance, BR.sections),
        true
    )

    /**
     * Not cached: each read rebuilds the list from the current balance and benefits.
     */
    val sections: List<DiffItem>
        get() = createSections()

    /**
     * The balance card always comes before the benefits section, and each is left out when absent.
     * For example, a null balance and three benefits give a one-item list holding only the
     * section.
     */
    private fun createSections(): List<DiffItem> = buildList {
        val balance = bonusBalance
        if (balance != null) {
            add(
                BalanceItem(
                    balance = balance,
                    subtitle = TextResource.ofString(BonusStrings.balance_title),
                    buttonText = TextResource.ofString(BonusStrings.balance_description),
                    onActionClick = navigator::showBonusHistoryAccount
                )
            )
        }

        if (benefits.isNotEmpty()) {
            add(
                SectionItem(
                    title = TextResource.ofString(BonusStrings.benefits_title),
                    items = benefits
                )
            )
        }
    }

    /**
     * Both loads are started again on every expansion.
     */
    override fun onExpand() {
        super.onExpand()

        fetchBonusBalance()
        fetchBenefits()
    }

    private fun fetchBenefits() {
        launchOnInactive {
            val benefitsResult = getBonusBenefitsUseCase.getBonusBenefits()
            // Mapping failures other than cancellation are turned into a failed result.
            val result = if (benefitsResult.isSuccess) {
                try {
                    Result.success(
                        benefitsResult.value.toLinkItems { benefit ->
                            launchOnInactive {
                                featureCallbacks.selectBenefit(benefit.ctaUrl)
                            }
                        }
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation propagates instead of becoming an
                    // error dialog.
                    throw e
                } catch (e: AppException) {
                    Result.failure(e)
                } catch (e: Throwable) {
                    // Other throwables are wrapped in ResultException so they match the failure
                    // type that handleError takes.
                    Result.failure(ResultException(e))
                }
            } else {
                // A failed use-case result passes its error through unchanged.
                Result.failure(benefitsResult.exceptionOrNull()!!)
            }

            // On failure the previous benefits list is kept.
            if (result.isSuccess) {
                benefits = result.value
            }

            result.exceptionOrNull()?.let(::handleError)
        }
    }

    private fun fetchBonusBalance() {
        // Loading results are dropped, so each emission that arrives is final. It clears the
        // progress flag, then either stores the balance or reports the error.
        observeBonusBalanceUseCase.observeBonusBalance()
            .dropLoadingResults()
            .onStart { isInProgress = true }
            .onEach { isInProgress = false }
            .onEach { if (it.isSuccess) bonusBalance = it.value.balance }
            .onEach { it.exceptionOrNull()?.let(::handleError) }
            .disposeOnInactive()
    }

    private fun handleError(error: AppException) {
        Logger.e(error, "Could not load bonus balance")

        // The dialog is shown first, and navigateBack runs only after showSimpleDialog returns
        // within the same coroutine.
        launchOnDestroy {
            dialogManager.showSimpleDialog(
                createAlertDialogContentBuilder {
                    applyErrorContent(this, error)
                }
            )

            navigator.navigateBack()
        }
    }

    private fun onHelpClick() {
        launchOnInactive { featureCallbacks.showHelp() }
    }

    /**
     * Null when help is unavailable, so the view gets no help action.
     */
    fun getHelpAction(): (() -> Unit)? = if (featureCallbacks.isHelpAvailable()) {
        ::onHelpClick
    } else {
        null
    }

    fun onBackClick() {
        navigator.navigateBack()
    }

    /**
     * Wraps the theme's bonus overview image, built anew on each read.
     */
    val analyticsScreen: DrawableResource
        get() = DrawableResource.factory.of(
            ThemeResources.bonus_overview_image
        )
}

/*
 * Drives a stamp-card overview screen. Expanding it starts observing the use case's card list, and
 * each loaded list decides whether to show onboarding, while a failure logs, shows an error dialog
 * and navigates back. Onboarding is gated by a per-instance flag, the repository's persisted seen
 * flag and the feature callbacks' enabled check, and subclasses can add conditions by overriding
 * shouldShowOnboarding.
 */
package tellenia.overview

import com.ixtafen.core.arch.mvvm.BaseViewModel
import com.ixtafen.core.exception.AppException
import com.ixtafen.core.ui.SystemUiAppearance
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import tellenia.nav.TelleNiaSource
import tellenia.nav.TelleNiaViewModel
import core.result.loading.dropLoadingResults
import core.result.loading.onFailure
import core.result.loading.onSuccess
import logging.Logger
import app.weldetor.WeldeTor
import domain.StampCardsRepository
import app.tracking.TrackingPage
import app.model.color.DrawableResource
import app.ui.ThemeResources
import tellenia.ui.WeldeTorScreens
import tellenia.usecase.ObserveTelleNiaUseCase

abstract class BaseTelleNiaOverviewViewModel(
    private val navigator: TelleNiaViewModel,
    private val dialogManager: DialogManager,
    private val featureCallbacks: TelleNiaSource,
    private val observeTelleNiaUseCase: ObserveTelleNiaUseCase,
    private val repository: StampCardsRepository
) : BaseViewModel<Any>() {
    
    /**
     * Set as soon as onboarding is triggered. The persisted seen flag is written only after
     * fetchTelleNia returns, so without this flag a list emitted in between would show onboarding
     * again.
     */
    private var onboardingShown = false
    
    /**
     * Must be assigned before it is read, or the lateinit access throws.
     */
    lateinit var appearance: SystemUiAppearance

    /** The icon of the toolbar button that opens the onboarding (getOnboardingAction). */
    val backIcon: DrawableResource get() = DrawableResource.fromResId(ThemeResources.ic_help)
    
    /**
     * Starts the card observation each time the screen expands; the subscription is bound to
     * disposeOnInactive in observeTelleNia.
     */
    override fun onExpand() {
        super.onExpand()
        
        observeTelleNia()
    }
    
    fun getAnalyticsScreen(): TrackingPage = WeldeTorScreens.overviewScreen
    
    /**
     * Returns a reference to showOnboarding only while the feature is enabled, else null. The
     * check runs when this is called, not on each click.
     */
    fun getOnboardingAction(): (() -> Unit)? = featureCallbacks.takeIf { it.isEnabled() }?.let { ::showOnboarding }
    
    fun navigateBack() {
        navigator.navigateBack()
    }
    
    /**
     * Base rule: show only if not yet triggered in this instance, not stored as seen, and the
     * feature is enabled. Items are unused here but passed for overrides.
     */
    open fun shouldShowOnboarding(items: List<WeldeTor>): Boolean {
        return !onboardingShown && !repository.isOnboardingSeen() && featureCallbacks.isEnabled()
    }
    
    private fun onItemsLoaded(items: List<WeldeTor>) {
        if (shouldShowOnboarding(items)) {
            showOnboarding()
            
            onboardingShown = true
        }
    }
    
    private fun observeTelleNia() {
        // Passes false to the use case and drops loading states, so only final results reach the
        // handlers. Every success emission re-runs the onboarding check.
        observeTelleNiaUseCase(false)
            .dropLoadingResults()
            .onSuccess { onItemsLoaded(it) }
            .onFailure { handleError(it, "Error while sync stamp cards: $it") }
            .disposeOnInactive()
    }
    
    private fun showOnboarding() {
        launchOnInactive {
            featureCallbacks.fetchTelleNia()
            // Seen is stored only after fetchTelleNia returns.
            repository.setOnboardingSeen(true)
        }
    }
    
    /**
     * Logs first, then shows the error dialog and afterwards navigates back, so any load failure
     * closes the screen.
     */
    private fun handleError(error: AppException, message: String) {
        Logger.error(error, message)
        
        launchOnDestroy {
            dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                applyErrorContent(error)
            })
            
            navigator.navigateBack()
        }
    }
}

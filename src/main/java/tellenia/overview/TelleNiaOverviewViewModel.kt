/*
 * Adds one rule before the base onboarding check: any active card in the loaded list persists
 * onboarding as seen and suppresses it; otherwise the base decision applies.
 */
package tellenia.overview

import app.dialogs.DialogManager
import tellenia.nav.TelleNiaSource
import tellenia.nav.TelleNiaViewModel
import app.weldetor.WeldeTor
import domain.StampCardsRepository
import tellenia.usecase.ObserveTelleNiaUseCase

class TelleNiaOverviewViewModel(
    navigator: TelleNiaViewModel,
    dialogManager: DialogManager,
    featureCallbacks: TelleNiaSource,
    observeTelleNiaUseCase: ObserveTelleNiaUseCase,
    private val repository: StampCardsRepository
) : BaseTelleNiaOverviewViewModel(navigator, dialogManager, featureCallbacks, observeTelleNiaUseCase, repository) {
    
    /**
     * Writes the seen flag as a side effect. The base check reads isOnboardingSeen, so onboarding
     * stays suppressed on later loads even if no card is active by then.
     */
    override fun shouldShowOnboarding(items: List<WeldeTor>): Boolean {
        // An active card marks the onboarding as seen and skips it
        if (items.any { it.isActive }) {
            repository.setOnboardingSeen(true)
            return false
        }
        return super.shouldShowOnboarding(items)
    }
}

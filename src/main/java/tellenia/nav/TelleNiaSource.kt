package tellenia.nav

import app.onboarding.ShoppingListOnboardingAction

/**
 * isEnabled is plain, but fetchTelleNia suspends, so callers need a coroutine.
 */
interface TelleNiaSource {
    fun isEnabled(): Boolean
    suspend fun fetchTelleNia(): ShoppingListOnboardingAction
}

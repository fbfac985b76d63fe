/*
 * Hands RxNavigator the auth flow's navigator for any graph id. Each lookup takes the graph from
 * the provider and calls initialize on it again, which wires it to this host's back-stack pop
 * trigger and its saved-result functions.
 */
package app.auth.nav

import app.model.color.ResourceLookup
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import javax.inject.Inject
import javax.inject.Provider

class AuthNavHost
@Inject
constructor(
	metaResources: ResourceLookup,
	private val authNavigatorProvider: Provider<AuthNavGraph>,
) : RxNavigator(metaResources) {
    private val loggedInCheck: () -> Boolean = { onBackStackPopTriggered() }

	override fun findNavigator(navGraphId: Int): BaseNavigationViewModel {
		val authNavigator = authNavigatorProvider.get()
		authNavigator.initialize(
            backStackPopTrigger = loggedInCheck,
			setResultForPreviousDestination = ::setSavedResult,
			consumeResult = ::getSavedResult,
			consumeResultObservable = ::observeSavedResult,
		)
		return authNavigator
	}
}

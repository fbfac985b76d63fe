/*
 * A singleton-scoped navigation view model, built by injection with no dependencies.
 */
package games.link

import javax.inject.Inject
import javax.inject.Singleton
import app.navigation5.BaseNavigationViewModel

@Singleton
class GamesDirections @Inject constructor() : BaseNavigationViewModel()

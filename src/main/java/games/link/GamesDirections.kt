package games.link

import javax.inject.Inject
import app.navigation5.BaseNavigationViewModel

/**
 * Adds no members; all behaviour comes from BaseNavigationViewModel.
 */
class GamesDirections @Inject constructor() : BaseNavigationViewModel()

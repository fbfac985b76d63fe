package games.link

import app.navigation5.BaseNavigationViewModel

/**
 * Adds no members; all behaviour comes from BaseNavigationViewModel.
 */
internal class GamesDirections : BaseNavigationViewModel()

package app.auth.nav

import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject

/**
 * AuthNavHost asks its provider for one of these on every navigator lookup.
 */
class AuthNavGraph
@Inject
constructor() : BaseNavigationViewModel()

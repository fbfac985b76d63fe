package app.auth.nav

import app.navigation.empty.NoArgs
import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * AuthNavHost asks its provider for one of these on every navigator lookup. One per process, as the splash's
 * navigator: the sign-in page's view model navigates on the same one the host observes.
 */
@Singleton
class AuthNavGraph
@Inject
constructor() : BaseNavigationViewModel() {

    /** Ends the sign-in screen: a back step, which finishes the activity when nothing is left to pop. */
    fun finish() = navigate(NoArgs)
}

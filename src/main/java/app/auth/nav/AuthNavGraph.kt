package app.auth.nav

import app.navigation.empty.NoArgs
import app.navigation5.BaseNavigationViewModel
import javax.inject.Inject

/**
 * AuthNavHost asks its provider for one of these on every navigator lookup.
 */
class AuthNavGraph
@Inject
constructor() : BaseNavigationViewModel() {

    /** Ends the sign-in screen: a back step, which finishes the activity when nothing is left to pop. */
    fun finish() = navigate(NoArgs)
}

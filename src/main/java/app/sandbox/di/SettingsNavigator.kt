/*
 * Turns sandbox menu actions into navigation. Each open method takes a direction from Destinations
 * and hands it to the navigate method inherited from BaseNavigationViewModel, while finish and
 * retry step back or restart. As a singleton, it is shared by every screen that injects it.
 * navigationCallbacks is only set after construction, so retry must not run before that, or the
 * lateinit access throws.
 */
package app.sandbox.di

import javax.inject.Inject
import javax.inject.Singleton
import app.navigation5.BaseNavigationViewModel
import app.navigation5.ExtendedNavDirectionsArgs
import app.navigation5.createRequestFromArgs
import theme.ThemeFragmentArgs

@Singleton
class SettingsNavigator @Inject constructor() : BaseNavigationViewModel() {

    /** The app's restarter (NavigationCallbacks, SandboxModule binds it); set by Dagger's member injection. */
    @Inject
    lateinit var navigationCallbacks: NavigationCallbacks

    /** Ends the screen: the back step, which leaves the sandbox when its main menu is the last screen. */
    fun finish() {
        shouldPopBackStack()
    }

    /** Starts the app again from its first screen, so a setting changed here (the API base URL) takes effect. */
    fun retry() = navigationCallbacks.restartApp()

    /**
     * Screens and dialogs without arguments reuse the action-only directions unchanged.
     */
    fun openScreenA() = navigate(Destinations.screenA())
    fun openScreenB() = navigate(Destinations.screenB())
    fun openScreenC() = navigate(Destinations.screenC())
    fun openScreenD() = navigate(Destinations.screenD())
    fun openScreenE() = navigate(Destinations.screenE())
    fun openScreenF() = navigate(Destinations.screenF())
    fun openScreenG() = navigate(Destinations.screenG())
    fun openScreenH() = navigate(Destinations.screenH())
    fun openScreenI() = navigate(Destinations.screenI())
    fun openScreenJ() = navigate(Destinations.screenJ())
    fun openScreenK() = navigate(Destinations.screenK())
    fun openScreenL() = navigate(Destinations.screenL())
    fun openScreenM() = navigate(Destinations.screenM())
    fun openScreenN() = navigate(Destinations.screenN())
    fun openScreenO() = navigate(Destinations.screenO())
    fun openScreenP() = navigate(Destinations.screenP())
    fun openScreenQ() = navigate(Destinations.screenQ())
    fun openScreenR() = navigate(Destinations.screenR())
    fun openScreenS() = navigate(Destinations.screenS())
    fun openScreenT() = navigate(Destinations.screenT())
    /**
     * This is the only open method that sends arguments. themeId, which may be null, goes into the
     * theme screen's arguments through ThemeFragmentArgs.createArgs and is attached to screenU's
     * direction by createRequestFromArgs.
     */
    fun openScreenU(themeId: Int?) {
        navigate(
            Destinations.screenU().createRequestFromArgs(
                ExtendedNavDirectionsArgs(
                    args = ThemeFragmentArgs.createArgs(themeId)
                )
            )
        )
    }
    fun openScreenV() = navigate(Destinations.screenV())
    fun openScreenW() = navigate(Destinations.screenW())
    fun openScreenX() = navigate(Destinations.screenX())
    fun openScreenY() = navigate(Destinations.screenY())
    fun openScreenZ() = navigate(Destinations.screenZ())

    fun openDialogA() = navigate(Destinations.dialogA())
    fun openDialogB() = navigate(Destinations.dialogB())
    fun openDialogC() = navigate(Destinations.dialogC())
    /**
     * Passes no data, so the notifications screen opens with notificationData null.
     */
    fun openNotificationDestination() = navigate(Destinations.notificationDestination())
    fun openDialogF() = navigate(Destinations.dialogF())
    fun openDialogG() = navigate(Destinations.dialogG())
    fun openDialogH() = navigate(Destinations.dialogH())
    fun openDialogI() = navigate(Destinations.dialogI())
    fun openDialogJ() = navigate(Destinations.dialogJ())
    fun openDialogK() = navigate(Destinations.dialogK())
    fun openDialogL() = navigate(Destinations.dialogL())
    fun openDialogM() = navigate(Destinations.dialogM())
}

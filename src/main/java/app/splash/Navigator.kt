package app.splash

import app.model.color.ResourceLookup
import app.navigation3.SplashNavigation
import app.navigation5.BaseNavigationViewModel
import app.navigation5.RxNavigator
import com.pelnoren.store.splash.login.CalgaryLoginSettings

/**
 * Navigates the start screens (the root graph: splash, web login, dashboard). One instance serves the
 * splash activity and the screens in it (SessionModule hands out the same one).
 */
class Navigator(metaResources: ResourceLookup) : RxNavigator(metaResources) {

    private val rootNavigation = object : BaseNavigationViewModel() {}

    override fun findNavigator(navGraphId: Int): BaseNavigationViewModel = rootNavigation

    /** Opens the web login with the login page and callback URL. */
    fun showLoginSettings(settings: CalgaryLoginSettings) {
        rootNavigation.navigate(SplashNavigation.loginWebScreen(settings))
    }

    /** Goes on without login, to the app's default destination. */
    fun openNextDestination() {
        rootNavigation.navigate(SplashNavigation.defaultDestination())
    }
}

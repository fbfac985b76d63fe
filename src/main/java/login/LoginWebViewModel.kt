package login

import app.core.TextFetcher
import app.dialogs.DialogManager
import app.dialogs.createAlertDialogContentBuilder
import app.error.applyErrorContent
import app.navigation3.SplashNavigation
import app.navigation5.LinkOpener
import app.splash.Navigator
import com.ixtafen.core.arch.web.BaseWebViewModel
import com.ixtafen.core.checkers.NetworkStatusChecker
import com.ixtafen.core.exception.NetworkException
import javax.inject.Inject

/**
 * The login web page (the identity provider's page the splash opens). When the page goes to the callback URL
 * (the user chose to log in), the screen goes back to the splash with a login to run there.
 */
class LoginWebViewModel @Inject constructor(
    private val dialogManager: DialogManager,
    private val navigator: Navigator,
    private val networkStatusChecker: NetworkStatusChecker,
    externalNavigator: LinkOpener,
    urlEnricher: TextFetcher,
) : BaseWebViewModel<Any>(externalNavigator, urlEnricher) {

    /** Set before the first page loads; a URL that starts with it ends the web login. */
    lateinit var callbackUrl: String

    /**
     * Offline, no page is loaded: the network error is shown instead.
     */
    override fun isPageAllowed(url: String): Boolean {
        if (!networkStatusChecker.isConnected()) {
            launchOnInactive {
                dialogManager.showSimpleDialog(createAlertDialogContentBuilder {
                    applyErrorContent(NetworkException())
                })
            }
            return false
        }
        return super.isPageAllowed(url)
    }

    override fun shouldOverrideNavigation(url: String): Boolean {
        if (url.startsWith(callbackUrl)) {
            navigator.navigateTo(SplashNavigation.splashScreen(redirectToLogin = true))
            return true
        }
        return super.shouldOverrideNavigation(url)
    }
}

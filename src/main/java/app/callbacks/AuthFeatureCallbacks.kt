package app.callbacks

import app.navigation5.LinkOpener
import auth.AuthFlow
import com.pelnoren.store.splash.SplashActivity
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AuthFeatureCallbacks @Inject constructor(
    private val externalNavigator: LinkOpener,
    private val appDispatchers: DispatcherProvider,
) : AuthFlow {
    override suspend fun onUserLoggedIn() {
        // Opens the splash target on the mainImmediate dispatcher rather than in the caller's
        // coroutine context.
        withContext(appDispatchers.mainImmediate) {
            externalNavigator.openTarget(
                SplashActivity.createTarget(),
            )
        }
    }

    /**
     * After a forced logout the sign-in page is left behind: the app starts again from the splash target,
     * which clears the task the page is in.
     */
    override suspend fun webPageDeinit() {
        withContext(appDispatchers.mainImmediate) {
            externalNavigator.openTarget(
                SplashActivity.createTarget(),
            )
        }
    }
}

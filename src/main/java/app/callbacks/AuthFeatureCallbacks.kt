package app.callbacks

import app.navigation5.LinkOpener
import auth.AuthFlow
import com.pelnoren.store.splash.SplashActivity
import coroutines.DispatcherProvider
import kotlinx.coroutines.withContext

internal class AuthFeatureCallbacks(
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
}

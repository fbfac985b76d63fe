package app.callbacks

import app.navigation5.LinkOpener
import app.sandbox.di.SandboxRestarter
import sandbox.FeatureCallbacks
import com.pelnoren.store.splash.SplashActivity
import javax.inject.Inject

class RestartCallbacks @Inject constructor(
    private val externalNavigator: LinkOpener,
) : SandboxRestarter, FeatureCallbacks {
    /**
     * Restarting means reopening the splash target through the link opener.
     */
    override fun restartApp() {
        externalNavigator.openTarget(
            SplashActivity.createTarget(),
        )
    }

    /** After the sandbox logged the user out, the app starts again from the splash screen. */
    override suspend fun onLoggedOut() = restartApp()
}

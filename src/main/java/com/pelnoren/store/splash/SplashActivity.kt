/*
 * Opens the app on a splash screen that hosts the root navigation graph. The launching intent's
 * notification data and data URI become the first destination's start arguments, and onCreate
 * injects dependencies, sets up a plain view model and installs the auth scope mapper before the
 * base activity's onCreate.
 */
package com.pelnoren.store.splash

import dagger.android.AndroidInjection as Injector
import android.annotation.SuppressLint
import android.os.Bundle
import app.bindings.FragmentContainerBinding
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import com.ixtafen.core.navigation.external.ActivityDestination
import navigation.LayoutIds
import navigation.NavGraphIds
import app.navigation3.ViewIds
import app.di2.getNotificationData
import app.screen.NavHostActivity
import app.splash.Navigator
import splash.SplashArgs
import startup.AuthScopesMapper
import javax.inject.Inject

@SuppressLint("CustomSplashScreen")
class SplashActivity : NavHostActivity<DefaultViewModel, FragmentContainerBinding>() {

    companion object {
        /**
         * Starts this activity with the clear-task flag, so activities already in the task are
         * cleared.
         */
        fun destination() = ActivityDestination(
            SplashActivity::class,
            flags = ActivityDestination.Flags.CLEAR_TASK
        )

        /** The same destination under the name the feature callbacks use. */
        fun createTarget() = destination()
    }

    override val navGraphResId = NavGraphIds.root

    override val navHostId: Int = ViewIds.navHost

    @Inject
    override lateinit var navigator: Navigator

    override val startArguments: Bundle?
        get() = intent?.let { intent ->
            SplashArgs(
                pendingLogin = intent.getNotificationData(),
                loginSource = intent.data?.toString(),
            ).toBundle()
        }

    private fun createViewModel() = DefaultViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit navigator is already assigned if the base
        // class reads it.
        Injector.inject(this)

        // 327: data binding variable id of the view model
        setupViewModel(LayoutIds.activitySplash, 327) {
            createViewModel()
        }

        AuthScopesMapper.install(this)

        super.onCreate(savedInstanceState)
    }
}

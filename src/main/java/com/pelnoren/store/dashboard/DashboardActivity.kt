/*
 * Hosts the dashboard screen: it injects the auth scope, registers the dashboard view model, and
 * then routes the launch arguments. Arguments come from the launch intent on first creation and
 * from each later intent that carries extras. Both paths end in processArguments. That method
 * loads a URL if one is given; otherwise notification data may become a navigation destination.
 */
package com.pelnoren.store.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavArgsLazy
import app.LayoutIds
import app.ViewIds
import app.auth2.AuthScopeInjector
import com.ixtafen.core.notifications.SandboxNotificationsFeature
import dashboard.DashboardViewModel
import dashboard.base.BaseDashboardActivity
import dashboard.base.DataBindingIds
import app.di4.ComponentsManagerImpl
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import app.navigation4.AppNavigator
import app.navigation4.NavGraphRouter

class DashboardActivity : BaseDashboardActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<DashboardViewModel>

    @Inject
    lateinit var appDirectionsProvider: AppNavigator

    @Inject
    override lateinit var navigator: NavGraphRouter

    override val layoutResId: Int = LayoutIds.dashboardActivity
    override val navHostId: Int = ViewIds.navHost

    override fun onCreate(savedInstanceState: Bundle?) {
        AuthScopeInjector.inject(this, ComponentsManagerImpl)
        // Set up before super.onCreate, so the view model is already registered when the base
        // class's onCreate runs.
        setupViewModel(DataBindingIds.viewModel, 327, viewModelProvider::get)
        super.onCreate(savedInstanceState)
        // Only a fresh start handles launch arguments; a recreation from saved state skips them,
        // so a URL or notification is not handled twice.
        if (savedInstanceState == null) {
            val args: DashboardActivityArgs by NavArgsLazy(DashboardActivityArgs::class) {
                // Fails fast with IllegalStateException if the intent or its extras are null.
                intent?.let { it.extras ?: throw IllegalStateException("Activity $this has null extras in $it") }
                    ?: throw IllegalStateException("Activity $this has a null Intent")
            }
            processArguments(args)
        }
    }

    private fun processArguments(args: DashboardActivityArgs) {
        Logger.instance.log("processArguments: $args")
        // A URL wins: if both url and notificationData are set, only the URL is loaded and the
        // notification is ignored.
        args.url?.let {
            (getViewModel() as DashboardViewModel).loadUrl(it)
        } ?: run {
            if (args.notificationData != null && featureManager.isEnabled(SandboxNotificationsFeature)) {
                appDirectionsProvider.openNotificationDestination(args.notificationData).let {
                    navigator.navigateTo(it)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.instance.log("onNewIntent: ${intent?.extras}")
        intent?.extras?.let {
            val args = DashboardActivityArgs.fromBundle(it)
            processArguments(args)
        }
    }

}

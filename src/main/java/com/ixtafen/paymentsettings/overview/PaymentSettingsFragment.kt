/*
 * Hosts the payment settings overview. During attach it injects dependencies, then registers its
 * layout and view model binding. The binding uses a factory that takes a view model from the
 * provider and copies the appearance, toolbar title and background-image choice from the
 * navigation arguments. Once the view exists, the screen switches to the display mode with the
 * bottom tab bar.
 */
package com.ixtafen.paymentsettings.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import dagger.android.support.AndroidSupportInjection as Injector
import app.payment.ui.SettingsToolbarBinding
import app.paymentsettings.di.BindingVariables
import app.paymentsettings.di.LayoutIds
import app.paymentsettings.di.PaymentSettingsScreens
import app.payments.PaymentSettingsFragmentArgs
import app.payments.PaymentSettingsViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage
import com.ixtafen.core.ui.ScreenDisplayMode
import javax.inject.Inject
import javax.inject.Provider
import providers.Navigator

/**
 * Payment settings overview.
 */
class PaymentSettingsFragment : BaseFragment<PaymentSettingsViewModel, SettingsToolbarBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<PaymentSettingsViewModel>

    @Inject
    lateinit var navigator: Navigator

    private val navArgs: PaymentSettingsFragmentArgs by navArgs()

    override fun getAnalyticsScreen(): TrackingPage = PaymentSettingsScreens.paymentSettingsScreen()

    override fun onAttach(context: Context) {
        // Injection comes first so viewModelProvider is set before the binding factory can use it.
        Injector.inject(this)
        initBinding(
            LayoutIds.paymentSettings,
            BindingVariables.viewModel,
        ) {
            viewModelProvider.get().apply {
                appearance = navArgs.appearance
                toolbarTitle = navArgs.toolbarTitle
                withBackgroundImage = navArgs.withBackgroundImage
            }
        }
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned after the base class has set up the view, so that this screen shows with the
        // bottom tab bar.
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
    }
}

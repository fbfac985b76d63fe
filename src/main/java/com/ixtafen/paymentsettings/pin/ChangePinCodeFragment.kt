/*
 * Change-PIN screen. On attach it injects dependencies, then registers its layout and a view model
 * factory. The factory passes the PIN code type from the navigation arguments to the view model.
 */
package com.ixtafen.paymentsettings.pin

import android.content.Context
import androidx.navigation.fragment.navArgs
import dagger.android.support.AndroidSupportInjection as Injector
import app.payment.ui.ChangePinCodeBinding
import app.paymentsettings.di.BindingVariables
import app.paymentsettings.di.LayoutIds
import app.paymentsettings.di.PaymentSettingsScreens
import app.pin.ChangePinCodeFragmentArgs
import app.pin.ChangePinCodeViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage
import javax.inject.Inject
import javax.inject.Provider

/**
 * Change pin code screen.
 */
class ChangePinCodeFragment : BaseFragment<ChangePinCodeViewModel, ChangePinCodeBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<ChangePinCodeViewModel>

    override fun getAnalyticsScreen(): TrackingPage = PaymentSettingsScreens.changePinScreen()

    override fun onAttach(context: Context) {
        // Runs before initBinding so viewModelProvider is injected before the factory can use it.
        Injector.inject(this)
        initBinding(
            LayoutIds.changePin,
            BindingVariables.viewModel,
        ) {
            viewModelProvider.get().apply {
                // The delegate resolves the arguments lazily, when args is first read on the next
                // line.
                val args by navArgs<ChangePinCodeFragmentArgs>()
                setPinCodeType(args.pinCodeType)
            }
        }
        super.onAttach(context)
    }
}

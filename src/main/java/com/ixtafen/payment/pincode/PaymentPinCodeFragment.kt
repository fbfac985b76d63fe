/*
 * PIN code step of the payment flow. On attach, Dagger injects a view model provider, and data
 * binding is set up with the PaymentPinCodeViewModel from that provider. Analytics reports the PIN
 * step, with the view model's payment details as parameters.
 */
package com.ixtafen.payment.pincode

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import app.databinding2.PinCodeBaseBinding
import app.payment.BR
import app.payment.PaymentBindingIds
import app.payment.PaymentStepDefinitions
import app.payment.pincode.PaymentPinCodeViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage

class PaymentPinCodeFragment : BaseFragment<PaymentPinCodeViewModel, PinCodeBaseBinding>() {

    @Inject @JvmSuppressWildcards
    lateinit var viewModelProvider: Provider<PaymentPinCodeViewModel>

    override fun getAnalyticsScreen(): TrackingPage = PaymentStepDefinitions.getPinStep()

    override fun getAnalyticsParams(): Map<String, String> = viewModel.paymentDetails

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        // Passes the provider's get as the factory, so the view model is obtained only when the
        // base class asks for it.
        initBinding(PaymentBindingIds.pinCode, BR.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

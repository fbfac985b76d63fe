/*
 * Shows the payment-complete screen, backed by a PaymentSuccessViewModel taken from an injected
 * Provider. It reports the completed payment step, and the view model's payment params, as its
 * analytics page. Injection happens in onAttach, which fills viewModelProvider for createViewModel
 * to use. Closing the toolbar completes the payment through the view model.
 */
package com.ixtafen.payment.complete

import android.content.Context
import android.os.Bundle
import android.view.View
import app.payment.PaymentStepDefinitions
import app.payment2.PaymentSuccessViewModel
import app.tracking.TrackingPage
import dagger.android.support.AndroidSupportInjection as Injector
import javax.inject.Inject
import javax.inject.Provider
import screen.base.BaseViewModelFragment
import ui.binding3.BaseToolbarBinding

class PaymentCompleteFragment :
    BaseViewModelFragment<PaymentSuccessViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<PaymentSuccessViewModel>

    override fun getAnalyticsScreen(): TrackingPage = PaymentStepDefinitions.getCompletedStep()
    override fun getAnalyticsParams(): Map<String, String> = viewModel.getPaymentParams()

    override fun createViewModel(): PaymentSuccessViewModel {
        return viewModelProvider.get()
    }

    override fun onAttach(context: Context) {
        // Injects before calling super.onAttach, so viewModelProvider is filled first.
        Injector.inject(this)
        super.onAttach(context)
    }

    /**
     * Assumes the binding is a BaseToolbarBinding; any other binding type makes the cast throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as BaseToolbarBinding).toolbar.onCloseAction = {
            handleClose()
        }
    }

    private fun handleClose() {
        viewModel.completePayment()
    }
}

/*
 * Processing step of the payment flow. On attach, Dagger injects the provider before
 * super.onAttach, and data binding obtains PaymentProcessingViewModel from it. Analytics reports
 * the processing step.
 */
package com.ixtafen.payment.processing

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import app.databinding2.AnimatedTextBaseBinding
import app.payment.BR
import app.payment.PaymentBindingIds
import app.payment.PaymentStepDefinitions
import payment.processing.PaymentProcessingViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage

class PaymentProcessingFragment : BaseFragment<PaymentProcessingViewModel, AnimatedTextBaseBinding>() {

    @Inject @JvmSuppressWildcards
    lateinit var viewModelProvider: Provider<PaymentProcessingViewModel>

    override fun getAnalyticsScreen(): TrackingPage = PaymentStepDefinitions.getProcessingStep()

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(PaymentBindingIds.processing, BR.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

/*
 * Loading screen of the payment flow: Dagger injects a view model provider on attach, and the base
 * fragment gets its PaymentFlowLoadingViewModel through createViewModel.
 */
package com.ixtafen.payment.loading

import android.content.Context
import screen.base.BaseViewModelFragment
import javax.inject.Inject
import javax.inject.Provider
import app.payment.di.PaymentFlowLoadingViewModel

class PaymentLoadingFragment : BaseViewModelFragment<PaymentFlowLoadingViewModel>() {

    @Inject @JvmSuppressWildcards
    lateinit var viewModelProvider: Provider<PaymentFlowLoadingViewModel>

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so viewModelProvider is set before the base class runs
        // its own attach logic.
        dagger.android.support.AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun createViewModel() = viewModelProvider.get()
}

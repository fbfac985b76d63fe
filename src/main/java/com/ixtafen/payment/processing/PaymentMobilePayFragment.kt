/*
 * MobilePay step of the payment flow. Data binding is set up with an injected view model. Activity
 * results for request code 1 are forwarded to the view model as a bare result code, and all other
 * codes go to the default handling.
 */
package com.ixtafen.payment.processing

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Provider
import app.databinding2.AnimatedTextBinding
import app.payment.BR
import app.payment.PaymentBindingIds
import payment.processing.PaymentMobilePayViewModel
import app.screen.BaseFragment

class PaymentMobilePayFragment : BaseFragment<PaymentMobilePayViewModel, AnimatedTextBinding>() {

    @Inject @JvmSuppressWildcards
    lateinit var viewModelProvider: Provider<PaymentMobilePayViewModel>

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(PaymentBindingIds.mobilePay, BR.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        timber.log.Timber.d("Received on activity result for request code %s: %s", requestCode, resultCode)
        // Only request code 1 is routed to the view model. The result Intent is dropped, so the
        // view model sees nothing but resultCode.
        if (requestCode == 1) {
            viewModel.handleActivityResult(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}

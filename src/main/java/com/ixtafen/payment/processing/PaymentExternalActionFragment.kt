/*
 * Web screen for an external payment step. When the view model is bound, it starts loading the
 * redirect URL from the navigation arguments and stores the callback URL that the view model
 * watches for during navigation.
 */
package com.ixtafen.payment.processing

import androidx.navigation.fragment.navArgs
import com.ixtafen.core.arch.web.BaseWebFragment
import javax.inject.Inject
import javax.inject.Provider
import payment.processing.PaymentExternalActionFragmentArgs
import app.ui.binding2.WebPageBinding

class PaymentExternalActionFragment :
    BaseWebFragment<PaymentExternalActionViewModel, WebPageBinding>() {

    @Inject @JvmSuppressWildcards
    override lateinit var viewModelProvider: Provider<PaymentExternalActionViewModel>

    override fun onBindViewModel(viewModel: PaymentExternalActionViewModel) {
        val args by navArgs<PaymentExternalActionFragmentArgs>()
        viewModel.loadUrl(args.redirectUrl)
        viewModel.callbackUrl = args.callbackUrl
    }
}

/*
 * Web-based credit card screen. When its view model is bound, it receives the endpoint passed in
 * the navigation arguments.
 */
package com.ixtafen.paymentsettings.creditcard

import androidx.navigation.fragment.navArgs
import app.creditcard.CreditCardFragmentArgs
import app.creditcard.CreditCardViewModel
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment
import javax.inject.Inject
import javax.inject.Provider

class CreditCardFragment : BaseWebFragment<CreditCardViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: Provider<CreditCardViewModel>

    override fun onBindViewModel(viewModel: CreditCardViewModel) {
        // The delegate reads the arguments lazily, on first access in the next line.
        val args by navArgs<CreditCardFragmentArgs>()
        viewModel.endpoint = args.endpoint
    }
}

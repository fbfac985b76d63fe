/*
 * Dialog fragment that renders the extra payment method selector in Compose. Once its view model
 * is ready, it preselects the option ids passed in the navigation arguments.
 */
package com.ixtafen.payment.options.selector

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import app.compose.BaseComposeDialogFragment
import payment.options.selector.ExtraPaymentMethodSelectorFragmentArgs as ExtraPaymentMethodSelectorArgs
import payment.options.selector.ExtraPaymentMethodSelectorScreen
import payment.options.selector.ExtraPaymentMethodSelectorViewModel

internal class ExtraPaymentMethodSelectorFragment :
    BaseComposeDialogFragment<ExtraPaymentMethodSelectorViewModel>() {

    @Composable
    override fun renderContent(viewModel: ExtraPaymentMethodSelectorViewModel) {
        ExtraPaymentMethodSelectorScreen(viewModel)
    }

    override fun onViewModelReady(viewModel: ExtraPaymentMethodSelectorViewModel) {
        val args: ExtraPaymentMethodSelectorArgs by navArgs()
        // Converts the argument ids into a List before handing them to the view model as the
        // current selection.
        viewModel.selectedIds = args.paymentOptionIds.toList()
    }
}

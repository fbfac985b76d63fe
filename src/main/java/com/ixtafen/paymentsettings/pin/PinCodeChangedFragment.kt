/*
 * Screen for a changed PIN code. It builds its view model from the injected provider and sets the
 * PIN code type from the navigation arguments. After the view is created, the toolbar's close
 * action is routed to the view model's success navigation.
 */
package com.ixtafen.paymentsettings.pin

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import dagger.android.support.AndroidSupportInjection as Injector
import app.pin.PinCodeChangedFragmentArgs
import app.pin.PinCodeSuccessViewModel
import ui.binding3.BaseToolbarBinding
import javax.inject.Inject
import javax.inject.Provider
import screen.base.BaseViewModelFragment

class PinCodeChangedFragment : BaseViewModelFragment<PinCodeSuccessViewModel>() {

    @Inject
    lateinit var viewModelProvider: Provider<PinCodeSuccessViewModel>

    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun createViewModel(): PinCodeSuccessViewModel {
        return viewModelProvider.get().apply {
            val args by navArgs<PinCodeChangedFragmentArgs>()
            pinCodeType = args.pinCodeType
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as BaseToolbarBinding).apply {
            toolbar.onCloseAction = {
                viewModel.navigateToSuccess()
            }
        }
    }
}

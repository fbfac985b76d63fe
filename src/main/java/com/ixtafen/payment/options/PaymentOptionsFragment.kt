/*
 * Payment options screen backed by PaymentOptionsViewModel. On attach, Dagger injects the
 * provider, and data binding is set up with a view model configured from navigation arguments:
 * whether a card should be added and whether the PIN flow is active. After the view is created,
 * the fragment sets the accessibility traversal order of its main views. Analytics reports the
 * options step, with parameters taken from the view model.
 */
package com.ixtafen.payment.options

import app.accessibility.chainTraversalOrder
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import javax.inject.Provider
import app.databinding2.SwipeToPayBinding
import app.payment.BR
import app.payment.PaymentBindingIds
import app.payment.PaymentStepDefinitions
import payment.options.PaymentOptionsFragmentArgs
import payment.options.PaymentOptionsViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage

class PaymentOptionsFragment : BaseFragment<PaymentOptionsViewModel, SwipeToPayBinding>() {

    @Inject @JvmSuppressWildcards
    lateinit var viewModelProvider: Provider<PaymentOptionsViewModel>

    override fun getAnalyticsScreen(): TrackingPage = PaymentStepDefinitions.getOptionsStep()

    override fun getAnalyticsParams(): Map<String, String> = viewModel.getPaymentFlowMap()

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        // The lambda builds the view model for the binding. Navigation arguments are read inside
        // it, so they come from this fragment's arguments at the moment the factory runs.
        initBinding(PaymentBindingIds.options, BR.viewModel) {
            viewModelProvider.get().apply {
                val args: PaymentOptionsFragmentArgs by navArgs()
                shouldAddCard = args.addCard
                setPinFlowActive(args.createPin)
            }
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
    }

    // Sets the accessibility traversal order of the screen's views.
    private fun setupButtons() = with(binding) {
            // The list order sets the traversal sequence: logo, title, totals and items come
            // first, then the swipe control, with the toolbar reached last.
            listOf(
                chainLogoView,
                titleView,
                totalView,
                subtitleView,
                itemsList,
                swipeToPayView,
                toolbarView
            ).chainTraversalOrder()
    }
}

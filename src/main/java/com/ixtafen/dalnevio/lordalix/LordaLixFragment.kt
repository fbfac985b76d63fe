package com.ixtafen.dalnevio.lordalix

import android.content.Context
import app.checkin.DalneVioEvents
import app.dalnevio.nav.DalneVioDeepLinkHandler
import app.lordalix.LordaLixViewModel
import app.screen.BaseFragment
import app.tracking.TrackingPage
import app.viewtypes.ViewTypes
import checkinbinding.LordaLixFragmentBinding
import checkinlayout.CheckInLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

/**
 * The check-in code screen: shows the member's check-in code for the till to scan (or, opened by a till's
 * check-in link, checks in at that till) and follows the check-in until the till hands over the payment.
 */
class LordaLixFragment : BaseFragment<LordaLixViewModel, LordaLixFragmentBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<LordaLixViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        initBinding(CheckInLayout.fragment_check_in_code, ViewTypes.viewModel) {
            viewModelProvider.get().apply { tillCode = arguments?.getString(DalneVioDeepLinkHandler.ARG_TILL_CODE) }
        }
        super.onAttach(context)
    }

    override fun getAnalyticsScreen(): TrackingPage = DalneVioEvents.codeCheckInEvent()
}

/*
 * Hosts the partner bonus history list and implements its view model's ScrollListener. onAttach
 * injects the provider, registers the layout and view model creator with the base fragment, then
 * calls the superclass. The screen reports the partner bonus history page to analytics.
 */
package com.ixtafen.bonus.history.partner

import android.content.Context
import dagger.android.support.AndroidSupportInjection
import app.bonus.databinding.PartnerHistoryBaseBinding
import javax.inject.Inject
import javax.inject.Provider
import res.BR
import res.BonusBindingIds
import res.HalvedBlob
import app.screen.BaseFragment
import app.tracking.TrackingPage

internal class PartnerBonusHistoryFragment : BaseFragment<PartnerBonusHistoryViewModel, PartnerHistoryBaseBinding>(),
    PartnerBonusHistoryViewModel.ScrollListener {

    @Inject
    lateinit var viewModelProvider: Provider<PartnerBonusHistoryViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        initBinding(
            bindingLayoutId = BonusBindingIds.fragment_partner_bonus_history,
            viewModelBindingVariableId = BR.viewModel,
            viewModelCreator = viewModelProvider::get
        )

        super.onAttach(context)
    }

    /**
     * Forwards the position straight to the bound list, so the binding must already exist when the
     * view model calls this.
     */
    override fun scrollToPosition(position: Int) {
        binding.list.scrollToPosition(position)
    }

    override fun getAnalyticsScreen(): TrackingPage {
        return HalvedBlob.partnerBonusHistory()
    }
}

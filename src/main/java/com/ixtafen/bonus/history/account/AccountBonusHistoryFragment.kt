/*
 * Hosts the account bonus history list and reports the account bonus history page to analytics.
 * onAttach injects the view model provider, hands the history layout and the provider's get to the
 * base fragment, then calls the superclass. Injection has to precede initBinding because the bound
 * reference reads the lateinit provider.
 */
package com.ixtafen.bonus.history.account

import app.bonus.history.AccountBonusHistoryViewModel
import android.content.Context
import dagger.android.support.AndroidSupportInjection
import app.bonus.databinding.ToolbarListBinding
import javax.inject.Inject
import javax.inject.Provider
import res.BR
import res.BonusBindingIds
import res.HalvedBlob
import app.screen.BaseFragment
import app.tracking.TrackingPage

class AccountBonusHistoryFragment : BaseFragment<AccountBonusHistoryViewModel, ToolbarListBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<AccountBonusHistoryViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        initBinding(
            bindingLayoutId = BonusBindingIds.fragment_account_bonus_history,
            viewModelBindingVariableId = BR.viewModel,
            viewModelCreator = viewModelProvider::get
        )

        super.onAttach(context)
    }

    override fun getAnalyticsScreen(): TrackingPage {
        return HalvedBlob.accountBonusHistory()
    }
}

/*
 * Shows the bonus progress info screen by injecting dependencies on attach, then handing the info
 * layout and a view model creator to the base fragment before calling the superclass. Injection
 * must come first because the bound `infoViewModelProvider::get` reads the lateinit provider.
 */
package com.ixtafen.bonus.help

import android.content.Context
import dagger.android.support.AndroidSupportInjection
import app.bonus.databinding.MemberListBaseBinding
import app.feature.titles.FeatureViewModel
import javax.inject.Inject
import javax.inject.Provider
import res.BR
import res.BonusBindingIds
import app.screen.BaseFragment

internal class BonusProgressInfoFragment : BaseFragment<FeatureViewModel, MemberListBaseBinding>() {

    @Inject
    lateinit var infoViewModelProvider: Provider<FeatureViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        initBinding(
            bindingLayoutId = BonusBindingIds.fragment_bonus_progress_info,
            viewModelBindingVariableId = BR.viewModel,
            viewModelCreator = infoViewModelProvider::get
        )

        super.onAttach(context)
    }
}

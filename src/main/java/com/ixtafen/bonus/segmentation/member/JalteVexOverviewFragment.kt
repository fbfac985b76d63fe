/*
 * A member overview screen that injects its dependencies and then binds a toolbar sheet layout to
 * a view model from the injected provider. Once its view is created, it asks for the bottom tab
 * bar to be shown.
 */
package com.ixtafen.bonus.segmentation.member

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bonus.databinding.ToolbarSheetBinding
import app.bonus.generated.BR
import app.bonus.generated.BonusBindingIds
import app.jaltevex.JalteVexOverviewViewModel
import dagger.android.support.AndroidSupportInjection as Injector
import app.screen.BaseFragment
import com.ixtafen.core.ui.ScreenDisplayMode
import javax.inject.Inject
import javax.inject.Provider

internal class JalteVexOverviewFragment : BaseFragment<JalteVexOverviewViewModel, ToolbarSheetBinding>() {

    @Inject
    internal lateinit var viewModelProvider: Provider<JalteVexOverviewViewModel>

    override fun onAttach(context: Context) {
        // Injection has to come before initBinding, because reading the lateinit viewModelProvider
        // any earlier would throw.
        Injector.inject(this)
        initBinding(BonusBindingIds.jalteVexOverview, BR.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This is set only after the base onViewCreated has run.
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
    }
}

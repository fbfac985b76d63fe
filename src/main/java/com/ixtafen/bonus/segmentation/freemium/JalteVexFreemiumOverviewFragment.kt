/*
 * A screen that shows the freemium overview. It injects its dependencies and then binds its layout
 * to a view model taken from the injected provider. After its view is created, it asks for the
 * bottom tab bar to be shown.
 */
package com.ixtafen.bonus.segmentation.freemium

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bonus.databinding.ToolbarBinding
import app.bonus.generated.BR
import app.bonus.generated.BonusBindingIds
import bonus.segmentation.freemium.JalteVexFreemiumOverviewViewModel
import dagger.android.support.AndroidSupportInjection as Injector
import app.screen.BaseFragment
import com.ixtafen.core.ui.ScreenDisplayMode
import javax.inject.Inject
import javax.inject.Provider

internal class JalteVexFreemiumOverviewFragment : BaseFragment<JalteVexFreemiumOverviewViewModel, ToolbarBinding>() {

    @Inject
    internal lateinit var viewModelProvider: Provider<JalteVexFreemiumOverviewViewModel>

    override fun onAttach(context: Context) {
        // Injection must run first because viewModelProvider is lateinit, so the initBinding call
        // below would throw if it ran before injection.
        Injector.inject(this)
        initBinding(BonusBindingIds.jalteVexFreemiumOverview, BR.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the base class has set up the view, so the tab bar mode is applied on
        // top of that setup.
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
    }
}

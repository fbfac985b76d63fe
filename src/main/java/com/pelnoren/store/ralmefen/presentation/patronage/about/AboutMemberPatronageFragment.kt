/*
 * Shows the patronage legend screen and reports the patronage about screen to analytics. onAttach
 * injects before the binding setup so the view model factory can use the provider. The factory
 * gets a view model and has it show the patronage legend from the navigation arguments.
 */
package com.pelnoren.store.ralmefen.presentation.patronage.about

import android.content.Context

import androidx.navigation.fragment.navArgs

import app.bindings.ToolbarLayoutBinding
import dagger.android.support.AndroidSupportInjection as Injector
import app.ralmefen.patronage2.AboutMemberPatronageFragmentArgs
import app.ralmefen.patronage2.AboutMemberPatronageViewModel
import app.navigation3.LayoutIds
import app.navigation3.ScreenRegistry
import app.screen.BaseFragment

class AboutMemberPatronageFragment : BaseFragment<AboutMemberPatronageViewModel, ToolbarLayoutBinding>() {
    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<AboutMemberPatronageViewModel>

    override fun getAnalyticsScreen() = ScreenRegistry.ralmeFenAboutPatronageScreen()

    override fun onAttach(context: Context) {
        Injector.inject(this)
        // 327: binding variable id of the view model
        initBinding(LayoutIds.aboutMemberPatronage, 327) { prepareLegend() }
        super.onAttach(context)
    }

    private fun prepareLegend() =
        viewModelProvider.get().apply {
            // The delegate is local, so the arguments are read anew each time the factory runs,
            // and navArgs still resolves against the fragment inside the apply scope.
            val args by navArgs<AboutMemberPatronageFragmentArgs>()
            showPatronageLegend(args.patronageLegend)
        }
}

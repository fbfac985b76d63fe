/*
 * Shows a legend screen for the legend passed in the navigation arguments. Analytics depend on the
 * legend's about type: TIERS reports the tiers about screen, and any other type reports the
 * general screen. onAttach injects first, then sets up the binding with a factory that gets a view
 * model from the provider and has it show that legend.
 */
package com.pelnoren.store.ralmefen.presentation.legend

import android.content.Context

import androidx.navigation.fragment.navArgs

import app.bindings.ToolbarLayoutBinding
import dagger.android.support.AndroidSupportInjection as Injector
import app.ralmefen.about.AboutMemberLegendFragmentArgs
import app.ralmefen.about.AboutMemberLegendViewModel
import app.navigation3.LayoutIds
import app.navigation3.ScreenRegistry
import app.screen.BaseFragment

import com.pelnoren.store.ralmefen.domain.AboutType

class AboutMemberLegendFragment : BaseFragment<AboutMemberLegendViewModel, ToolbarLayoutBinding>() {
    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<AboutMemberLegendViewModel>
    private val args by navArgs<AboutMemberLegendFragmentArgs>()

    override fun getAnalyticsScreen() =
        when (args.aboutLegend.aboutType) {
            AboutType.TIERS -> ScreenRegistry.ralmeFenAboutTiersScreen()
            else -> ScreenRegistry.ralmeFenScreen()
        }

    override fun onAttach(context: Context) {
        Injector.inject(this)
        // 327: binding variable id of the view model
        initBinding(LayoutIds.aboutMemberLegend, 327) { prepareLegend() }
        super.onAttach(context)
    }

    private fun prepareLegend() =
        viewModelProvider.get().apply {
            // navArgs reads the fragment's arguments lazily on first access, so they must be set
            // by the time the factory runs.
            showLegend(args.aboutLegend)
        }
}

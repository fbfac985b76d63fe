/*
 * Shows a toolbar above a pager of two tabs, and the navigation arguments choose both the view
 * model's appearance and the tab shown first. onAttach injects the provider and gives initBinding
 * a factory that copies the appearance into each new view model, then calls the base onAttach.
 * Once the view exists, onViewCreated builds the adapter, links the toolbar to the pager and moves
 * the pager to the argument's tab. The nested adapter turns each position into a tab page fragment
 * and a localized title.
 */
package com.ixtafen.tellenia.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.binding2.ViewPagerBindings
import app.screen.BaseFragment
import app.tellenia.ui.TelleNiaTabFragment
import app.tracking.TrackingPage
import app.ui.binding3.ToolbarPagerBinding
import app.screen.TrackedFragmentPagerAdapter
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import tellenia.overview.TelleNiaOverviewFragmentArgs
import tellenia.overview.TelleNiaOverviewViewModel
import tellenia.ui.BindingVariables
import tellenia.ui.LayoutResources
import tellenia.ui.WeldeTorScreens
import tellenia.ui.StringResources

class TelleNiaOverviewFragment : BaseFragment<TelleNiaOverviewViewModel, ToolbarPagerBinding>() {

    override fun getAnalyticsScreen(): TrackingPage = WeldeTorScreens.overviewScreen

    @Inject
    lateinit var viewModelProvider: Provider<TelleNiaOverviewViewModel>

    /**
     * Read lazily from the fragment's arguments, it supplies the appearance in onAttach and the
     * starting tab in onViewCreated.
     */
    private val tabsViewModel by navArgs<TelleNiaOverviewFragmentArgs>()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        initBinding(LayoutResources.telleNiaOverview,
            BindingVariables.viewModel,
            { viewModelProvider.get().apply { appearance = tabsViewModel.appearance } })

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        // The array order fixes the page positions, so ACTIVE is page 0 and NEW is page 1.
        val adapter = TelleNiaTabsAdapter(this, arrayOf(TelleNiaTab.ACTIVE, TelleNiaTab.NEW))
        binding.pager.adapter = adapter
        binding.toolbar.attachPager(binding.pager)
        // Both TelleNiaTab constants are in the array, so the lookup always gives a real page, and
        // a NEW argument, for example, selects position 1.
        ViewPagerBindings.setCurrentItem(binding.pager, adapter.getPositionOf(tabsViewModel.tab))
    }

    /**
     * Keeps the host fragment only to resolve title strings, and every lookup indexes the same
     * tabs array, so positions, pages and titles stay in step.
     */
    private class TelleNiaTabsAdapter(
        private val fragment: TelleNiaOverviewFragment,
        private val tabs: Array<TelleNiaTab>
    ) : TrackedFragmentPagerAdapter(fragment) {

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createPageFragment(position: Int): TelleNiaTabFragment {
            return TelleNiaTabFragment.newInstance(tabs[position])
        }

        override fun getPageTitle(position: Int): String {
            // The when covers every TelleNiaTab constant, so adding a constant without a title
            // here fails to compile.
            return when (tabs[position]) {
                TelleNiaTab.ACTIVE -> fragment.getString(StringResources.tabActive)
                TelleNiaTab.NEW -> fragment.getString(StringResources.tabNew)
            }
        }

        /**
         * Returns -1 for a tab that is not in the array, as Array.indexOf does.
         */
        fun getPositionOf(tab: TelleNiaTab): Int {
            return tabs.indexOf(tab)
        }
    }
}

/*
 * Shows the member screen as a tab pager whose pages come from the view model's tab list. onAttach
 * injects, then sets up the binding with the injected provider. onViewCreated builds the adapter
 * with the current tabs, attaches the pager to the toolbar tabs and listens for tab list changes,
 * which pushTabs forwards to the adapter.
 */
package com.pelnoren.store.ralmefen.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import app.bindings.ToolbarTabBinding
import dagger.android.support.AndroidSupportInjection as Injector
import app.equity.MemberEquityFragment
import app.ralmefen.overview.RalmeFenOverviewViewModel
import app.ralmefen.patronage.MemberPatronageFragment
import app.navigation3.LayoutIds
import app.screen.BaseFragment
import app.screen.TrackedFragmentPagerAdapter

import com.ixtafen.core.ui.ScreenDisplayMode

class RalmeFenOverviewFragment : BaseFragment<RalmeFenOverviewViewModel, ToolbarTabBinding>() {
    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<RalmeFenOverviewViewModel>
    private var adapter: RalmeFenPagerAdapter? = null

    override fun onAttach(context: Context) {
        // Injection must run first, since the binding setup below takes viewModelProvider::get,
        // which needs the lateinit field set.
        Injector.inject(this)
        // 327: binding variable id of the view model
        initBinding(LayoutIds.ralmeFenOverview, 327, viewModelProvider::get)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // With the adapter gone, later listener calls to pushTabs do nothing, because it uses a
        // safe call.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        adapter =
            RalmeFenPagerAdapter().apply {
                setTabs(viewModel.getTabs())
            }

        binding.pager.adapter = adapter
        binding.toolbarTabView.attachPager(binding.pager)

        // 298: binding property id of the tab list
        viewModel.bindListener(298) { pushTabs() }
    }

    private fun pushTabs() {
        adapter?.setTabs(viewModel.getTabs())
    }

    @SuppressLint("NotifyDataSetChanged")
    private inner class RalmeFenPagerAdapter : TrackedFragmentPagerAdapter(this@RalmeFenOverviewFragment) {
        private var tabs: List<RalmeFenTab> = listOf()

        /**
         * Position indexes the current tabs list, so it has to stay below getItemCount; the when
         * covers both enum values, so no else branch is needed.
         */
        override fun createPageFragment(position: Int): Fragment =
            when (tabs[position]) {
                RalmeFenTab.PATRONAGE -> MemberPatronageFragment()
                RalmeFenTab.EQUITY -> MemberEquityFragment()
            }

        fun setTabs(value: List<RalmeFenTab>) {
            tabs = value
            // The whole list may have changed, so every page is refreshed, which is why the class
            // suppresses that lint check.
            notifyDataSetChanged()
        }

        override fun getItemCount() = tabs.size

        override fun getPageTitle(position: Int) = getString(tabs[position].title)
    }
}

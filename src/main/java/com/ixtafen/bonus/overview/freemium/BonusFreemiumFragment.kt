/*
 * Hosts the freemium bonus screen and serves as the view model's ScrollListener, so the view model
 * can move the item list. onAttach injects dependencies before it registers the binding with its
 * view-model factory, and every view creation resets the display mode to the bottom tab bar.
 */
package com.ixtafen.bonus.overview.freemium

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection
import app.bonus.databinding.FreemiumOverviewBinding
import feature.BR
import feature.BonusBindingIds
import feature.BonusPages
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import app.tracking.TrackingPage

class BonusFreemiumFragment : BaseFragment<BonusFreemiumViewModel, FreemiumOverviewBinding>(),
  BonusFreemiumViewModel.ScrollListener {

  @Inject
  lateinit var viewModelProvider: Provider<BonusFreemiumViewModel>

  override fun getAnalyticsScreen(): TrackingPage {
    return BonusPages.freemium()
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    initBinding(BonusBindingIds.fragmentBonusFreemium, BR.viewModel) { createViewModel() }
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
  }

  /**
   * BonusFreemiumViewModel calls this through its owner with the index of the last month item, so
   * the newest month comes into view.
   */
  override fun scrollTo(position: Int) {
    binding.itemList.scrollToPosition(position)
    binding.itemList.requestLayout()
  }

  private fun createViewModel(): BonusFreemiumViewModel {
    return viewModelProvider.get()
  }
}

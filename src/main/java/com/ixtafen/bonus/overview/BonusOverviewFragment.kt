/*
 * Shows the bonus overview screen. onAttach injects dependencies and then registers a binding
 * whose view model comes from createViewModel, which draws an instance from the injected provider
 * and seeds it with the appearance and toolbar flag from the navigation arguments. The display
 * mode from the arguments is applied in onAttach after super, and again on every view creation.
 */
package com.ixtafen.bonus.overview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bonus.overview.BonusOverviewFragmentArgs
import app.bonus.overview.BonusOverviewViewModel
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection
import app.bonus.databinding.BonusSummaryBinding
import feature.BR
import feature.BonusBindingIds
import feature.BonusPages
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import app.tracking.TrackingPage

internal class BonusOverviewFragment :
  BaseFragment<BonusOverviewViewModel, BonusSummaryBinding>() {

  private val args by navArgs<BonusOverviewFragmentArgs>()

  @Inject
  lateinit var viewModelProvider: Provider<BonusOverviewViewModel>

  override fun getAnalyticsScreen(): TrackingPage {
    return BonusPages.overview()
  }

  override fun onAttach(context: Context) {
    // Injection has to come first, because createViewModel reads the lateinit viewModelProvider,
    // and that read throws if the field is still unset.
    AndroidSupportInjection.inject(this)
    initBinding(
      BonusBindingIds.fragmentBonusOverview, BR.viewModel
    ) { createViewModel() }
    super.onAttach(context)
    val screenDisplayMode = args.screenDisplayMode
    // When the arguments carry no mode, onAttach leaves the current value unchanged.
    if (screenDisplayMode != null) {
      this.screenDisplayMode = screenDisplayMode
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation; the bottom tab bar is used when the arguments carry no mode.
    screenDisplayMode = args.screenDisplayMode ?: ScreenDisplayMode.WithBottomTabBar
  }

  private fun createViewModel(): BonusOverviewViewModel {
    // The arguments are read each time this runs, so the view model always gets the values passed
    // to this fragment.
    val vm: BonusOverviewViewModel = viewModelProvider.get()
    vm.systemUiAppearance = args.appearance
    vm.showToolbar = args.showToolbar
    return vm
  }

  companion object
}

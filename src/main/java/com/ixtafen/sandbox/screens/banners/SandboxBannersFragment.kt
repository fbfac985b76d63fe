/*
 * Hosts the banners sandbox screen on the base view-model binding. Dagger fills the provider on
 * attach, after which BaseFragment receives the layout, the variable id and a factory for the view
 * model.
 */
package com.ixtafen.sandbox.screens.banners

import android.content.Context
import app.binding.BaseViewModelBinding
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import sandbox.banners.SandboxBannersViewModel

internal class SandboxBannersFragment : BaseFragment<SandboxBannersViewModel, BaseViewModelBinding>() {

  @Inject
  internal lateinit var viewModelProvider: Provider<SandboxBannersViewModel>

  override fun getLayoutResId(): Int? {
    return ThemeManager.themeId
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    // The order matters: inject must run first, or reading the lateinit provider to form this
    // reference throws.
    initBinding(LayoutIds.sandboxBanners, BindingIds.viewModel, viewModelProvider::get)
    super.onAttach(context)
  }
}

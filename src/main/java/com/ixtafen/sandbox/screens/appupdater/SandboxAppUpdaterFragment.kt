/*
 * Hosts the app-updater sandbox screen in a data-bound fragment. On attach, Dagger fills the
 * view-model provider first, and then the layout, the binding variable id and a view-model factory
 * go to BaseFragment.
 */
package com.ixtafen.sandbox.screens.appupdater

import android.content.Context
import app.binding.SwitchBindingBase
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment
import app.sandbox2.SandboxAppUpdaterViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

internal class SandboxAppUpdaterFragment : BaseFragment<SandboxAppUpdaterViewModel, SwitchBindingBase>() {

  @Inject
  internal lateinit var viewModelProvider: Provider<SandboxAppUpdaterViewModel>

  override fun getLayoutResId(): Int? {
    return ThemeManager.themeId
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    // This must come after inject. The bound reference reads the lateinit provider at once and
    // would throw if it were still unset.
    initBinding(LayoutIds.sandboxAppUpdater, BindingIds.viewModel, viewModelProvider::get)
    super.onAttach(context)
  }
}

/*
 * Hosts the auth sandbox screen on a radio-group binding. On attach, Dagger injects the provider,
 * then BaseFragment gets the layout, the binding variable id and a factory for the view model.
 */
package com.ixtafen.sandbox.screens.auth

import android.content.Context
import app.binding.RadioGroupBinding
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import sandbox.screens.auth.SandboxAuthViewModel

internal class SandboxAuthFragment : BaseFragment<SandboxAuthViewModel, RadioGroupBinding>() {

  @Inject
  internal lateinit var viewModelProvider: Provider<SandboxAuthViewModel>

  override fun getLayoutResId(): Int? {
    return ThemeManager.themeId
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    // This runs after inject because the bound reference viewModelProvider::get reads the lateinit
    // field as soon as it is created.
    initBinding(LayoutIds.sandboxAuth, BindingIds.viewModel, viewModelProvider::get)
    super.onAttach(context)
  }
}

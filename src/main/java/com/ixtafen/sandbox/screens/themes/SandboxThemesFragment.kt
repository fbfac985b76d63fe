/*
 * Runs the sandbox themes screen. It binds a checkbox layout to a SettingsToggleViewModel that
 * comes from an injected provider.
 */
package com.ixtafen.sandbox.screens.themes

import android.content.Context
import app.binding.CheckBoxBinding
import profile.viewmodel.SettingsToggleViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxThemesFragment : BaseFragment<SettingsToggleViewModel, CheckBoxBinding>() {

    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<SettingsToggleViewModel>

    override fun getLayoutResId(): Int? =
        ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // This fills viewModelProvider. The next line needs it, since the bound reference reads
        // the lateinit field at once.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.sandboxThemesFragment, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }

}

/*
 * Shows the permissions sandbox screen, binding SandboxPermissionsViewModel to TextBaseBinding
 * through BaseFragment with a view model from a Dagger provider.
 */
package com.ixtafen.sandbox.screens.permissions

import android.content.Context
import app.binding.TextBaseBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import sandbox.permissions.SandboxPermissionsViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxPermissionsFragment : BaseFragment<SandboxPermissionsViewModel, TextBaseBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<SandboxPermissionsViewModel>

    /**
     * Uses the theme id of ThemeManager's shared instance as the layout resource id.
     */
    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // Injection comes first so that the lateinit provider is already set when initBinding's
        // argument is built.
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_sandbox_permissions, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

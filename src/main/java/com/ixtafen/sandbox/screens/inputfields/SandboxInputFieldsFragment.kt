/*
 * Shows the input fields sandbox screen by binding ContactFormViewModel to FormBinding through
 * BaseFragment, with the view model supplied by a Dagger provider.
 */
package com.ixtafen.sandbox.screens.inputfields

import android.content.Context
import app.binding.FormBinding
import app.contact.ContactFormViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxInputFieldsFragment : BaseFragment<ContactFormViewModel, FormBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<ContactFormViewModel>

    /**
     * Reports the theme id of ThemeManager's shared instance as this screen's layout resource id.
     */
    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // Fills viewModelProvider first, since the bound reference below reads it immediately.
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_sandbox_input_fields, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

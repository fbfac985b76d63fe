/*
 * Dialog version of the sandbox screens. onAttach injects a Provider for the dialog's view model
 * and passes its get method to setupViewModel with the dialog layout before the base onAttach
 * runs.
 */
package com.ixtafen.sandbox.screens.alerts

import app.sandbox.SandboxDialogViewModel
import android.content.Context
import androidx.databinding.ViewDataBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.screen.BaseDialogFragment

class SandboxDialogFragment : BaseDialogFragment<SandboxDialogViewModel, ViewDataBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<SandboxDialogViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Binds under BindingIds.model, not the BindingIds.viewModel that the fragment screens
        // use.
        setupViewModel(LayoutIds.sandboxDialog, BindingIds.model, viewModelProvider::get)
        super.onAttach(context)
    }
}

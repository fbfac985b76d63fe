/*
 * Shows the logging sandbox screen, binding SandboxLoggingViewModel to PickerScreenBinding through
 * BaseFragment.
 */
package com.ixtafen.sandbox.screens.logging

import android.content.Context
import app.binding.PickerScreenBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import sandbox.logging.SandboxLoggingViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxLoggingFragment : BaseFragment<SandboxLoggingViewModel, PickerScreenBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<SandboxLoggingViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    /**
     * Order matters here: injection fills the lateinit provider, then initBinding registers the
     * layout, the variable id and the factory, and only after that does BaseFragment's own
     * onAttach run.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_sandbox_logging, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

/*
 * Shows the overlay configuration screen, binding MockOverlayViewModel to ToolbarBaseBinding
 * through BaseFragment after Dagger injection.
 */
package com.ixtafen.sandbox.screens.overlay

import android.content.Context
import app.binding.ToolbarBaseBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import debug.mockoverlay.MockOverlayViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.screen.BaseFragment

/**
 * Unlike the sandbox screens, it does not override getLayoutResId, so BaseFragment's own result is
 * used.
 */
class OverlayConfigFragment : BaseFragment<MockOverlayViewModel, ToolbarBaseBinding>() {

    @Inject
    lateinit var viewModelProvider : Provider<MockOverlayViewModel>

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_overlay_config, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

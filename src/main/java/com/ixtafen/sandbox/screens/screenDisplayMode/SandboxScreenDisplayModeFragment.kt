/*
 * Runs the sandbox screen where a display mode is picked. It also listens to its view model for
 * the chosen mode. In onAttach, Dagger first fills viewModelProvider. Then initBinding binds the
 * layout to a ScreenDisplayModeViewModel taken from that provider. When the view model reports a
 * mode, showDisplayMode stores it in screenDisplayMode.
 */
package com.ixtafen.sandbox.screens.screenDisplayMode

import android.content.Context
import app.binding.DisplayModeBindingBase
import com.ixtafen.core.ui.ScreenDisplayMode
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxScreenDisplayModeFragment : BaseFragment<ScreenDisplayModeViewModel, DisplayModeBindingBase>(),
    ScreenDisplayModeViewModel.ScreenDisplayModeListener {

    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<ScreenDisplayModeViewModel>

    override fun getLayoutResId(): Int? =
        ThemeManager.instance.themeId

    /**
     * The view model calls this through its listener interface for each mode the user selects.
     */
    override fun showDisplayMode(mode: ScreenDisplayMode) {
        screenDisplayMode = mode
    }

    override fun onAttach(context: Context) {
        // Injection has to come before initBinding. The bound reference viewModelProvider::get
        // reads the lateinit field at once and would throw if it were still unset.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.sandboxScreenDisplayModeFragment, sandbox.BR.model, viewModelProvider::get)
        super.onAttach(context)
    }
}

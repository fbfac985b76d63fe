/*
 * Binds the dev config screen: onAttach injects a DevConfigViewModel provider, then sets up the
 * DEV_CONFIG layout with the VIEW_MODEL binding id.
 */
package com.ixtafen.sandbox.screens.devconfig

import android.content.Context
import app.binding.ToolbarScreenBinding
import devconfig.DevConfigViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import javax.inject.Inject
import app.screen.BaseFragment

class DevConfigFragment : BaseFragment<DevConfigViewModel, ToolbarScreenBinding>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<DevConfigViewModel>

    /**
     * No getLayoutResId override here, so the base fragment's default applies rather than the
     * ThemeManager theme id.
     */
    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.DEV_CONFIG, BindingIds.VIEW_MODEL, viewModelProvider::get)
        super.onAttach(context)
    }
}

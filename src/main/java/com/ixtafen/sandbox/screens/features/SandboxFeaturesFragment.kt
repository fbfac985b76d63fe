/*
 * Binds the features sandbox screen: the injected SandboxFeaturesViewModel provider is handed to
 * initBinding with the FEATURES layout and BR.model during onAttach, after Dagger injection.
 */
package com.ixtafen.sandbox.screens.features

import android.content.Context
import app.binding.InputListBindingBase
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import features.SandboxFeaturesViewModel
import javax.inject.Inject
import app.screen.BaseFragment

class SandboxFeaturesFragment : BaseFragment<SandboxFeaturesViewModel, InputListBindingBase>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<SandboxFeaturesViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        // initBinding runs before super.onAttach. The provider::get reference throws if injection
        // above has not set the lateinit field.
        initBinding(LayoutIds.FEATURES, sandbox.BR.model, viewModelProvider::get)
        super.onAttach(context)
    }
}

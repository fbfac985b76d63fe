/*
 * Binds the empty-state sandbox screen: Dagger injects a provider, and onAttach passes the
 * EMPTY_STATE layout, BR.model and provider::get to initBinding before the base onAttach runs.
 */
package com.ixtafen.sandbox.screens.emptystate

import android.content.Context
import app.binding.SpinnerBindingBase
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import sandbox.emptystate.SandboxEmptyStateViewModel
import javax.inject.Inject
import app.screen.BaseFragment

internal class SandboxEmptyStateFragment : BaseFragment<SandboxEmptyStateViewModel, SpinnerBindingBase>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<SandboxEmptyStateViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        // BR.model is the generated data-binding id used here instead of BindingIds.VIEW_MODEL.
        // The provider reference needs the field injected on the line above.
        initBinding(LayoutIds.EMPTY_STATE, sandbox.BR.model, viewModelProvider::get)
        super.onAttach(context)
    }
}

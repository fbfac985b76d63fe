/*
 * Shows a static sandbox layout of text appearances and has no behaviour of its own. onAttach
 * injects dependencies, including dialogManager, and then sets up the binding before calling the
 * base onAttach.
 */
package com.ixtafen.sandbox.screens

import android.content.Context
import app.binding.ViewBindingBase
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import dagger.android.support.AndroidSupportInjection
import app.dialogs.DialogManager
import javax.inject.Inject
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxTextAppearancesFragment : BaseFragment<DefaultViewModel, ViewBindingBase>() {

    @Inject
    lateinit var dialogManager: DialogManager

    override fun getLayoutResId(): Int? = ThemeManager.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // The factory lambda creates a fresh DefaultViewModel, so this screen needs no injected
        // view model.
        initBinding(LayoutIds.sandboxTextAppearances, BindingIds.viewModel) { DefaultViewModel() }
        super.onAttach(context)
    }
}

/*
 * Shows the data holder sandbox screen through data binding: Dagger fills the view model provider,
 * then onAttach gives initBinding the DATA_HOLDER layout, the VIEW_MODEL binding id and the
 * provider's get.
 */
package com.ixtafen.sandbox.screens.data

import android.content.Context
import app.binding.CheckBoxButtonsBinding
import sandbox.data2.SandboxDataHolderViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import javax.inject.Inject
import app.screen.BaseFragment

class SandboxDataHolderFragment : BaseFragment<SandboxDataHolderViewModel, CheckBoxButtonsBinding>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<SandboxDataHolderViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // Injection has to come first, because viewModelProvider::get reads the lateinit field at
        // once and would throw if it were unset.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.DATA_HOLDER, BindingIds.VIEW_MODEL, viewModelProvider::get)
        super.onAttach(context)
    }
}

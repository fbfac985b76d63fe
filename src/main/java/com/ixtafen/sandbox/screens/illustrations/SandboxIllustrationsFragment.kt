/*
 * Shows the illustrations sandbox screen, pairing IllustrationsViewModel with RecyclerBinding
 * through BaseFragment once Dagger has injected the view model provider.
 */
package com.ixtafen.sandbox.screens.illustrations

import android.content.Context
import app.binding.RecyclerBinding
import dagger.android.support.AndroidSupportInjection
import illustrations.IllustrationsViewModel
import javax.inject.Inject
import javax.inject.Provider
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxIllustrationsFragment : BaseFragment<IllustrationsViewModel, RecyclerBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<IllustrationsViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // Must run before initBinding, because the bound reference viewModelProvider::get reads
        // the lateinit field at once and would throw if it were still unset.
        AndroidSupportInjection.inject(this)
        super.initBinding(LayoutIds.fragment_sandbox_illustrations, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

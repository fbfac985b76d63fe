/*
 * Hosts the sandbox alerts screen, whose view model comes from Dagger. onAttach first injects the
 * Provider, then passes its get method to initBinding as the view model factory, and only then
 * calls the base onAttach.
 */
package com.ixtafen.sandbox.screens.alerts

import app.sandbox.SandboxAlertViewModel
import android.content.Context
import app.binding.PlainBaseBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxAlertsFragment : BaseFragment<SandboxAlertViewModel, PlainBaseBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<SandboxAlertViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // viewModelProvider::get is a bound reference, so the provider must already be injected
        // when this line runs.
        initBinding(LayoutIds.sandboxAlerts, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

package com.ixtafen.sandbox.screens.datetime

import android.content.Context
import app.binding.ButtonBaseBinding
import sandbox.DateTimeViewModel
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import javax.inject.Inject
import app.screen.BaseFragment

internal class SandboxDateTimeFragment : BaseFragment<DateTimeViewModel, ButtonBaseBinding>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<DateTimeViewModel>

    /**
     * The theme id is read from the ThemeManager singleton on every call and returned as the
     * layout resource id.
     */
    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        // This runs before initBinding because creating the provider::get reference reads the
        // lateinit field.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.DATE_TIME, BindingIds.VIEW_MODEL, viewModelProvider::get)
        super.onAttach(context)
    }
}

/*
 * Internal sandbox screen driven by the app review view model. onAttach injects a Provider, hands
 * its get method to initBinding with the app review layout, and then calls the base onAttach;
 * getLayoutResId returns ThemeManager.themeId.
 */
package com.ixtafen.sandbox.screens.appreview

import android.content.Context
import sandbox.appreview.SandboxAppReviewViewModel
import app.binding.PanelBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

internal class SandboxAppReviewrFragment : BaseFragment<SandboxAppReviewViewModel, PanelBinding>() {



    /**
     * Injecting a Provider rather than a built view model leaves it to initBinding to decide when
     * get is called.
     */
    @Inject
    lateinit var viewModelProvider: Provider<SandboxAppReviewViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.sandboxAppReview, BindingIds.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

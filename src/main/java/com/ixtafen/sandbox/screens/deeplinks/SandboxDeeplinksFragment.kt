/*
 * Binds the deeplink list sandbox screen: Dagger injects a DeeplinkListViewModel provider, and
 * onAttach then sets up the DEEPLINKS layout with that provider through initBinding.
 */
package com.ixtafen.sandbox.screens.deeplinks

import android.content.Context
import app.binding.ViewModelBindingBase
import deeplink.DeeplinkListViewModel
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import javax.inject.Inject
import app.screen.BaseFragment

class SandboxDeeplinksFragment : BaseFragment<DeeplinkListViewModel, ViewModelBindingBase>() {

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<DeeplinkListViewModel>

    override fun getLayoutResId(): Int? = ThemeManager.instance.themeId

    override fun onAttach(context: Context) {
        dagger.android.support.AndroidSupportInjection.inject(this)
        // The view model is bound under the generated BR.model id, not BindingIds.VIEW_MODEL. This
        // line must stay after the inject call, which fills the lateinit provider.
        initBinding(LayoutIds.DEEPLINKS, sandbox.BR.model, viewModelProvider::get)
        super.onAttach(context)
    }
}

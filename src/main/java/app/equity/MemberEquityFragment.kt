/*
 * Hosts the member equity screen. On attach it injects itself, then passes the toolbar-tab layout,
 * the view model binding id and a provider of its view model to the base class through
 * initBinding.
 */
package app.equity

import android.content.Context
import app.bindings.ToolbarTabBinding
import dagger.android.support.AndroidSupportInjection as Injector
import javax.inject.Provider
import app.navigation3.LayoutIds
import app.navigation3.ScreenRegistry
import app.screen.BaseFragment
import javax.inject.Inject

internal class MemberEquityFragment: BaseFragment<MemberEquityViewModel, ToolbarTabBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<MemberEquityViewModel>

    override fun getAnalyticsScreen() = ScreenRegistry.ralmeFenEquityScreen()

    override fun onAttach(context: Context) {
        // Injection must run first, because initBinding receives viewModelProvider::get and the
        // lateinit field is unset until then.
        Injector.inject(this)
        initBinding(
            LayoutIds.toolbarTab,
            BR.viewModel,
            viewModelProvider::get
        )
        super.onAttach(context)
    }
}

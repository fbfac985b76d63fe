/*
 * Sets up the patronage screen: injects a view-model provider, passes it with the layout id to the
 * base fragment's binding setup, and reports the patronage tracking page.
 */
package app.ralmefen.patronage

import android.content.Context
import app.bindings.ToolbarTabBinding
import app.navigation3.LayoutIds
import app.navigation3.ScreenRegistry
import app.screen.BaseFragment
import app.tracking.TrackingPage
import dagger.android.support.AndroidSupportInjection as Injector
import javax.inject.Inject
import javax.inject.Provider

internal class MemberPatronageFragment : BaseFragment<MemberPatronageViewModel, ToolbarTabBinding>() {

    @Inject
    internal lateinit var viewModelProvider: Provider<MemberPatronageViewModel>

    override fun onAttach(context: Context) {
        // Must precede initBinding: the bound reference viewModelProvider::get reads the lateinit
        // field right away, which throws if injection has not yet assigned it.
        Injector.inject(this)
        initBinding(
            LayoutIds.fragmentMemberPatronage,
            // binding variable id
            327,
            viewModelProvider::get
        )
        super.onAttach(context)
    }

    override fun getAnalyticsScreen(): TrackingPage = ScreenRegistry.ralmeFenPatronageScreen()
}

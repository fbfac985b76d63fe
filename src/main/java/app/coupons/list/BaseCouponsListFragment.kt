/*
 * Base for coupon list screens. On attach it injects its dependencies, including a
 * ComposeContentHost, and binds the list layout to a view model that the subclass builds.
 */
package app.coupons.list

import android.content.Context
import app.coupon.BindingVariables
import app.coupon.LayoutIds
import app.screen.BaseFragment
import app.ui.binding.ListBinding
import com.ixtafen.core.ui.compose.ComposeContentHost
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

abstract class BaseCouponsListFragment<VM : BaseCouponsListViewModel<*>> : BaseFragment<VM, ListBinding>() {

    @Inject
    lateinit var composeContentHost: ComposeContentHost

    override fun onAttach(context: Context) {
        // Injection and initBinding run before super.onAttach, so injected fields exist before any
        // base-class attach logic runs.
        FragmentInjector.inject(this)
        initBinding(
            bindingLayoutId = LayoutIds.COUPONS_LIST,
            viewModelBindingVariableId = BindingVariables.VIEW_MODEL,
            viewModelCreator = ::buildViewModel
        )
        super.onAttach(context)
    }

    /**
     * Passed to initBinding as the view model creator.
     */
    protected abstract fun buildViewModel(): VM
}

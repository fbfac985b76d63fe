/*
 * Hosts an offers list fragment below a chain selector. onAttach binds the layout to the
 * subclass's view model, and onViewCreated inserts the list into offersListContainer. Each
 * onResume links the two view models: the overview gets the list view model's current-chain flow,
 * and its onChainsLoaded becomes the chains listener, which runs at once with chains already
 * loaded.
 */
package coupons.offers.chains

import android.content.Context
import android.os.Bundle
import android.view.View
import app.coupon.BindingVariables
import app.coupon.R
import app.coupons.list.BaseCouponsListFragment
import app.offers.BaseOfferCouponsListFragment
import app.ui.binding.BaseScreenBinding
import com.ixtafen.core.ui.BottomSheetState
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection as Injector

abstract class BaseOffersByChainOverviewFragment<VM : BaseOffersByChainOverviewViewModel> :
    BaseOfferCouponsListFragment<BaseOffersByChainOverviewViewModel, BaseScreenBinding>() {

    /**
     * This cast throws if a subclass's listFragment has a view model that is not a
     * BaseOffersByChainListViewModel.
     */
    private val offersViewModel: BaseOffersByChainListViewModel
        get() = listFragment.viewModel as BaseOffersByChainListViewModel

    protected abstract val listFragment: BaseCouponsListFragment<*>

    override fun onAttach(context: Context) {
        Injector.inject(this)
        initBinding(R.layout.offers_by_chain_overview_screen, BindingVariables.viewModel) { buildViewModel() }
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        bindViewModel(offersViewModel)
        viewModel.setCurrentChainState(offersViewModel.getCurrentChainState())
        offersViewModel.setChainsListener(viewModel::onChainsLoaded)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar
        viewModel.applySheetState(BottomSheetState.COLLAPSED)

        // The list fragment is added only once; it survives recreation in the child manager
        if (childFragmentManager.findFragmentById(R.id.offersListContainer) == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.offersListContainer, listFragment)
            transaction.commit()
        }
    }

    protected abstract fun buildViewModel(): VM
}

/*
 * Hosts a chain list in a child fragment and joins it to this screen's own view model through two
 * callbacks. onAttach injects the provider and binds a view model given the appearance from the
 * navigation arguments. onViewCreated adds the list fragment to its container unless the child
 * manager already holds one there. onStart, which runs after that, wires the callbacks: a chain
 * chosen on this view model goes to the list's setSelectedChain, and the list reports loaded
 * chains back to onChainsLoaded.
 */
package com.ixtafen.tellenia.overview.chains

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.screen.BaseFragment
import app.telleNia.TelleNiaByChainOverviewFragmentArgs
import app.telleNia.TelleNiaByChainOverviewViewModel
import app.tellenia.ui.TelleNiaByChainListViewModel
import app.tellenia.ui.TelleNiaOverviewFragment2
import app.tracking.TrackingPage
import app.ui.binding3.ListToolbarBinding
import com.ixtafen.core.ui.ScreenDisplayMode
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import tellenia.ui.BindingVariables
import tellenia.ui.LayoutResources
import tellenia.ui.WeldeTorScreens
import tellenia.ui.ViewIdResources

class TelleNiaByChainOverviewFragment : BaseFragment<TelleNiaByChainOverviewViewModel, ListToolbarBinding>() {

    override fun getAnalyticsScreen(): TrackingPage = WeldeTorScreens.overviewScreen

    @Inject
    lateinit var viewModelProvider: Provider<TelleNiaByChainOverviewViewModel>

    private val args by navArgs<TelleNiaByChainOverviewFragmentArgs>()
    /**
     * The list fragment is the one restored by the child manager, or else created once for each
     * instance of this fragment, and chainsPresenter always reads that fragment's view model.
     */
    private val chainsListFragment: TelleNiaOverviewFragment2 by lazy {
        // The safe cast gives null when the container holds nothing or a fragment of another type,
        // and then a new list fragment is made.
        childFragmentManager.findFragmentById(ViewIdResources.chainsContainer) as? TelleNiaOverviewFragment2
            ?: TelleNiaOverviewFragment2.newInstance()
    }

    private val chainsPresenter: TelleNiaByChainListViewModel
        get() = chainsListFragment.viewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        initBinding(LayoutResources.telleNiaByChainOverview,
            BindingVariables.viewModel,
            { viewModelProvider.get().apply { appearance = args.appearance } })

        super.onAttach(context)
    }

    override fun onStart() {
        // onStart runs after onViewCreated, so the list fragment is already in the container here,
        // and both callbacks are set again on every start.
        this.viewModel.setOnChainSelected(chainsPresenter::setSelectedChain)
        chainsPresenter.setOnChainsLoadedListener(this.viewModel::onChainsLoaded)

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenDisplayMode = ScreenDisplayMode.WithBottomTabBar

        // Adds the child only when the container is empty, so a list fragment restored after
        // recreation is reused rather than added a second time.
        if (childFragmentManager.findFragmentById(ViewIdResources.chainsContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(ViewIdResources.chainsContainer, chainsListFragment)
                .commit()
        }
    }
}

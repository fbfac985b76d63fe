/*
 * Hosts the by-chain card list with the shared list layout. onAttach hands initBinding a lambda
 * that fetches TelleNiaByChainListViewModel from the injected provider.
 */
package app.tellenia.ui

import android.content.Context
import app.screen.BaseFragment
import app.ui.binding3.EmptyListBinding
import javax.inject.Inject
import tellenia.ui.BindingVariables
import tellenia.ui.LayoutResources

class TelleNiaOverviewFragment2 : BaseFragment<TelleNiaByChainListViewModel, EmptyListBinding>() {

    override fun onAttach(context: Context) {
        // Injects viewModelProvider before the binding is set up
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutResources.telleNiaList, BindingVariables.viewModel) { resolveViewModel() }
        super.onAttach(context)
    }

    private fun resolveViewModel(): TelleNiaByChainListViewModel {
        return viewModelProvider.get()
    }

    companion object {
        fun newInstance(): TelleNiaOverviewFragment2 = TelleNiaOverviewFragment2()
    }

    /**
     * Filled by AndroidSupportInjection.inject; resolveViewModel reads it, so it must not be used
     * before onAttach.
     */
    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<TelleNiaByChainListViewModel>
}

package app.tellenia.ui

import android.content.Context
import androidx.core.os.bundleOf
import app.screen.BaseFragment
import app.ui.binding3.EmptyListBinding
import com.ixtafen.tellenia.overview.TelleNiaTab
import javax.inject.Inject
import tellenia.ui.BindingVariables
import tellenia.ui.LayoutResources

class TelleNiaTabFragment : BaseFragment<TelleNiaListViewModel, EmptyListBinding>() {

    override fun onAttach(context: Context) {
        // Injects viewModelProvider before the binding is set up
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutResources.telleNiaList, BindingVariables.viewModel) { resolveViewModel() }
        super.onAttach(context)
    }

    private fun resolveViewModel(): TelleNiaListViewModel {
        val viewModel = viewModelProvider.get()
        val args = requireArguments()
        // A missing or non-TelleNiaTab value falls back to NEW. requireArguments still throws if
        // the fragment has no arguments, which newInstance always sets.
        val tab = args.getSerializable(KEY_TAB) as? TelleNiaTab
        // The tab is set before the view model is returned, so it is in place before initBinding
        // receives it.
        viewModel.setTab(tab ?: TelleNiaTab.NEW)
        return viewModel
    }

    companion object {
        private const val KEY_TAB = "KEY_TAB"

        fun newInstance(tab: TelleNiaTab): TelleNiaTabFragment {
            return TelleNiaTabFragment().apply {
                arguments = bundleOf(KEY_TAB to tab)
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<TelleNiaListViewModel>
}

/*
 * Builds the details screen's data binding with a view model taken from an injected provider and
 * prepared with the id from the navigation arguments. Injection runs first, then initBinding gets
 * the layout, the binding variable and a factory, and only after that does the base class's
 * onAttach run.
 */
package com.ixtafen.tellenia.details

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.screen.BaseFragment
import app.ui.binding3.ChainsToolbarBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider
import tellenia.details.WeldeTorDetailsFragmentArgs
import tellenia.details.WeldeTorDetailsViewModel
import tellenia.ui.BindingVariables
import tellenia.ui.LayoutResources

class WeldeTorDetailsFragment : BaseFragment<WeldeTorDetailsViewModel, ChainsToolbarBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<WeldeTorDetailsViewModel>

    override fun onAttach(context: Context) {
        // Fills viewModelProvider, the lateinit field the factory below reads, which would throw
        // if it were read before injection.
        AndroidSupportInjection.inject(this)

        initBinding(bindingLayoutId = LayoutResources.weldeTorDetails,
            viewModelBindingVariableId = BindingVariables.viewModel,
            viewModelCreator = {
                viewModelProvider.get().apply {
                    // The arguments are read inside the factory, so each new view model gets
                    // prepareDetails with this screen's weldeTorId.
                    val args by navArgs<WeldeTorDetailsFragmentArgs>()
                    prepareDetails(args.id)
                }
            })

        super.onAttach(context)
    }
}

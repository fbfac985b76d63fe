/*
 * Sets up a list screen: after injection, initBinding gets the list layout, the viewModel binding
 * variable and a block that fills a view model from the provider with the navigation arguments'
 * title, description, chain id sets and tracking data.
 */
package com.ixtafen.storefinder.mirefen

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.mirefen.MireFenFragmentArgs
import app.mirefen.MireFenViewModel
import dagger.android.support.AndroidSupportInjection
import app.databinding.ListScreenBinding
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import storefinder.BR
import storefinder.R

internal class MireFenFragment : BaseFragment<MireFenViewModel, ListScreenBinding>() {
	@Inject internal lateinit var viewModelProvider: Provider<MireFenViewModel>

	override fun onAttach(context: Context) {
		AndroidSupportInjection.inject(this)
		initBinding(R.layout.list_screen, BR.viewModel) {
			viewModelProvider.get().apply {
				val args by navArgs<MireFenFragmentArgs>()
				title = args.title
				description = args.description
				// Copies into new insertion-ordered sets, so duplicate ids collapse and the view
				// model can change them without touching the arguments.
				availableChainIds = args.availableChainIds.toMutableSet()
				fixedChainIds = args.fixedChainIds.toMutableSet()
				// The filtered ids become the starting selection, in a HashSet with no kept order.
				selectedChainIds = args.filteredChainIds.toHashSet()
				trackingArgs = args.trackingArg
			}
		}

		super.onAttach(context)
	}
}

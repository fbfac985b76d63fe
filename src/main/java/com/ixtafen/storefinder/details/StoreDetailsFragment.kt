/*
 * Shows one store's details: onAttach injects dependencies, then hands initBinding the detail
 * layout, the viewModel binding variable and a block that takes a view model from the provider and
 * sets its store id from the navigation arguments.
 */
package com.ixtafen.storefinder.details

import android.content.Context
import androidx.navigation.fragment.navArgs
import dagger.android.support.AndroidSupportInjection
import app.databinding.DetailScreenBinding
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import storedetails.StoreDetailsFragmentArgs
import storedetails.StoreDetailsViewModel
import storefinder.BR
import storefinder.R

internal class StoreDetailsFragment : BaseFragment<StoreDetailsViewModel, DetailScreenBinding>() {
	@Inject internal lateinit var viewModelProvider: Provider<StoreDetailsViewModel>

	override fun onAttach(context: Context) {
		// Runs before initBinding so viewModelProvider is set by the time the block reads it;
		// reading an unset lateinit throws.
		AndroidSupportInjection.inject(this)
		initBinding(R.layout.detail_screen, BR.viewModel) {
			viewModelProvider.get().apply {
				// Lazy delegate: the arguments are read only when args is first used, inside this
				// block.
				val args by navArgs<StoreDetailsFragmentArgs>()
				storeId = args.storeId
			}
		}

		super.onAttach(context)
	}
}

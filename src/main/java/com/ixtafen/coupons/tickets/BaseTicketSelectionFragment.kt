/*
 * Base screen for picking tickets from a list. On attach it injects dependencies and sets up the
 * footer-action list binding with the subclass's view-model factory. On view creation it attaches
 * the subclass's adapter and a swipe decoration to the subclass's recycler view.
 */
package com.ixtafen.coupons.tickets

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coupon.BindingVariables
import app.coupon.LayoutIds
import app.listing.ItemSwipeCallback
import app.listing.MultiTypeAdapter
import app.screen.BaseFragment
import app.ui.binding.FooterActionBinding
import dagger.android.support.AndroidSupportInjection

abstract class BaseTicketSelectionFragment<VM : BaseTicketSelectionViewModel<*>> : BaseFragment<VM, FooterActionBinding>() {
	override fun onAttach(context: Context) {
		// Injection runs first so that fields a subclass's buildViewModel relies on are set before
		// initBinding receives that factory.
		AndroidSupportInjection.inject(this)

		super.initBinding(
			bindingLayoutId = LayoutIds.list_footer_action,
			viewModelBindingVariableId = BindingVariables.viewModel,
			viewModelCreator = ::buildViewModel
		)
		super.onAttach(context)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		recyclerView.let { recyclerView ->
			recyclerView.adapter = adapter
			recyclerView.addItemDecoration(ItemSwipeCallback(context = requireContext()))
			// Turning off child and padding clipping lets item drawing extend past child bounds
			// and into the list's padding.
			recyclerView.clipChildren = false
			recyclerView.clipToPadding = false
		}
	}

	protected abstract fun buildViewModel(): VM
	protected abstract val recyclerView: RecyclerView
	protected abstract val adapter: MultiTypeAdapter
}

/*
 * Runs the add-items screen. It injects dependencies, binds the layout to a view model from the
 * injected provider, focuses the search bar once the view exists and hides the keyboard whenever
 * the screen pauses.
 */
package com.ixtafen.shoppinglist.add

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding2.hideKeyboard
import app.screen.BaseFragment
import shoppinglist.add.ShoppingListAddItemsViewModel
import app.ui.databinding2.AddItemBaseBinding
import com.ixtafen.shoppinglist.BlobDimens
import shoppinglist.LayoutIds
import shoppinglist.StateConfig
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

class ShoppingListAddItemsFragment :
    BaseFragment<ShoppingListAddItemsViewModel, AddItemBaseBinding>() {

    @Inject
    lateinit var viewModelProvider: Provider<ShoppingListAddItemsViewModel>

    override fun getLayoutResId(): Int? = BlobDimens.layoutResId()

    override fun onAttach(context: Context) {
        // Must run before initBinding, because the bound reference viewModelProvider::get reads
        // the lateinit provider as soon as it is evaluated.
        AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.shoppingListAddItems, StateConfig.viewModel, viewModelProvider::get)

        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()

        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.requestFocus()
    }

}

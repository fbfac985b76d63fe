/*
 * Fragment for the share screen: its view model is supplied by an injected provider, and its
 * layout id is taken from BlobDimens.
 */
package com.ixtafen.shoppinglist.share

import android.content.Context
import dagger.android.support.AndroidSupportInjection
import app.ui.databinding2.ItemDetailBaseBinding
import javax.inject.Inject
import javax.inject.Provider
import app.screen.BaseFragment
import app.shoppinglist.share.ShoppingListShareViewModel
import shoppinglist.LayoutIds
import com.ixtafen.shoppinglist.BlobDimens
import shoppinglist.StateConfig

class ShoppingListShareFragment :
    BaseFragment<ShoppingListShareViewModel, ItemDetailBaseBinding>() {
    @Inject
    lateinit var viewModelProvider: Provider<ShoppingListShareViewModel>
    override fun getLayoutResId(): Int? = BlobDimens.layoutResId()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // The bound reference viewModelProvider::get reads the lateinit field at once, so
        // injection has to run first.
        initBinding(LayoutIds.shoppingListShare, StateConfig.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

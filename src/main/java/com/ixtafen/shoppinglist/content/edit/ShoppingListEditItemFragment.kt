/*
 * Hosts the edit-item screen. On attach, it injects dependencies and then registers a binding
 * whose view model comes from the injected provider. That view model is filled from the navigation
 * arguments: the item, its amount, the shopping list id and the offer label.
 */
package com.ixtafen.shoppinglist.content.edit

import android.content.Context
import androidx.navigation.fragment.navArgs
import app.ui.databinding2.OfferFormBinding
import app.shoppinglist.ui.EditItemFragmentArgs
import app.shoppinglist.ui.EditShoppingListItemViewModel
import app.screen.BaseFragment
import shoppinglist.BindingIds
import shoppinglist.LayoutIds
import com.ixtafen.shoppinglist.BlobDimens

class ShoppingListEditItemFragment : BaseFragment<EditShoppingListItemViewModel, OfferFormBinding>() {
    @javax.inject.Inject
    lateinit var viewModelProvider: javax.inject.Provider<EditShoppingListItemViewModel>

    override fun getLayoutResId(): Int? = BlobDimens.layoutResId()

    override fun onAttach(context: Context) {
        // Fills viewModelProvider before anything can read it, because reading a lateinit too
        // early throws UninitializedPropertyAccessException.
        dagger.android.support.AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.editItem, BindingIds.viewModel) {
            viewModelProvider.get().apply {
                // navArgs is a lazy delegate, so the arguments are read only when args is first
                // used.
                val args by navArgs<EditItemFragmentArgs>()
                item = args.item
                amount = item.amount
                itemId = args.shoppingListId
                offerLabel = args.offerLabel
            }
        }
        super.onAttach(context)
    }
}

/*
 * Dialog screen whose view model comes from an injected provider and whose dialog style is picked
 * from a navigation argument. On attach, the fragment is injected first, then the view model is
 * set up with a layout id and state config, and only then is the base class attach run.
 */
package com.ixtafen.shoppinglist.overview

import android.content.Context
import androidx.navigation.fragment.navArgs
import com.ixtafen.core.ui.SystemUiAppearance
import dagger.android.support.AndroidSupportInjection
import app.ui.databinding2.ListSectionBaseBinding as ShoppingListsOverviewBinding
import javax.inject.Inject
import javax.inject.Provider
import app.shoppinglist.overview.ShoppingListsOverviewFragmentArgs
import app.shoppinglist.overview.ShoppingListsOverviewViewModel
import app.screen.BaseDialogFragment
import shoppinglist.LayoutIds
import shoppinglist.ShoppingListScreens
import shoppinglist.StateConfig
import ui.DialogStyles

class ShoppingListsOverviewFragment :
    BaseDialogFragment<ShoppingListsOverviewViewModel, ShoppingListsOverviewBinding>() {
    @Inject
    lateinit var viewModelProvider: Provider<ShoppingListsOverviewViewModel>
    override fun getScreen() = ShoppingListScreens.overviewScreen()

    /**
     * The Inverted appearance selects the inverted style, and every other appearance value falls
     * back to the regular one.
     */
    override fun getDialogStyle(): Int {
            // Arguments are read on each access, not when the fragment is constructed.
            val args: ShoppingListsOverviewFragmentArgs by navArgs()
            return if (
                args.appearance == SystemUiAppearance.Inverted
            ) {
                DialogStyles.inverted
            } else {
                DialogStyles.regular
            }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // The bound reference viewModelProvider::get reads the lateinit property when it is
        // created, so this call must follow inject or it throws
        // UninitializedPropertyAccessException.
        setupViewModel(LayoutIds.shoppingListsOverview, StateConfig.viewModel, viewModelProvider::get)
        super.onAttach(context)
    }
}

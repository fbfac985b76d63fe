/*
 * Holds the view references for the add-item screen plus a slot for its view model. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding and
 * stores each view in a final field, so subclasses can read the views but never replace them.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SearchBarView;
import com.ixtafen.shoppinglist.content.ShoppingListAddItemToolbarView;

import shoppinglist.add.ShoppingListAddItemsViewModel;

public abstract class AddItemBaseBinding extends ViewDataBinding {

    public final BubbleLoadView loadView;
    public final SearchBarView searchBar;
    public final RecyclerView itemList;
    public final ShoppingListAddItemToolbarView toolbar;
    /**
     * Left null by this constructor; a subclass assigns it when a view model is set.
     */
    protected ShoppingListAddItemsViewModel viewModel;
    protected AddItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , BubbleLoadView loadView
        , SearchBarView searchBar
        , RecyclerView itemList
        , ShoppingListAddItemToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadView = loadView;
        this.searchBar = searchBar;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

}

/*
 * Declares the views of the shopping list content screen for a concrete binding to subclass: two
 * floating buttons, a container, a swipe-refresh layout, two lists, a toolbar and a loading
 * indicator. The constructor stores each reference once, in a final field.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.shoppinglist.content.ShoppingListContentToolbarView;
import com.ixtafen.shoppinglist.content.ShoppingListContentViewModel;

public abstract class ShoppingListContentBaseBinding extends ViewDataBinding {

    public final FloatingActionButton primaryFab;
    /**
     * Set from the root1 parameter. Inside the constructor the name root means the View parameter
     * handed to ViewDataBinding, not this field.
     */
    public final ConstraintLayout root;
    public final BubbleLoadView loadView;
    public final FloatingActionButton addFab;
    public final FrameLayout container;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView itemList;
    public final RecyclerView secondaryList;
    public final ShoppingListContentToolbarView toolbar;
    /**
     * Unset here; a subclass stores the current view model in it.
     */
    protected ShoppingListContentViewModel viewModel;
    protected ShoppingListContentBaseBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton primaryFab
        , ConstraintLayout root1
        , BubbleLoadView loadView
        , FloatingActionButton addFab
        , FrameLayout container
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView itemList
        , RecyclerView secondaryList
        , ShoppingListContentToolbarView toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryFab = primaryFab;
        this.root = root1;
        this.loadView = loadView;
        this.addFab = addFab;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
        this.itemList = itemList;
        this.secondaryList = secondaryList;
        this.toolbar = toolbar;
    }

}

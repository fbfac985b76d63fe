/*
 * Holds the views of a layout with a FrameLayout container, a divider, a ConstraintLayout header,
 * a BubbleLoadView and a RecyclerView. Each is set once in the constructor and never reassigned.
 * The view model field is protected so that a subclass writes it, while outside code only reads it
 * through getViewModel.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shoppinglist.overview.ShoppingListsOverviewViewModel;
import com.ixtafen.core.ui.BubbleLoadView;

/**
 * Base for the shopping-lists overview layout binding: its views as public final fields and the
 * ShoppingListsOverviewViewModel the subclass binds.
 */
public abstract class ListSectionBaseBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final View divider;
    public final ConstraintLayout headerLayout;
    public final BubbleLoadView loadView;
    public final RecyclerView itemList;

    /**
     * This stays null until a subclass assigns it, and nothing in this class requests a rebind
     * when it changes.
     */
    protected ShoppingListsOverviewViewModel viewModel;

    protected ListSectionBaseBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final FrameLayout container,
        final View divider,
        final ConstraintLayout headerLayout,
        final BubbleLoadView loadView,
        final RecyclerView itemList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.loadView = loadView;
        this.itemList = itemList;
    }

    public ShoppingListsOverviewViewModel getViewModel() {
        // Returns null if no view model has been set yet.
        return viewModel;
    }
}

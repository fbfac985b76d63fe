package app.ui.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shoppinglist.selection.SelectShoppingListViewModel;

/**
 * The list picker dialog (dialog_select_shopping_list): the shopping lists to choose from and the
 * confirm and cancel buttons, bound to a SelectShoppingListViewModel.
 */
public abstract class SelectShoppingListBinding extends ViewDataBinding {
    public final RecyclerView shoppingLists;
    public final Button confirmButton;
    public final Button cancelButton;
    protected SelectShoppingListViewModel viewModel;

    protected SelectShoppingListBinding(Object component, View root, int localFieldCount,
            RecyclerView shoppingLists, Button confirmButton, Button cancelButton) {
        super(component, root, localFieldCount);
        this.shoppingLists = shoppingLists;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(@Nullable SelectShoppingListViewModel viewModel);
}

/*
 * Concrete binding for the shopping-list selection dialog, built on SelectShoppingListBinding. The
 * constructor maps the root, the RecyclerView and the two buttons. invalidateAll schedules a first
 * pass that installs the adapter and the click listeners. setViewModel puts the
 * SelectShoppingListViewModel in observable slot 0, so an items change reaches onFieldChange and
 * schedules a pass that pushes the current items into the list. Button clicks come back to onClick
 * here and are passed on to the view model.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shoppinglist.overview.ShoppingListItemAdapter;
import app.shoppinglist.selection.SelectShoppingListViewModel;
import app.ui.support.RecyclerViewExtensionsKt;
import shoppinglist.BR;

import java.util.List;

/**
 * Binding of dialog_select_shopping_list: the lists (binding_1) as radio rows, confirm (binding_2)
 * hands the selected list on, cancel (binding_3) dismisses. Dirty bits: 0x1 view model, 0x2 items,
 * 0x4 full invalidation.
 */
public class DialogSelectShoppingListBinding extends SelectShoppingListBinding implements View.OnClickListener {
    /**
     * Both are null: the layout has no included layouts and no views mapped by id alone, so
     * mapBindings returns only the 4 tagged slots.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public DialogSelectShoppingListBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewsWithIds));
    }

    private DialogSelectShoppingListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The slots arrive in the order 1 for the list, 2 for confirm and 3 for cancel. The 1
        // passed first is the count of observable slots.
        super(component, root, 1, (RecyclerView) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        shoppingLists.setTag(null);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing them, replacing the -1 from the field
            // initializer with bit 4 alone.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((SelectShoppingListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectShoppingListViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.items)) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // A click before any view model is set is ignored. Views are matched by identity, so a
        // click from any view other than the two buttons does nothing.
        SelectShoppingListViewModel current = viewModel;
        if (current == null) {
            return;
        }
        if (view == confirmButton) {
            current.confirmSelection();
        } else if (view == cancelButton) {
            current.cancel();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 4 is only set by invalidateAll, so the first pass and each later full invalidation
        // install a fresh adapter and the listeners. A pass caused only by setViewModel or an
        // items change keeps the existing adapter.
        if ((flags & 4L) != 0L) {
            shoppingLists.setAdapter(ShoppingListItemAdapter.create());
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
        SelectShoppingListViewModel current = viewModel;
        // Any of bits 1, 2 or 4 refreshes the items. Example: after setViewModel the flags are 1,
        // so 1 & 4 is 0 and no new adapter is made, while 1 & 7 is 1 and the items go in. With a
        // null view model the list keeps what it last showed.
        if ((flags & 7L) != 0L && current != null) {
            // The raw List cast passes the view model's items to setItems without a checked
            // element type, which is why the unchecked warning is suppressed.
            RecyclerViewExtensionsKt.setItems(shoppingLists, (List) current.getItems());
        }
    }
}

/*
 * Abstract holder for a layout with one TextView and a ParentHeightItem variable, which
 * EmptyStateItemBinding extends. Its static inflate methods inflate LayoutIds.EMPTY_STATE_ITEM and
 * return the binding typed as this base, so callers reach titleText through it.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.listitems.ParentHeightItem;
import shoppinglist.LayoutIds;

/**
 * Base for the centred label a shopping list shows when it has no open items (a ParentHeightItem).
 */
public abstract class ItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected ParentHeightItem viewModel;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Without a component argument, whatever DataBindingUtil currently holds as its default
        // component is used.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal casts the result to ItemBinding, so the layout's binding must extend
        // this class.
        return ViewDataBinding.<ItemBinding>inflateInternal(inflater, LayoutIds.EMPTY_STATE_ITEM, parent, attachToParent, component);
    }
}

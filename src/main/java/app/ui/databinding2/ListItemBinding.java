/*
 * Abstract holder for a layout with one TextView and a ListItemModel variable. Both static inflate
 * methods inflate LayoutIds.EDIT_UNIT_ITEM, and the shorter one falls back to the default binding
 * component.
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

import app.shoppinglist.ui.ListItemModel;
import shoppinglist.LayoutIds;

/**
 * Base for one unit row of the edit-item screen (a ListItemModel).
 */
public abstract class ListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected ListItemModel viewModel;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText is assigned once here and never changed, so adapters may keep a reference to
        // it for the binding's lifetime.
        this.titleText = titleText;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The inflated binding is cast to ListItemBinding, so the EDIT_UNIT_ITEM layout's binding
        // must extend this class.
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, LayoutIds.EDIT_UNIT_ITEM, parent, attachToParent, component);
    }
}

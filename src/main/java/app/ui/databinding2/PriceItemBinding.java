/*
 * Abstract holder for a layout with one TextView and a PriceItemModel variable. The static inflate
 * methods inflate LayoutIds.EDIT_QUANTITY_ITEM and hand back the binding under this base type.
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

import app.shoppinglist.ui.PriceItemModel;
import shoppinglist.LayoutIds;

/**
 * Base for one quantity row of the edit-item screen (a PriceItemModel).
 */
public abstract class PriceItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected PriceItemModel viewModel;

    protected PriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The three-argument form delegates with the default component that DataBindingUtil holds
        // at call time.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The result is cast to PriceItemBinding, so the EDIT_QUANTITY_ITEM layout's binding must
        // extend this class.
        return ViewDataBinding.<PriceItemBinding>inflateInternal(inflater, LayoutIds.EDIT_QUANTITY_ITEM, parent, attachToParent, component);
    }
}

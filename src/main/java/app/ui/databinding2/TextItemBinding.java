/*
 * Keeps the single title view and the PlaceholderItem slot for the text item layout and inflates
 * that layout through the data binding library. FrameItemBinding is a subclass that maps the title
 * by id and stores the item here.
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

import shoppinglist.LayoutIds;
import shoppinglist.add.PlaceholderItem;

public abstract class TextItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    // variables
    protected PlaceholderItem viewModel;


    /**
     * The title reference is fixed here for the binding's lifetime.
     */
    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent) {
        // Uses the library's default binding component; the four-argument form lets a caller pass
        // another.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent, @Nullable Object component) {
        // A binding of any other type for this layout would fail this cast with
        // ClassCastException.
        return (TextItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.textItem, parent, attachToParent, component);
    }
}

/*
 * Declares the icon, title and status icon views and the SuggestionItem slot used by bindings of
 * the card layout, and inflates that layout through the data binding library. The class is
 * abstract, so inflation yields a subclass, such as ColorCardBinding, that maps the views and
 * performs the binding.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoppinglist.LayoutIds;
import shoppinglist.add.SuggestionItem;

public abstract class CardBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView statusIcon;
    // variables
    protected SuggestionItem viewModel;


    /**
     * Takes views the subclass has already located and fixes them in final fields. The views are
     * matched by position only, and iconImage and statusIcon share a type, so swapped arguments
     * would compile and fill the wrong fields.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
        , ImageView statusIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
    }

    @NonNull
    public static CardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent) {
        // Uses the library's default binding component; the four-argument form lets a caller pass
        // another.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent, @Nullable Object component) {
        // The parent supplies layout parameters and, when attachToParent is true, receives the
        // inflated root. The result is cast to this type, so a binding of any other type for this
        // layout would fail with ClassCastException.
        return (CardBaseBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.cardBase, parent, attachToParent, component);
    }
}

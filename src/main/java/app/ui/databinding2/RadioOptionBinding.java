/*
 * Inflates the radio option layout through the data binding library and keeps its views in final
 * public fields that are fixed when the constructor runs. The model field is protected so the
 * binding subclass can store the current item in it.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.overview.ShoppingListItemsViewModel;
import shoppinglist.LayoutIds;

/**
 * Base binding for a radio option row: a radio button and four text views plus a
 * ShoppingListItemsViewModel variable. The subclass decides which model value each view shows.
 */
public abstract class RadioOptionBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView detailText;
    // variables
    protected ShoppingListItemsViewModel viewModel;


    /**
     * Order matters. The four text views share one type, so a subclass that passes them in the
     * wrong positions would compile and fill the wrong fields.
     */
    protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , TextView nameText
        , TextView descriptionText
        , TextView priceText
        , TextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    @NonNull
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent) {
        // Uses the library's default binding component; the four-argument form lets a caller pass
        // another.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent, @Nullable Object component) {
        // The parent supplies layout parameters and, when attachToParent is true, receives the
        // inflated root; a binding of another type for this layout fails the cast.
        return (RadioOptionBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.radioOption, parent, attachToParent, component);
    }
}

/*
 * Declares the seven views of the list row layout and inflates that layout through the data
 * binding library: three frame containers, two text views and two image views. There are no
 * binding variables. ListRowIncludeBinding is a subclass that maps these views from the layout's
 * root views.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoppinglist.LayoutIds;

public abstract class ListRowBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout leftContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout centerContainer;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout trailingContainer;
    @NonNull
    public final ImageView trailingIcon;


    /**
     * Views are matched by position alone. titleText and subtitleText share a type, as do
     * iconImage and trailingIcon, so swapped arguments would compile and bind the wrong views.
     */
    protected ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout leftContainer
        , TextView titleText
        , TextView subtitleText
        , FrameLayout centerContainer
        , ImageView iconImage
        , FrameLayout trailingContainer
        , ImageView trailingIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.centerContainer = centerContainer;
        this.iconImage = iconImage;
        this.trailingContainer = trailingContainer;
        this.trailingIcon = trailingIcon;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent) {
        // Uses the library's default binding component; the four-argument form lets a caller pass
        // another.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent, @Nullable Object component) {
        // The parent supplies layout parameters and, when attachToParent is true, receives the
        // inflated root; a binding of another type fails the cast.
        return (ListRowBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.listRow, parent, attachToParent, component);
    }
}

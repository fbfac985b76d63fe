/*
 * Keeps the label text view, icon image and ToggleTitleItem slot of the image-label layout, and
 * inflates that layout through the data binding library. Because the class is abstract, the
 * instance returned is a subclass that maps the views and performs the binding.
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

import app.listitems.ToggleTitleItem;
import shoppinglist.LayoutIds;

public abstract class ImageLabelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    // variables
    protected ToggleTitleItem viewModel;


    /**
     * The views arrive already located and are fixed in final fields for the binding's lifetime.
     */
    protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        , ImageView iconImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent) {
        // Uses the library's default binding component; the four-argument form lets a caller pass
        // another.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull boolean attachToParent, @Nullable Object component) {
        // A binding of any other type for this layout would fail this cast with
        // ClassCastException.
        return (ImageLabelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.imageLabel, parent, attachToParent, component);
    }
}

/*
 * Provides the model field for list item bindings plus static inflate helpers. The three-argument
 * inflate fetches the default binding component from DataBindingUtil and passes it to the
 * four-argument form. That form inflates R.layout.list_item through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import sandbox.R;
import sandbox.emptystate.TextViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {

    protected TextViewModel model;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates and binds the list item layout with the default binding component.
     */
    @NonNull
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the list item layout with the given binding component.
     */
    @NonNull
    @Deprecated
    public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding created for R.layout.list_item is not
        // an ItemBindingBase.
        return (ItemBindingBase) ViewDataBinding.inflateInternal(inflater,
                R.layout.list_item, root, attachToRoot, bindingComponent);
    }
}

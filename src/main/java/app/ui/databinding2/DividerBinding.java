/*
 * Abstract data-binding base with no views or variables beyond the root. Its inflate methods
 * inflate the layout LayoutIds.EMPTY_TEXT_ITEM and return the binding that the data-binding mapper
 * makes for it.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoppinglist.LayoutIds;

/**
 * Base for the divider row of a shopping list (a DividerItem: no variables, no views).
 */
public abstract class DividerBinding extends ViewDataBinding {

    /**
     * Subclasses pass the local field count. This class declares no variable, so it has nothing of
     * its own to observe.
     */
    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // getDefaultComponent() returns null when no default component was set, and the
        // four-argument inflate accepts null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<DividerBinding>inflateInternal(inflater, LayoutIds.EMPTY_TEXT_ITEM, parent, attachToParent, component);
    }
}

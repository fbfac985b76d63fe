/*
 * Abstract data-binding base for the action-item layout, inflated from LayoutIds.ACTION_ITEM. The
 * three-argument inflate fills in the default binding component and delegates to the deprecated
 * four-argument form.
 */
package app.ui.binding2;

import app.months.CollapsibleItem;
import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {

    /**
     * Current item, written by the subclass's setData and read on each rebind and each click.
     */
    protected CollapsibleItem data;

    protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.ACTION_ITEM, root, attachToRoot, bindingComponent);
    }

}

/*
 * Abstract data-binding base for the counter layout, holding an ItemModel and inflating through
 * LayoutIds.COUNTER; the three-argument inflate supplies the default binding component to the
 * deprecated four-argument form.
 */
package app.ui.binding2;

import app.list.ItemModel;
import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setData and read whenever the label is rebound.
     */
    protected ItemModel data;

    protected CounterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CounterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CounterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.COUNTER, root, attachToRoot, bindingComponent);
    }

}

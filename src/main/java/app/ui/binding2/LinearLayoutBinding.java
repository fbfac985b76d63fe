/*
 * Abstract data-binding base for the linear-layout layout, holding a DateHeaderItem and exposing
 * the root LinearLayout; the three-argument inflate supplies the default binding component.
 * TwoTextBindingImpl extends it and supplies the data handling and two text views.
 */
package app.ui.binding2;

import app.months.DateHeaderItem;
import app.screen.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {

    protected DateHeaderItem data;

    /**
     * Root view of the layout, passed in by the subclass from its mapped bindings.
     */
    public final LinearLayout layout;

    protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }

    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.LINEAR_LAYOUT, root, attachToRoot, bindingComponent);
    }

}

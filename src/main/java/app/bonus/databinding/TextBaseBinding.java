/*
 * Abstract binding for a layout with a single text label fed by a CategoryItem. Its static inflate
 * methods create the concrete binding from the textBase layout id, either with the default binding
 * component or with one the caller supplies.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bonus.BonusBindingIds;
import app.list.items.CategoryItem;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final TextView label;

    protected CategoryItem mViewModel;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public static TextBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated overload that forwards an explicit component to inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, BonusBindingIds.textBase, root, attachToRoot, component);
    }
}

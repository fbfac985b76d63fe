/*
 * Abstract binding for a layout with an icon and a text label fed by a LinkItem; subclasses supply
 * the located views and the rebind logic. The static inflate methods build the concrete binding
 * from the imageTextBase layout id.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bonus.BonusBindingIds;
import app.earnings.listitems.LinkItem;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;

    protected LinkItem mViewModel;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public static ImageTextBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated overload that lets the caller pass the binding component handed to
        // inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, BonusBindingIds.imageTextBase, root, attachToRoot, component);
    }
}

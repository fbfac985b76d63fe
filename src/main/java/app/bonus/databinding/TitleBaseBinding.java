/*
 * Abstract binding for a layout with one title TextView fed by a SectionItem, which
 * TitleListBinding extends. Its static inflate methods create the concrete binding from the
 * titleBase layout id, with the default or a caller-given binding component.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bonus.BonusBindingIds;
import app.earnings.listitems.SectionItem;

public abstract class TitleBaseBinding extends ViewDataBinding {

    public final TextView title;

    protected SectionItem mViewModel;

    protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    public static TitleBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBaseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Deprecated overload taking the component explicitly.
        return ViewDataBinding.inflateInternal(inflater, BonusBindingIds.titleBase, root, attachToRoot, component);
    }
}

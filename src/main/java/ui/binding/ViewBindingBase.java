/*
 * Abstract base for the divider layout binding. It holds only the DividerItem view model, and its
 * static inflate methods inflate LayoutIds.divider and cast the result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import profile.ui.DividerItem;
import app.statements.LayoutIds;

public abstract class ViewBindingBase extends ViewDataBinding {
    protected DividerItem viewModel;

    protected ViewBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * Same as inflateWithComponent with DataBindingUtil's default component; attachToParent
     * decides whether the root is added to viewGroup.
     */
    public static ViewBindingBase inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBindingBase inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ViewBindingBase) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.divider, viewGroup, attachToParent, component);
    }
}

/*
 * Abstract data binding for the layout identified by LayoutIds.switchLayout, carrying a
 * CheckableItem view model. Inflation goes through inflateWithComponent, which calls
 * ViewDataBinding.inflateInternal and casts the result.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.CheckableItem;

public abstract class BaseSwitchBinding extends ViewDataBinding {
  protected CheckableItem viewModel;

  protected BaseSwitchBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static BaseSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates using the default component from DataBindingUtil.getDefaultComponent().
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSwitchBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast throws ClassCastException if the binding produced for switchLayout is not a
    // BaseSwitchBinding, for example if the layout id points to a different layout.
    return (BaseSwitchBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.switchLayout, parent, attachToParent, component);
  }
}

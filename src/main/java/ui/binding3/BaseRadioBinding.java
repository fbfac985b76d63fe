/*
 * Abstract data binding for the layout identified by LayoutIds.radioLayout, carrying a ToggleItem
 * view model. inflate passes the default component to inflateWithComponent, which inflates through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.ToggleItem;

public abstract class BaseRadioBinding extends ViewDataBinding {
  protected ToggleItem viewModel;

  protected BaseRadioBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static BaseRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseRadioBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return (BaseRadioBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.radioLayout, parent, attachToParent, component);
  }

  /**
   * Implementations store the item and schedule a rebind; RadioBinding also registers the item on
   * field slot 0 so that its checked changes refresh the button.
   */
  public abstract void setViewModel(ToggleItem viewModel2);
}

/*
 * Abstract data binding for the layout identified by LayoutIds.listLayout, with a TitleItem view
 * model field for subclasses. inflate supplies the default data binding component;
 * inflateWithComponent inflates through ViewDataBinding.inflateInternal and casts the result.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.TitleItem;

public abstract class BaseListBinding extends ViewDataBinding {
  protected TitleItem viewModel;

  protected BaseListBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static BaseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast throws ClassCastException if the binding created for that layout id is not a
    // BaseListBinding subclass.
    return (BaseListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.listLayout, parent, attachToParent, component);
  }
}

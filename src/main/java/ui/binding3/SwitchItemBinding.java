/*
 * Base binding for a SwitchItem shown on a SwitchCompat, kept in mItem, with the view exposed as
 * swtch. The inflate overloads build the concrete binding from LayoutIds.switchItem, and the
 * three-argument one passes the library's default binding component. The cast on the result
 * assumes that layout maps to a SwitchItemBinding subclass.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.SwitchItem;

public abstract class SwitchItemBinding extends ViewDataBinding {

  protected SwitchItem mItem;

  public final SwitchCompat swtch;

  protected SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat swtch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swtch = swtch;
  }

  public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (SwitchItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.switchItem,
        root, attachToRoot, component);
  }

}

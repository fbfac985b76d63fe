/*
 * Base binding for a RadioGroup filled from a GroupItem, kept in mItem, with the group exposed as
 * radioGroup. The inflate overloads build the concrete binding from LayoutIds.radioGroup, and the
 * three-argument one passes the library's default binding component. The cast on the result
 * assumes that layout maps to a RadioGroupBinding subclass.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.GroupItem;

public abstract class RadioGroupBinding extends ViewDataBinding {

  protected GroupItem mItem;

  public final RadioGroup radioGroup;

  protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
  }

  public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (RadioGroupBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.radioGroup, root, attachToRoot, component);
  }

}

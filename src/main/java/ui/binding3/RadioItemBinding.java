/*
 * Base binding for a SwitchItem shown as a radio option, kept in mItem. It exposes no view field
 * and declares setItem abstract, so callers can set the item without the concrete type. The
 * inflate overloads build it from LayoutIds.radioItem, and the three-argument one passes the
 * library's default component.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.SwitchItem;

public abstract class RadioItemBinding extends ViewDataBinding {

  protected SwitchItem mItem;

  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (RadioItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.radioItem, root,
        attachToRoot, component);
  }

  public abstract void setItem(SwitchItem item);

}

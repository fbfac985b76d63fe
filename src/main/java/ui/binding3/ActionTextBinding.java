/*
 * Base binding for a layout with one TextView that shows a HeaderItem, kept in mItem, with the
 * view exposed as textView. The inflate overloads build the concrete binding from
 * LayoutIds.actionText, and the three-argument one passes the library's default binding component.
 * The cast on the result assumes that layout maps to an ActionTextBinding subclass.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.HeaderItem;

public abstract class ActionTextBinding extends ViewDataBinding {

  protected HeaderItem mItem;

  public final TextView textView;

  protected ActionTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static ActionTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ActionTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.actionText, root, attachToRoot, component);
  }

}

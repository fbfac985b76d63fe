/*
 * Base binding for a TextView styled from a TextItem, kept in mItem, with the view exposed as
 * tview. The inflate overloads build the concrete binding from LayoutIds.colorText, and the
 * three-argument one passes the library's default binding component. The cast on the result
 * assumes that layout maps to a ColorTextBinding subclass.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding2.LayoutIds;
import ui.menu.TextItem;

public abstract class ColorTextBinding extends ViewDataBinding {

  protected TextItem mItem;

  public final TextView tview;

  protected ColorTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tview = tview;
  }

  public static ColorTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ColorTextBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.colorText,
        root, attachToRoot, component);
  }

}

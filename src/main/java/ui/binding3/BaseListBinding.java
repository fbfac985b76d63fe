package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

import ui.binding2.LayoutIds;
import ui.menu.TitleItem;

/**
 * Holds a TitleItem model, but declares no abstract setter for it.
 */
public abstract class BaseListBinding extends n_2 {
  protected TitleItem viewModel;

  protected BaseListBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static BaseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, f_2.d());
  }

  @Deprecated
  public static BaseListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast assumes listLayout produces a BaseListBinding. Any other layout throws
    // ClassCastException.
    return (BaseListBinding) n_2.I0(inflater, LayoutIds.listLayout, parent, attachToParent, component);
  }
}

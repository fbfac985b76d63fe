package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.databinding.n_2;

import ui.binding2.LayoutIds;
import ui.menu.CheckableItem;

/**
 * The view model is stored here and is set through the subclass's setViewModel.
 */
public abstract class BaseSwitchBinding extends n_2 {
  protected CheckableItem viewModel;

  protected BaseSwitchBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public static BaseSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates using the default component from f_2.d().
    return inflateWithComponent(inflater, parent, attachToParent, f_2.d());
  }

  @Deprecated
  public static BaseSwitchBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // The cast assumes switchLayout produces a BaseSwitchBinding. Any other layout throws
    // ClassCastException.
    return (BaseSwitchBinding) n_2.I0(inflater, LayoutIds.switchLayout, parent, attachToParent, component);
  }
}

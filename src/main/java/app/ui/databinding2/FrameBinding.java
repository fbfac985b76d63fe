/*
 * Base binding for the frame layout, holding a ColoredNameItem that a subclass writes into its
 * views. Static helpers inflate LayoutIds.FRAME through data binding and return the result typed
 * as this class.
 */
package app.ui.databinding2;

import app.listitems.ColoredNameItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoppinglist.LayoutIds;

public abstract class FrameBinding extends ViewDataBinding {
  /**
   * Written through the subclass setter, which also marks it dirty and requests a rebind.
   */
  @Bindable
  protected ColoredNameItem viewModel;

  protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates with the default component from DataBindingUtil; the four-argument form does the
   * inflation.
   */
  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FrameBinding>inflateInternal(inflater, LayoutIds.FRAME, parent, attachToParent, component);
  }
}

/*
 * Declares the binding for a layout whose root is a single text view, bound to a SandboxLogLevel.
 * The inflate methods inflate LayoutIds.singleText and return this binding, with inflate using the
 * default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import sandbox.logging.SandboxLogLevel;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Named viewModel, but the subclass writes it through setModel.
   */
  @Bindable
  protected SandboxLogLevel viewModel;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    // The cast relies on the singleText layout mapping to this binding type.
    return (SingleTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.sandbox.di.LayoutIds.singleText, parent, attachToParent, _bindingComponent);
  }
}

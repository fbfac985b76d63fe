/*
 * Declares the binding for a layout with two TextInputView fields, bound to a
 * SandboxLoggingParameter. The static inflate methods inflate LayoutIds.twoInput and cast the
 * result to this type, leaving view mapping and binding to a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.ixtafen.core.ui.inputview.TextInputView;

import sandbox.logging.SandboxLoggingParameter;

public abstract class TwoInputBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextInputView firstInput;

  @NonNull
  public final TextInputView secondInput;

  @Bindable
  protected SandboxLoggingParameter viewModel;

  /**
   * Stores the two inputs by position, first then second.
   */
  protected TwoInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputView firstInput, TextInputView secondInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  @NonNull
  public static TwoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoInputBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    return (TwoInputBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.sandbox.di.LayoutIds.twoInput, parent, attachToParent, _bindingComponent);
  }
}

/*
 * Base binding for an input layout with label and hint texts around a TextInputView, each held as
 * a final field. Inflation uses DataBindingKeys.textInputLayout, and TextInputLayoutBindingImpl
 * maps its tagged views onto these fields.
 */
package app.ui.databinding;

import app.ui.DataBindingKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.inputview.TextInputView;

public abstract class AbstractTextInputLayoutBinding extends ViewDataBinding {
  public final TextView labelText;
  public final TextView hintText;
  public final TextInputView inputView;

  /**
   * Parameter order is label, hint, input; the subclass casts its bindings entries in that order.
   */
  protected AbstractTextInputLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView labelText, TextView hintText, TextInputView inputView) {
    super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.hintText = hintText;
    this.inputView = inputView;
  }

  @NonNull
  public static AbstractTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards root and attachToRoot as given.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractTextInputLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The inflated view joins root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<AbstractTextInputLayoutBinding>inflateInternal(inflater, DataBindingKeys.textInputLayout, root, attachToRoot, bindingComponent);
  }
}

/*
 * Base binding for a code entry layout that holds a CodeViewContainer plus title, subtitle and
 * error texts as final fields. Inflation uses the layout registered as
 * DataBindingKeys.codeInputLayout, and CodeInputLayoutBindingImpl supplies the views it finds
 * there.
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

import com.ixtafen.core.ui.pincode.CodeViewContainer;

public abstract class AbstractCodeInputLayoutBinding extends ViewDataBinding {
  public final CodeViewContainer codeContainer;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView errorText;

  /**
   * Each view parameter is stored in the field of the same name; subclasses must keep their cast
   * order matched to this list.
   */
  protected AbstractCodeInputLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      CodeViewContainer codeContainer, TextView titleText, TextView subtitleText,
      TextView errorText) {
    super(bindingComponent, root, localFieldCount);
    this.codeContainer = codeContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
  }

  @NonNull
  public static AbstractCodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component taken from DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractCodeInputLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // root and attachToRoot go straight to the inflater, so the view is attached only when root is
    // non-null and attachToRoot is true.
    return ViewDataBinding.<AbstractCodeInputLayoutBinding>inflateInternal(inflater, DataBindingKeys.codeInputLayout, root, attachToRoot, bindingComponent);
  }
}

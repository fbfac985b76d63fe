/*
 * Base binding for a layout with two button containers and two buttons, each exposed as a final
 * field and inflated from the layout registered as DataBindingKeys.buttonsLayout. Subclasses such
 * as ButtonsLayoutBindingImpl supply the views already found in the inflated tree.
 */
package app.ui.databinding;

import app.ui.DataBindingKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonsLayoutBinding extends ViewDataBinding {
  public final LinearLayout leftButtonContainer;
  public final LinearLayout rightButtonContainer;
  public final Button primaryButton;
  public final Button secondaryButton;

  /**
   * localFieldCount is passed on to ViewDataBinding; the subclass passes 0 because it observes no
   * fields.
   */
  protected AbstractButtonsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout leftButtonContainer, LinearLayout rightButtonContainer,
      Button primaryButton, Button secondaryButton) {
    super(bindingComponent, root, localFieldCount);
    this.leftButtonContainer = leftButtonContainer;
    this.rightButtonContainer = rightButtonContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static AbstractButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractButtonsLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is always detached and the
    // caller must add it to a view tree itself.
    return ViewDataBinding.<AbstractButtonsLayoutBinding>inflateInternal(inflater, DataBindingKeys.buttonsLayout, null, false, bindingComponent);
  }
}

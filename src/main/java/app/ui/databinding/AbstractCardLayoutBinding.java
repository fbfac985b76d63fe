/*
 * Base binding for a card layout with a ConstraintLayout root, header, body and footer texts, and
 * positive and negative buttons, each held as a final field. The static inflate methods build it
 * from the layout registered as DataBindingKeys.cardLayout, and CardLayoutBindingImpl supplies the
 * concrete views.
 */
package app.ui.databinding;

import app.ui.DataBindingKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout cardRoot;
  public final TextView headerText;
  public final TextView bodyText;
  public final TextView footerText;
  public final Button positiveButton;
  public final Button negativeButton;

  /**
   * Fields are assigned in parameter order, so subclasses must pass the views in exactly this
   * sequence.
   */
  protected AbstractCardLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout cardRoot, TextView headerText, TextView bodyText, TextView footerText,
      Button positiveButton, Button negativeButton) {
    super(bindingComponent, root, localFieldCount);
    this.cardRoot = cardRoot;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public static AbstractCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateWithComponent with DataBindingUtil's default component; root and attachToRoot
    // are passed through unchanged.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractCardLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the inflated card is added to root. Otherwise a
    // given root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<AbstractCardLayoutBinding>inflateInternal(inflater, DataBindingKeys.cardLayout, root, attachToRoot, bindingComponent);
  }
}

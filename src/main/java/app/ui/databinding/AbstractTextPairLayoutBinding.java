/*
 * Base binding for a layout with two TextViews, firstText and secondText, inflated from
 * DataBindingKeys.textPairLayout. TextPairScrollLayoutBindingImpl is one subclass, and it also
 * keeps a ScrollView of its own.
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

public abstract class AbstractTextPairLayoutBinding extends ViewDataBinding {
  public final TextView firstText;
  public final TextView secondText;

  /**
   * Stores the two views in parameter order, first then second.
   */
  protected AbstractTextPairLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView firstText, TextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static AbstractTextPairLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractTextPairLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<AbstractTextPairLayoutBinding>inflateInternal(inflater, DataBindingKeys.textPairLayout, root, attachToRoot, bindingComponent);
  }
}

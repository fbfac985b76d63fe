/*
 * Base binding for a layout with a title, an icon and a subtitle, exposed as final fields and
 * inflated from DataBindingKeys.textImageLayout. TextImageLayoutBindingImpl supplies the views and
 * keeps the root layout for itself.
 */
package app.ui.databinding;

import app.ui.DataBindingKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextImageLayoutBinding extends ViewDataBinding {
  public final TextView titleText;
  public final ImageView iconImage;
  public final TextView subtitleText;

  /**
   * Stores the three views in parameter order: title, icon, subtitle.
   */
  protected AbstractTextImageLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView titleText, ImageView iconImage, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static AbstractTextImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractTextImageLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The view is attached to root only when root is non-null and attachToRoot is true; otherwise
    // the caller adds it.
    return ViewDataBinding.<AbstractTextImageLayoutBinding>inflateInternal(inflater, DataBindingKeys.textImageLayout, root, attachToRoot, bindingComponent);
  }
}

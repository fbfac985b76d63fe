/*
 * Base binding for a layout with a title, an action button, an icon and a caption, each held as a
 * final field. The static inflate methods inflate DataBindingKeys.textButtonImageLayout, and
 * TextButtonImageLayoutBindingImpl maps the views it finds onto these fields.
 */
package app.ui.databinding;

import app.ui.DataBindingKeys;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextButtonImageLayoutBinding extends ViewDataBinding {
  public final TextView titleText;
  public final Button actionButton;
  public final ImageView iconImage;
  public final TextView captionText;

  /**
   * Parameter order fixes which field each view lands in: title, button, icon, caption; the
   * subclass casts its bindings array entries to match.
   */
  protected AbstractTextButtonImageLayoutBinding(Object bindingComponent, View root,
      int localFieldCount, TextView titleText, Button actionButton, ImageView iconImage,
      TextView captionText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.captionText = captionText;
  }

  @NonNull
  public static AbstractTextButtonImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards the rest.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractTextButtonImageLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // root may be null; the view is attached to it only when root is non-null and attachToRoot is
    // true.
    return ViewDataBinding.<AbstractTextButtonImageLayoutBinding>inflateInternal(inflater, DataBindingKeys.textButtonImageLayout, root, attachToRoot, bindingComponent);
  }
}

/*
 * Base binding for a layout with an icon and a label, held as final fields and inflated from
 * DataBindingKeys.imageTextLayout; ImageTextLayoutBindingImpl fills them from the tagged views.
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

public abstract class AbstractImageTextLayoutBinding extends ViewDataBinding {
  public final ImageView iconImage;
  public final TextView labelText;

  /**
   * Only assigns the two views once ViewDataBinding is set up; no binding work runs here.
   */
  protected AbstractImageTextLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public static AbstractImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AbstractImageTextLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The view is added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<AbstractImageTextLayoutBinding>inflateInternal(inflater, DataBindingKeys.imageTextLayout, root, attachToRoot, bindingComponent);
  }
}

/*
 * Declares the binding for a list row of one ImageView and one TextView, bound to a ListItem. The
 * static inflate methods inflate the itemImageText layout and return its binding, with inflate
 * using the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import illustrations.ListItem;

public abstract class ItemImageTextBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected ListItem item;

  protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates LayoutIds.itemImageText through inflateInternal with the given component; the cast
   * relies on that layout mapping to this binding type.
   */
  @Deprecated
  @NonNull
  public static ItemImageTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object _bindingComponent) {
    return (ItemImageTextBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.sandbox.di.LayoutIds.itemImageText, parent, attachToParent, _bindingComponent);
  }
}

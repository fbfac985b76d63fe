/*
 * Base binding for a title bar with close, menu and back icons and a title text, driven by one
 * bindable TextResource that the subclass writes into the title.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;

public abstract class IconTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected TextResource resource;

  protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ImageView menuIcon, ImageView backIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.menuIcon = menuIcon;
    this.backIcon = backIcon;
    this.titleText = titleText;
  }

  /**
   * Implementations store the resource, mark it dirty and request a rebind; the view itself is
   * updated later in executeBindings.
   */
  public abstract void setResource(@Nullable TextResource resource);
}

/*
 * Exposes the logo image and name text of the chain layout. Its static helpers inflate
 * LayoutIds.CHAIN through data binding and return the result cast to this type.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.stores.ui.ChainImageView;
import shoppinglist.LayoutIds;

public abstract class ChainBinding extends ViewDataBinding {
  @NonNull
  public final ChainImageView logoImage;

  @NonNull
  public final TextView nameText;

  protected ChainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChainImageView logoImage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  /**
   * Delegates with the default component set on DataBindingUtil. Parent supplies layout params,
   * and the view is attached to it only when attachToParent is true.
   */
  @NonNull
  public static ChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ChainBinding>inflateInternal(inflater, LayoutIds.CHAIN, parent, attachToParent, component);
  }
}

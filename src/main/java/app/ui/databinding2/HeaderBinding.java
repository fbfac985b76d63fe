/*
 * Base binding for the header layout, with three text views and a ProductViewModel that a subclass
 * binds. Static helpers inflate LayoutIds.HEADER and return the binding typed as this class.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoppinglist.LayoutIds;
import stores.tiles.ProductViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The subclass observes this model and reacts to its awaiting-update and selected changes; it is
   * assigned through the subclass setter.
   */
  @Bindable
  protected ProductViewModel viewModel;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the three-argument form passes the default
   * component from DataBindingUtil.
   */
  @NonNull
  @Deprecated
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, LayoutIds.HEADER, parent, attachToParent, component);
  }
}

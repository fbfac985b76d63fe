/*
 * Abstract binding that holds the three views of the chain card layout and inflates that layout
 * through the data binding runtime. Callers normally use the three-argument inflate, which
 * forwards to the deprecated overload with the default binding component, and the concrete
 * subclass fills the view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.storefinder.BindingLayouts;

import com.ixtafen.stores.ui.ChainImageView;

public abstract class ChainCardBinding extends ViewDataBinding {
  public final ChainImageView chainImageView;

  public final TextView nameText;

  public final TextView detailText;

  protected ChainCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChainImageView chainImageView, TextView nameText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chainImageView = chainImageView;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as its default.
   */
  public static ChainCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChainCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // BindingLayouts.CHAIN_CARD selects the layout, and inflateInternal both inflates it and
    // creates the matching binding object.
    return ViewDataBinding.inflateInternal(inflater, BindingLayouts.CHAIN_CARD, parent, attachToParent, component);
  }
}

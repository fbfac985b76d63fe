/*
 * Abstract binding for a selectable chain list row. It holds the row's container, chain image,
 * name text and an extra image view, plus the ChainItem view model that the concrete subclass
 * reads when binding. Rows are inflated through the static inflate pair with the CHAIN_ITEM
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.listing.ChainItem;
import app.storefinder.BindingLayouts;

import com.ixtafen.stores.ui.ChainImageView;

public abstract class ChainItemBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  public final ConstraintLayout container;

  public final ChainImageView chainImageView;

  public final TextView nameText;

  /**
   * Written only by the subclass's setViewModel. It stays null until a view model is set, and
   * while it is null the subclass binds empty values.
   */
  protected ChainItem viewModel;

  protected ChainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, ConstraintLayout container, ChainImageView chainImageView,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.chainImageView = chainImageView;
    this.nameText = nameText;
  }

  public static ChainItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Falls back to the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChainItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, BindingLayouts.CHAIN_ITEM, parent, attachToParent, component);
  }
}

/*
 * Base binding for a shopping-list item row. It exposes the row's eleven views (two barriers, two
 * image views, a check box, an amount switcher, an offer label, a container and three texts) and a
 * ShoppingListItemModel that a subclass binds. Static helpers inflate LayoutIds.SHOPPING_LIST_ITEM
 * and return the binding typed as this class, and getViewModel reads back the stored model.
 */
package app.ui.databinding2;

import app.listitems.ShoppingListItemModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.shoppinglist.AmountSwitcherView;
import com.ixtafen.shoppinglist.OfferLabelView;
import shoppinglist.LayoutIds;

public abstract class ShoppingListItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AmountSwitcherView amountSwitcher;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final OfferLabelView offerLabel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ShoppingListItemModel viewModel;

  /**
   * The parameter order differs from the field order: subclasses must pass views in this parameter
   * order, where, for example, the bottom barrier comes after the subtitle text.
   */
  protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AmountSwitcherView amountSwitcher, CheckBox checkBox, ImageView iconView,
      OfferLabelView offerLabel, LinearLayout container, TextView titleText, TextView subtitleText,
      Barrier bottomBarrier, ImageView arrowIcon, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.amountSwitcher = amountSwitcher;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.offerLabel = offerLabel;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomBarrier = bottomBarrier;
    this.arrowIcon = arrowIcon;
    this.priceText = priceText;
  }

  /**
   * Returns null until a model has been stored.
   */
  @Nullable
  public ShoppingListItemModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses DataBindingUtil's default component. Parent supplies layout params and receives the view
   * only when attachToParent is true.
   */
  @NonNull
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, LayoutIds.SHOPPING_LIST_ITEM, parent, attachToParent, component);
  }
}

/*
 * Base binding for a store item layout shown with a CouponDetailsViewModel. It holds final
 * references to nine views and sub-bindings, each set once in the constructor, and declares the
 * view-model setter for the subclass. It also provides static inflate methods that build an
 * instance from LayoutIds.storeItem.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.DividerView;
import com.ixtafen.stores.ui.ChainImageView;
import app.coupons4.CouponDetailsViewModel;
import app.navigation3.LayoutIds;

public abstract class StoreItemBinding extends ViewDataBinding {
  protected StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChainImageView logoImage, TextView nameView, TextView priceView, ImageView badgeImage,
      PriceTagBinding includedBinding, TextView statusView, Group detailsGroup,
      DividerView dividerView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.nameView = nameView;
    this.priceView = priceView;
    this.badgeImage = badgeImage;
    this.includedBinding = includedBinding;
    this.statusView = statusView;
    this.detailsGroup = detailsGroup;
    this.dividerView = dividerView;
    this.footerView = footerView;
  }

  public final ChainImageView logoImage;

  public final TextView nameView;

  public final TextView priceView;

  public final ImageView badgeImage;

  /**
   * Binding for an included price-tag layout. It is marked nullable, so code that uses it has to
   * check for null first.
   */
  @Nullable
  public final PriceTagBinding includedBinding;

  public final TextView statusView;

  public final Group detailsGroup;

  public final DividerView dividerView;

  public final TextView footerView;

  /**
   * Set through the subclass's setViewModel, which accepts null, and read on each binding pass.
   */
  protected CouponDetailsViewModel viewModel;

  public abstract void setViewModel(@Nullable CouponDetailsViewModel viewModel);

  /**
   * attachToRoot follows LayoutInflater: true with a non-null root adds the inflated views to root
   * and returns the binding for them.
   */
  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent() to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a <code>bindingComponent</code> and delegates to {@link
   * ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
   */
  @Deprecated
  @NonNull
  public static StoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while LayoutIds.storeItem resolves to a StoreItemBinding subclass;
    // otherwise a ClassCastException is thrown.
    return (StoreItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.storeItem, root, attachToRoot, bindingComponent);
  }
}

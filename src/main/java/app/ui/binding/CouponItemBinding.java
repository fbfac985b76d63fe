/*
 * Declares the views and view model slot of a coupon list item layout, with static factories that
 * inflate that layout and return its binding. A concrete subclass fills the final view fields
 * through the protected constructor and applies the view model in its bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.coupons5.CouponItemViewModel;

public abstract class CouponItemBinding extends androidx.databinding.ViewDataBinding {
        public final app.ui.binding.CouponPriceTagBinding couponPriceTag;
  public final android.widget.Button actionButton;
  public final com.ixtafen.stores.ui.ChainImageView chainImage;
  public final android.widget.ImageView logoImage;
  public final android.widget.TextView priceText;
  public final android.widget.TextView subtitleText;
    protected CouponItemViewModel viewModel;

  protected CouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button actionButton
    , com.ixtafen.stores.ui.ChainImageView chainImage
    , android.widget.ImageView logoImage
    , android.widget.TextView priceText
    , app.ui.binding.CouponPriceTagBinding couponPriceTag
    , android.widget.TextView subtitleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.chainImage = chainImage;
    this.logoImage = logoImage;
    this.priceText = priceText;
    this.couponPriceTag = couponPriceTag;
    this.subtitleText = subtitleText;
  }
    public CouponItemViewModel getViewModel() {
      return viewModel;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil, so binding adapters come from
     * whatever component is installed there.
     */
    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
    Object componentRef ) {
        // inflateInternal inflates the couponItem layout, attaching it to root only when
        // attachToRoot is true; the cast relies on that layout producing a CouponItemBinding.
        return (CouponItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.coupon.LayoutIds.couponItem, root, attachToRoot, componentRef);
    }
}

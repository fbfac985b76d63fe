/*
 * Binds a detail header layout to a CouponDetailsViewModel and passes its price tag model to an
 * included CouponPriceTagBinding. Notifications from the view model (local field 1) and from the
 * included binding (local field 0) arrive in onFieldChange, which sets one bit per source in
 * mDirtyFlags; setViewModel and invalidateAll set their own bits. executeBindings later takes and
 * clears those bits under the object lock, reads only the getters whose masks match, writes the
 * values into the views, and ends by running the included binding's pending work. All flag access
 * is synchronized on the binding, so a notification from another thread can mark work while a pass
 * is being applied.
 */
package app.ui.binding;

import android.view.View;

public class ChainDetailBindingImpl extends DetailHeaderBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray includedViewIds;
  static {
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    // Layout index 0 holds one include, coupon_price_tag, whose binding mapBindings stores in slot
    // 7.
    includes.setIncludes(0, new String[]{"coupon_price_tag"}, new int[]{7}, new int[]{app.coupon.LayoutIds.couponPriceTag});
    includedViewIds = new android.util.SparseIntArray();
    // These views are found by id rather than by binding tag and get slots 8 and 9, so the count
    // of 10 passed to mapBindings covers slots 0 to 9.
    includedViewIds.put(app.coupon.ViewIds.divider, 8);
    includedViewIds.put(app.coupon.ViewIds.labelText, 9);
  }
  /**
   * Bits: 1 is the included price tag, 2 the view model reference or anyProperty, 4 to 0x80 one
   * view model property each, and 0x100 a full invalidation; the starting -1 is overwritten by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public ChainDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, includedViewIds));
  }
  /**
   * Each cast takes the object mapBindings placed at that slot, so the numbers must agree with
   * includes and includedViewIds.
   */
  private ChainDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2,
        (com.ixtafen.stores.ui.ChainImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (app.ui.binding.CouponPriceTagBinding) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (com.ixtafen.core.ui.DividerView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.chainImage.setTag(null);
    this.nameView.setTag(null);
    this.logoView.setTag(null);
    // Marks the included binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.includedView);
    this.priceView.setTag(null);
    this.group.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    // invalidate flag and pending bindings
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 appears in every mask of executeBindings, so the next pass rereads every getter
        // and rewrites every view; the included binding is invalidated too so its own views
        // refresh.
        mDirtyFlags = 256L;
    }
    includedView.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Work is pending while any own bit is set or the included binding still has unapplied
        // changes.
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    if (includedView.hasPendingBindings()){ 
        return true; 
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the included price tag and field 1 the view model registered in setViewModel; any
    // other id is reported as unhandled.
    switch (localFieldId) {
        case 0 :
            return onChangePriceTag((app.ui.binding.CouponPriceTagBinding) object, fieldId);
        case 1 :
            return onChangeChain((app.coupon.details.CouponDetailsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePriceTag(app.ui.binding.CouponPriceTagBinding priceTag, int fieldId) {
    // Bit 1 lies outside 0x1fe, so such a change reads no getter and only leads to the included
    // binding's pass at the end of executeBindings.
    if (fieldId == app.coupon.BindingVariables.anyProperty) {
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeChain(app.coupon.details.CouponDetailsViewModel viewModel, int fieldId) {
    // anyProperty sets bit 2, which every mask contains, so the whole header refreshes; a named
    // property sets one bit used by only its getter and view. Unknown field ids return false, so
    // no rebind is scheduled.
    if (fieldId == app.coupon.BindingVariables.anyProperty) {
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.discountText) {
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.campaignId) {
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.couponId) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.validity) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.chain) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.description) {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
        if (app.coupon.BindingVariables.viewModel == variableId) {
            setViewModel((app.coupon.details.CouponDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
    }

    @Override
    public void setViewModel(app.coupon.details.CouponDetailsViewModel ViewModel) {
        // Moves observation from the previous view model to the new one under local field 1, so
        // its later property notifications reach onChangeChain.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a notification arriving during
        // the pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.coupon.details.CouponDetailsViewModel viewModel = this.viewModel;
        String viewModelCouponId3 = null;
        com.ixtafen.stores.domain.Chain viewModelChain = null;
        String viewModelCampaignId3 = null;
        java.lang.String viewModelDescription5 = null;
        app.campaign.PriceTag viewModelValidity = null;
        com.ixtafen.core.resources.TextResource viewModelDiscountText = null;

        // 0x1fe is every bit except 1. Each inner mask is 0x100 plus 2 plus one property bit: a
        // campaignId notice sets 8, only 0x10a matches, so only getTitleText is read and only
        // priceView is written. With a null viewModel every local stays null and the views get
        // null.
        if ((dirtyFlags & 0x1feL) != 0) {



                if ((dirtyFlags & 0x112L) != 0) {
                        if(viewModel != null) {
                            viewModelCouponId3 = viewModel.getImageUrl();
                        }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                        if(viewModel != null) {
                            viewModelChain = viewModel.getChain();
                        }
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                        if(viewModel != null) {
                            viewModelCampaignId3 = viewModel.getTitleText();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        if(viewModel != null) {
                            viewModelDescription5 = viewModel.getDescriptionText();
                        }
                }
                if ((dirtyFlags & 0x106L) != 0) {
                        if(viewModel != null) {
                            viewModelDiscountText = viewModel.getDiscountText();
                        }
                }
                if ((dirtyFlags & 0x122L) != 0) {
                        if(viewModel != null) {
                            viewModelValidity = viewModel.getValidity();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x142L) != 0) {

            // Write masks repeat the read masks, so a view is only touched when its value was read
            // in this pass.
            app.binding2.ViewAdaptersKt.setChainImage(this.chainImage, viewModelChain);
            this.chainImage.setChain(viewModelChain);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelDescription5);
            // The same description string also drives the group's visibility through
            // setVisibleIfNotNull.
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.group, viewModelDescription5);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // The placeholder drawable is resolved from logoView's own context whenever this mask
            // matches.
            app.binding2.ImageViewExtensionsKt.loadImage(this.logoView, viewModelCouponId3, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoView.getContext(), app.coupon.DrawableIds.placeholder), 0.0f, 0, false, false, null, null, null);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The included binding only stores the model here; its views change when
            // executeBindingsOn runs below.
            this.includedView.setPriceModel(viewModelValidity);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelCampaignId3);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.footerView, viewModelDiscountText);
        }
        // Runs last so the included binding applies the price model set above, along with any
        // change it flagged itself, in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedView);
    }
}

/*
 * Fills a coupon list item card from a CouponItemViewModel, hands the model's price tag to an
 * included CouponPriceTagBinding, and routes taps on the card to the view model. setViewModel
 * stores the model and sets a dirty bit; executeBindings later reads all six values together,
 * writes them to the views, then runs the included binding. The card's click listener is attached
 * once, on the pass after invalidateAll, and looks up the current view model only when a tap
 * arrives.
 */
package app.ui.binding;

import android.view.View;

import app.coupons5.CouponItemViewModel;

public class CouponItemBindingImpl extends CouponItemBinding implements app.ui.callbacks.SpacerClickCallbacks.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
  private static final android.util.SparseIntArray includedViewIds;
  static {
    includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    // Layout index 1, the container, holds the coupon_price_tag include in slot 7; no view is
    // found by id alone, so includedViewIds is null.
    includes.setIncludes(1, new String[]{"coupon_price_tag"}, new int[]{7}, new int[]{app.coupon.LayoutIds.couponPriceTag});
    includedViewIds = null;
  }
  private final androidx.cardview.widget.CardView card;
  private final androidx.constraintlayout.widget.ConstraintLayout container;
  private final android.view.View.OnClickListener clickListener;
  /**
   * Bits: 1 a change in the included binding, 2 a new view model, 4 a full invalidation set by
   * invalidateAll from the constructor.
   */
  private long mDirtyFlags = -1L;
  public CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, includedViewIds));
  }
  private CouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[6]
        , (com.ixtafen.stores.ui.ChainImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (app.ui.binding.CouponPriceTagBinding) bindings[7]
        , (android.widget.TextView) bindings[4]
        );
    this.actionButton.setTag(null);
    this.chainImage.setTag(null);
    this.logoImage.setTag(null);
    this.card = (androidx.cardview.widget.CardView) bindings[0];
    this.card.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.priceText.setTag(null);
    setContainedBinding(this.couponPriceTag);
    this.subtitleText.setTag(null);
    setRootTag(root);
        // Built with this binding as handler and id 1; the same listener instance is set on the
        // card and never replaced.
        clickListener = new app.ui.callbacks.SpacerClickCallbacks(this, 1);
    // invalidate flag and pending bindings
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 matches both the view model mask 0x6 and the mask 0x4 that attaches the click
        // listener.
        mDirtyFlags = 0x4L;
    }
    couponPriceTag.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    if (couponPriceTag.hasPendingBindings()){ 
        return true; 
    }

    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only the included price tag is observed; the view model is stored without registration, so
    // changes inside it cause no rebind until setViewModel is called again.
    switch (localFieldId) {
        case 0 :
            return onChangePriceTag((app.ui.binding.CouponPriceTagBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePriceTag(app.ui.binding.CouponPriceTagBinding priceTag, int fieldId) {
    // Bit 1 is outside both masks in executeBindings, so it only leads to the included binding's
    // pass at the end.
    if (fieldId == app.coupon.BindingVariables.anyProperty) {
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
        if (app.coupon.BindingVariables.viewModel == variableId) {
            setViewModel((CouponItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        CouponItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reading the field at click time means a view model set later is used without touching
        // the listener; with no view model the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCouponClick();
        }
    }

    public void setViewModel(CouponItemViewModel ViewModel) {
        // A null model is accepted; the next pass then passes null values and false to every view.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CouponItemViewModel viewModel = this.viewModel;
        boolean viewModelActive = false;
        com.ixtafen.core.resources.TextResource viewModelTitle = null;
        app.campaign.PriceTag viewModelImage = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelBrandName = null;
        com.ixtafen.stores.domain.Chain viewModelChain = null;

        // All six getters share one mask, so any trigger rereads them all: setViewModel gives
        // dirtyFlags 2, 2 & 6 is non-zero, and every view below is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {



                if(viewModel != null) {


                    viewModelActive = viewModel.isActive();
                    viewModelTitle = viewModel.getTitle();
                    viewModelImage = viewModel.getImage();
                    viewModelDescription = viewModel.getDescription();
                    viewModelBrandName = viewModel.getBrandName();
                    viewModelChain = viewModel.getChain();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.actionButton, viewModelActive);
            app.binding2.ViewAdaptersKt.setChainImage(this.chainImage, viewModelChain);
            this.chainImage.setChain(viewModelChain);
            app.binding2.ImageViewExtensionsKt.loadImage(this.logoImage, viewModelDescription, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoImage.getContext(), app.coupon.DrawableIds.placeholder), 0.0f, 0, false, false, null, null, null);
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.priceText, viewModelTitle);
            this.couponPriceTag.setPriceModel(viewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelBrandName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on bit 4, since the listener instance never changes between passes.
            this.card.setOnClickListener(this.clickListener);
        }
        // Runs the included binding's pending work, including the price model passed in above.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.couponPriceTag);
    }
}

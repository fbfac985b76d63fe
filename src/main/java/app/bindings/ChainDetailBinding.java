/*
 * setViewModel registers the view model as observed local field 1 and sets 0x2. The view model's
 * property notifications then arrive through onFieldChange and onChainChanged. executeBindings
 * copies the bits and calls only the getters whose mask meets them, then writes the matching
 * views. It ends by running the included price tag's bindings, so the color and price item handed
 * over appear in the same pass. invalidateAll sets 0x100, which is in every view mask, and
 * invalidates the included binding as well.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.coupons4.CouponDetailsViewModel;
import navigation.ColorIds;
import app.navigation3.LayoutIds;
import app.navigation3.ViewIds;
import price.PriceItem;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

/**
 * Binds the detail layout to a CouponDetailsViewModel and passes color and price item on to
 * the included price tag. Each observed view-model property has its own dirty bit, so one property
 * change rewrites only the views that depend on it.
 */
public class ChainDetailBinding extends StoreItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten slots. The price tag include is nested in slot 0, the root layout, and its
        // binding takes slot 7.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                0
                , new String[] {"calgary_price_tag"}
                , new int[] {7}
                , new int[] {LayoutIds.calgary_price_tag});
        // The divider and price views carry ids but no expressions, so they are found by id into
        // slots 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dividerView, 8);
        sViewsWithIds.put(ViewIds.priceView, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ChainDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChainDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the onFieldChange switch: field 0 is the included
        // price tag, field 1 the view model.
        super(bindingComponent, root, 2
                , (ChainImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (ImageView) bindings[2]
                , (PriceTagBinding) bindings[7]
                , (TextView) bindings[1]
                , (Group) bindings[6]
                , (DividerView) bindings[8]
                , (TextView) bindings[3]
        );
        this.logoImage.setTag(null);
        this.nameView.setTag(null);
        this.badgeImage.setTag(null);
        // The included binding is attached as nested instead of having a view tag cleared.
        this.setContainedBinding(includedBinding);
        this.statusView.setTag(null);
        this.detailsGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerView.setTag(null);
        this.setRootTag(root);
        // Sets bit 0x100, so the first pass fills every view even when no view model has been set.
        invalidateAll();
    }
    private boolean onChangeIncludedBinding(PriceTagBinding radiiHandle, int fieldId) {
        // The 0x1 bit is in no mask of executeBindings, since the outer mask is 0x1fe. A price tag
        // change therefore only makes bindings pending, and the pass reaches executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChainChanged(CouponDetailsViewModel radiiHandle, int fieldId) {
        // Field id 0 sets 0x2, the same bit setViewModel uses, so every property is read again.
        // Unknown ids return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 302) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 75) {
            // Example: id 75 sets 0x40, which only the mask 0x142 contains. Only getChain is
            // called and only the logo image is rewritten.
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Dirty bits in the included binding also count as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        // The included binding is invalidated too, so its views redraw once executeBindingsOn
        // runs.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((PriceTagBinding) object, fieldId);
            case 1 :
                return onChainChanged((CouponDetailsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 327 sets the view model. Any other id returns false.
        if (327 == variableId) {
            setViewModel((CouponDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponDetailsViewModel Model) {
        // Registering first moves observation from the previous view model to the new one as field
        // 1. A null model just drops the registration.
        updateRegistration(1, Model);
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a notification arriving during the pass sets a
            // fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        CouponDetailsViewModel viewModel = this.viewModel;
        // viewModel.chain
        Chain viewModelChain = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.couponCode
        String viewModelCouponCode = null;
        // viewModel.couponId
        String viewModelCouponId = null;
        // viewModel.color
        ColorResource viewModelColor = null;
        // viewModel.description
        TextResource viewModelDescription = null;
        // viewModel.couponImage
        PriceItem viewModelCouponImage = null;
        // viewModel.campaignId
        String viewModelCampaignId = null;

        // 0x1fe covers bits 1 through 8, so any bit except the price tag's 0x1 leads into the
        // reads.
        if ((dirtyFlags & 0x1feL) != 0) {


            // Example: a snapshot of 0x40 passes only this test and the render test for 0x142, so
            // only the chain reaches a view.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chain
                        viewModelChain = viewModel.getChain();
                    }
            }
            // Computed once for the remaining reads; each read is still gated by its own mask.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.couponCode
                        viewModelCouponCode = viewModel.getCouponCode();
                    }
            }
            // The text of the name view and the details group's visibility both come from
            // getCouponDescription, under bits 0x2, 0x80 or 0x100.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.couponId
                        viewModelCouponId = viewModel.getCouponDescription();
                    }
            }
            if ((dirtyFlags & 0x102L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.couponImage
                        viewModelCouponImage = viewModel.getCouponImage();
                    }
            }
            if ((dirtyFlags & 0x10aL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.campaignId
                        viewModelCampaignId = viewModel.getCampaignId();
                    }
            }
        }
        if ((dirtyFlags & 0x142L) != 0) {

            ViewAdaptersKt.setChainImage(this.logoImage, viewModelChain);
            this.logoImage.setChain(viewModelChain);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelCouponId);
            ViewAdaptersKt.setVisibleIfNotNull(this.detailsGroup, viewModelCouponId);
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            // The campaign id is the image argument to loadImage, with a placeholder from
            // ColorIds.placeholder; the other arguments are constants.
            ImageViewExtensionsKt.loadImage(this.badgeImage, viewModelCampaignId, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.badgeImage.getContext(), ColorIds.placeholder), 0f, 0, false, false, null, null, null);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Color and price item sit under separate masks, so a change to one does not resend
            // the other to the included binding.
            this.includedBinding.setColor(viewModelColor);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            this.includedBinding.setPriceItem(viewModelCouponImage);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelCouponCode);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.footerView, viewModelDescription);
        }

        // Runs after setColor and setPriceItem, so the included tag shows the values set in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}

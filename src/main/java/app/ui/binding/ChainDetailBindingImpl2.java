/*
 * Binds a BaseCouponUnwrapViewModel to the views declared in ChainDetailBinding and sends a click
 * on submitButton to the view model's onUnwrap. Property notices from the view model set bits in
 * mDirtyFlags. executeBindings then snapshots those bits, calls only the getters whose bits are
 * set, and pushes each value to its view through the app's adapter functions. Bit 0x800 marks a
 * full invalidation, set by invalidateAll, which the constructor calls; it also drives the
 * one-time listener and window-inset setup. Every access to mDirtyFlags happens under the
 * binding's own monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.BR;
import app.coupon.R;

public class ChainDetailBindingImpl2 extends ChainDetailBinding implements app.ui.callbacks.ClickCallbacks.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an ID but no binding expression, given slots 9 to 11 after the bound views, which
     * occupy slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.endGuideline, 9);
        sViewsWithIds.put(R.id.startGuideline, 10);
        sViewsWithIds.put(R.id.animationView, 11);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once with this binding as handler and source id 1, and attached to submitButton only
     * during a full invalidation pass.
     */
    private final View.OnClickListener mClickCallback1;


    public ChainDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChainDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which setViewModel fills with the
        // view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.ixtafen.stores.ui.ChainImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.chainLogo.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.secondaryButton.setTag(null);
        this.priceText.setTag(null);
        this.balanceText.setTag(null);
        this.motionLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback1 = new app.ui.callbacks.ClickCallbacks(this, 1);
        // Schedules a first full pass, so the listener and insets are set up even before any view
        // model is supplied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending property bits without loss, because 0x800
                // appears in every read and update mask below.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.coupons3.BaseCouponUnwrapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.coupons3.BaseCouponUnwrapViewModel ViewModel1, int fieldId) {
        // BR._all and BR.data both set 0x1, the bit in every mask, so either one rereads all
        // properties.
        if (fieldId == BR._all || fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.accentColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.placeholderText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.footerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.actionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.couponValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.chain) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.headerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong
            // type fails at the cast.
            if (BR.viewModel == variableId) {
                setViewModel((app.coupons3.BaseCouponUnwrapViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(app.coupons3.BaseCouponUnwrapViewModel ViewModel) {
        // Moves observable slot 0 to the new object, so notices from the previous view model stop
        // reaching onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every property from the new view model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a notice arriving during this pass sets fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.coupons3.BaseCouponUnwrapViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelCouponValue = null;
        com.ixtafen.core.resources.TextResource viewModelActionText = null;
        com.ixtafen.core.resources.ColorResource viewModelAccentColor = null;
        String viewModelDescription = null;
        com.ixtafen.core.resources.TextResource viewModelTitle = null;
        com.ixtafen.stores.domain.Chain viewModelChain = null;
        com.ixtafen.core.resources.TextResource viewModelHeaderText = null;
        com.ixtafen.core.resources.TextResource viewModelFooterText = null;
        com.ixtafen.core.resources.TextResource viewModelPlaceholderText = null;
        String viewModelSubtitle = null;

        if ((dirtyFlags & 0xfffL) != 0) {
                // A getter runs only when its own bit, 0x1 or 0x800 is set and a view model
                // exists; without one the locals stay null and the adapters below receive null.
                if ((dirtyFlags & 0x811L) != 0 && viewModel != null) {
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                }
                // subtitle and couponValue share mask 0x861 (0x800 | 0x40 | 0x20 | 0x1) because
                // both feed the single loadImage call, so a change to either rereads both.
                if ((dirtyFlags & 0x861L) != 0 && viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.couponValue
                    viewModelCouponValue = viewModel.getCouponValue();
                }
                if ((dirtyFlags & 0x881L) != 0 && viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                if ((dirtyFlags & 0x901L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0xa01L) != 0 && viewModel != null) {
                    // read viewModel.chain
                    viewModelChain = viewModel.getChain();
                }
                if ((dirtyFlags & 0xc01L) != 0 && viewModel != null) {
                    // read viewModel.headerText
                    viewModelHeaderText = viewModel.getHeaderText();
                }
                if ((dirtyFlags & 0x809L) != 0 && viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getFooterText();
                }
                if ((dirtyFlags & 0x805L) != 0 && viewModel != null) {
                    // read viewModel.placeholderText
                    viewModelPlaceholderText = viewModel.getPlaceholderText();
                }
                if ((dirtyFlags & 0x803L) != 0 && viewModel != null) {
                    // read viewModel.accentColor
                    viewModelAccentColor = viewModel.getAccentColor();
                }
        }
        // Runs only on a full invalidation, that is after construction and any later
        // invalidateAll, never on a property notice.
        if ((dirtyFlags & 0x800L) != 0) {
            this.submitButton.setOnClickListener(mClickCallback1);
            app.ui.WindowInsetsKt.applyWindowInsetsPadding(this.motionLayout, Boolean.TRUE, null, null, false, false);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.submitButton, viewModelHeaderText);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.chainLogo, viewModelChain);
            this.chainLogo.setChain(viewModelChain);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            text.TextBindingAdapters.setText(this.subtitleText, viewModelDescription);
        }
        if ((dirtyFlags & 0x861L) != 0) {
            // subtitle is passed as the image source and the drawable derived from couponValue as
            // the third argument; the other arguments are fixed.
            app.binding2.ImageViewExtensionsKt.loadImage(this.iconView, viewModelSubtitle, null, text.Dimens.getDrawable(viewModelCouponValue), 0.0F, 0, true, false, null, null, null);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.secondaryButton, viewModelActionText);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.priceText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.balanceText, viewModelPlaceholderText);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            app.binding2.ViewAdaptersKt.setBackgroundColorResource(this.motionLayout, viewModelAccentColor);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.coupons3.BaseCouponUnwrapViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read once into a local, so a click with none set does nothing and a
        // concurrent setViewModel cannot swap it between the check and the call; sourceId is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onUnwrap();
        }
    }
}

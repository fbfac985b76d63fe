/*
 * Binds a coupon view model to a card that shows a chain image, an icon, a divider and a click
 * target, using view fields inherited from ChainItemBinding plus two kept here. Setting the model
 * ORs bit 0x1 into mDirtyFlags, and invalidateAll sets bit 0x2; each path then requests a rebind.
 * executeBindings later takes and clears the flags under the lock and pushes the model's values
 * into the views. The card's click listener is built with this object as its handler, and onClick
 * forwards to the model's onClick when a model is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChainCardBinding extends ChainItemBinding implements app.ui.click.ClickCallbacks.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to slot 4 of the bindings array, so that view is found by id rather than by
     * tag; the constructor passes slot 4 to the parent as the Space.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.coupon.ViewIds.n, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.view.View divider;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ChainCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array of views under the root, which the private constructor
        // then splits between parent and own fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChainCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 1 and 4 go to the parent's chain image, icon and Space, and slots 0 and 3 stay
        // here. A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.ixtafen.stores.ui.ChainImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[4]
            );
        // Tags are cleared on each bound view once the views have been mapped.
        this.chainImage.setTag(null);
        this.icon.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new app.ui.click.ClickCallbacks(this, 1);
        // Schedules the first full bind, which is the only path that attaches the card's click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value is replaced by bit 0x2
                // alone; executeBindings still refreshes every view, because both of its masks
                // include that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set, that is until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id U is accepted; any other id returns false and changes nothing, and
        // a value of the wrong type for U fails the cast.
        if (app.coupon.BindingVariables.U == variableId) {
            setChainItemViewModel((newsfeed.ui.CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChainItemViewModel(@Nullable newsfeed.ui.CouponViewModel ChainItemViewModel) {
        // The field is written outside the lock and only the flag change is synchronized; the
        // model is also reported as a changed property before the rebind is requested.
        this.viewModel = ChainItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.U);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing the flags under the lock means bits set while binding is
        // running are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCouponCode = null;
        newsfeed.ui.CouponViewModel viewModel = this.viewModel;
        boolean viewModelIsEnabled = false;
        com.ixtafen.stores.domain.Chain viewModelChain = null;

        // Example: after setChainItemViewModel only bit 0x1 is set, so 0x1 & 0x3 is nonzero and
        // every view is refreshed, while 0x1 & 0x2 is zero and the listener is not set again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the defaults stay in place: the chain image gets null, the icon
            // loads a null source and the divider gets false.
            if (viewModel != null) {
                viewModelIsEnabled = viewModel.isEnabled();
                viewModelCouponCode = viewModel.getCouponCode();
                viewModelChain = viewModel.getChain();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.chainImage, viewModelChain);
            this.chainImage.setChain(viewModelChain);
            // The coupon code string is passed as the icon's image source, along with drawable
            // DrawableIds.a taken from the icon's context; the other arguments are fixed.
            app.binding2.ImageViewExtensionsKt.loadImage(this.icon, viewModelCouponCode, null, compat.ColorCompat.getDrawable(this.icon.getContext(), app.coupon.DrawableIds.a), 0f, 0, false, false, null, null, null);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.divider, viewModelIsEnabled);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // the click listener is only attached on a full rebind
            this.cardView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackFromView) {
        // The model is copied to a local variable so the null check and the call use the same
        // reference; callbackId and the view are ignored.
        newsfeed.ui.CouponViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a CampaignCardItem to a card: it loads the icon, shows a discount in the money text view,
 * sets the label, and marks the inner layout as selected. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2; executeBindings reads and clears them under the lock, updates the
 * views for either bit, and attaches the card's click listener only for 0x2. onClick forwards to
 * the model's onClick when a model is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PriceItemBinding extends PriceBinding implements app.ui.click.ClickCallbacks.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views, so all five slots are filled from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public PriceItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 card, 1 inner layout, 2 label, 3 money text, 4 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 4, 3 and 2 as icon, price and label; a local field count of 0
        // means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.ixtafen.core.ui.MoneyTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new app.ui.click.ClickCallbacks(this, 1);
        // Runs the first full bind, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2 alone, which is enough, since both
                // bind masks include it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id U; any other id returns false and leaves the model as it is.
        if (app.coupon.BindingVariables.U == variableId) {
            setViewModel((app.listing.CampaignCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.listing.CampaignCardItem ViewModel) {
        // The model is stored outside the lock, while bit 0x1 is set under it; a property change
        // is announced and then a rebind requested.
        this.viewModel = ViewModel;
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
        // The flags are snapshot and cleared under the lock, so updates that arrive during binding
        // set fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.money.Amount viewModelImage = null;
        app.coupons2.Discount viewModelStatus = null;
        app.listing.CampaignCardItem viewModel = this.viewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelIsSelected = false;

        // Example: a new model sets 0x1, and 0x1 & 0x3 is nonzero, so all five getters run; a null
        // model leaves nulls and false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelStatus = viewModel.getStatus();
                viewModelSubtitle = viewModel.getSubtitle();
                viewModelImage = viewModel.getImage();
                viewModelTitle = viewModel.getTitle();
                viewModelIsSelected = viewModel.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The subtitle string is passed as the icon's image source, with drawable
            // DrawableIds.a from the icon's context; the other arguments are fixed.
            app.binding2.ImageViewExtensionsKt.loadImage(this.iconView, viewModelSubtitle, null, compat.ColorCompat.getDrawable(this.iconView.getContext(), app.coupon.DrawableIds.a), 0f, 0, false, false, null, null, null);
            // The selected state is set on the inner layout, not on the card that holds the
            // listener.
            this.rootLayout.setSelected(viewModelIsSelected);
            // The value from getImage and the status are handed to bindDiscount together with two
            // fixed false flags.
            app.coupon.CouponDiscountBinderKt.bindDiscount(this.priceView, viewModelImage, viewModelStatus, java.lang.Boolean.FALSE, false);
            text.TextBindingAdapters.setText(this.labelView, viewModelTitle);
        }
        // For 0x1 alone, 0x1 & 0x2 is zero, so a model change never sets the listener again.
        if ((dirtyFlags & 0x2L) != 0) {
            // the click listener is only attached on a full rebind
            this.cardView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackFromView) {
        // A local copy keeps the null check and the call on one reference; callbackId and the view
        // are ignored.
        app.listing.CampaignCardItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

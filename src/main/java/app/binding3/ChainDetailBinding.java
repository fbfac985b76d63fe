/*
 * Binds a ChainActionItem to a nine-view layout. The constructor maps the views, creates two click
 * listeners and forces a first full bind. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots the flags, reads each view model getter
 * once and pushes the values into the views through the adapter helpers; it attaches listeners
 * only on a full pass. Both listeners call back into onClick, which forwards to the view model's
 * performClick.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.callback.ClickListener;
import app.cards.ChainActionItem;
import app.feed.logging.BR;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

public class ChainDetailBinding extends ChainDetailBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView badgeView;
    @NonNull
    private final ChainImageView chainImageView;
    @NonNull
    private final TextView detailView;
    @NonNull
    private final Button actionButton;
    /**
     * Created once in the constructor with source ids 1 and 2. They are attached to views only
     * when bit 0x2 is set.
     */
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    // 0x1: view model changed, 0x2: full rebind including listeners
    private long mDirtyFlags = -1;

    public ChainDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of bound views. mapBindings returns them in slots 0 to 8, and the
        // private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChainDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Each view is cast from its slot, and setTag(null) drops the tag that mapBindings used to
        // locate it.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.badgeView = (TextView) bindings[5];
        this.badgeView.setTag(null);
        this.chainImageView = (ChainImageView) bindings[6];
        this.chainImageView.setTag(null);
        this.detailView = (TextView) bindings[7];
        this.detailView.setTag(null);
        this.actionButton = (Button) bindings[8];
        this.actionButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        imageClickListener = new ClickListener(this, 1);
        actionClickListener = new ClickListener(this, 2);
        // Must come after every final field is set, because the rebind it requests uses those
        // views and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, and the constructor sets it to 2, so a new binding reports
            // pending work until the first executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 alone gives a full pass: executeBindings tests 0x3 for the values and 0x2 for
                // the listeners, and 2 passes both tests.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no observable change ever needs handling
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing. A
        // value that is not a ChainActionItem makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ChainActionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChainActionItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 keeps a pending 0x2, so a full pass that is still queued will still
            // attach listeners.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first. requestRebind then defers the real view updates to
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // Read once into a local so the null test and the call use the same object. With
                // no view model the click is ignored.
                ChainActionItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.performClick();
                }
                break;
            }
            // Source 2 (the action button) behaves exactly like source 1 (the image): both end in
            // performClick.
            case 2: {
                ChainActionItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.performClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. A setViewModel during this
            // pass adds new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String key = null;
        ChainActionItem viewModel = this.viewModel;
        Chain chain = null;
        ColorResource color = null;
        TextResource secondaryText = null;
        TextResource relativeDateTime = null;
        TextResource title = null;
        TextResource footerText = null;
        TextResource primaryText = null;
        TextResource tertiaryText = null;

        // With a null view model every local stays null, and null is what each adapter below
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    key = viewModel.getKey();
                    chain = viewModel.getChain();
                    secondaryText = viewModel.getSecondaryText();
                    relativeDateTime = viewModel.getRelativeDateTime();
                    title = viewModel.getTitle();
                    color = viewModel.getColor();
                    footerText = viewModel.getFooterText();
                    primaryText = viewModel.getPrimaryText();
                    tertiaryText = viewModel.getTertiaryText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping as written: relativeDateTime goes to titleView, color and secondaryText to
            // subtitleView, title to priceView, tertiaryText to badgeView, primaryText to
            // detailView and footerText to actionButton.
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, relativeDateTime);
            ViewAdaptersKt.setBackgroundColorResource(this.subtitleView, color);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, secondaryText);
            ViewAdaptersKt.setTextResourceSpannable(this.priceView, title);
            // key is the image source. Every other loadImage option is left at null, 0 or false.
            ImageViewExtensionsKt.loadImage(this.imageView, key, null, null, 0.0f, 0, false, false, null, null, null);
            ViewAdaptersKt.setTextResourceVisibility(this.badgeView, tertiaryText);
            // The chain reaches the view twice: once through the setChainImage adapter and once
            // directly through setChain.
            ViewAdaptersKt.setChainImage(this.chainImageView, chain);
            this.chainImageView.setChain(chain);
            ViewAdaptersKt.setTextResourceVisibility(this.detailView, primaryText);
            ViewAdaptersKt.setTextResourceVisibility(this.actionButton, footerText);
        }
        // After setViewModel alone the snapshot is 1, and 1 & 0x2 is 0, so listeners are skipped.
        // After invalidateAll it is 2, and they are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(this.imageClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }
}

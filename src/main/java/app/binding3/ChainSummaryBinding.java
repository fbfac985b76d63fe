/*
 * Binds a ChainDetailItem, kept in the inherited viewModel field, to a nine-view layout.
 * Construction maps the views, creates listeners for source ids 1 and 2 and schedules a full bind.
 * Changes mark mDirtyFlags and request a rebind, and executeBindings consumes those flags. Each
 * pass fetches every view model value once and applies it through the adapter helpers; listeners
 * are attached only when the full-pass bit is present. A click on either the image or the action
 * button reaches performClick on the view model.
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
import app.cards.ChainDetailItem;
import app.feed.logging.BR;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

public class ChainSummaryBinding extends ListItemBinding implements ClickListener.ClickHandler {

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
     * Both are built in the constructor and never replaced, so a single attachment on a full pass
     * is enough.
     */
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    // 0x1: view model changed, 0x2: full rebind including listeners
    private long mDirtyFlags = -1;

    public ChainSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for nine views, which come back in slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChainSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // The order of the casts fixes which slot is which view. Clearing each tag removes the
        // marker that mapBindings matched.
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
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        imageClickListener = new ClickListener(this, 1);
        actionClickListener = new ClickListener(this, 2);
        // Placed last, because the rebind it triggers needs all views and listeners assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction, starting at -1 and then set to 2, until executeBindings
            // sets it to 0. Any later setter or invalidateAll makes it nonzero again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 passes both the 0x3 and 0x2 tests in executeBindings, so values and
                // listeners are both bound.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count passed to super is 0, so there is nothing
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false without side effects. Passing a non-ChainDetailItem for this id
        // throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ChainDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChainDetailItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Only bit 0x1 is added, so an earlier full-pass request is not downgraded.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified now, and view updates wait for the scheduled executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // A local copy keeps the null check and the call on one reference. A null view
                // model makes the click a no-op.
                ChainDetailItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.performClick();
                }
                break;
            }
            case 2: {
                // Same handling as source 1: both ids lead to performClick.
                ChainDetailItem viewModel = this.viewModel;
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
            // The flags are swapped out under the lock, so bits set during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String key = null;
        ChainDetailItem viewModel = this.viewModel;
        Chain chain = null;
        ColorResource color = null;
        TextResource secondaryText = null;
        TextResource relativeDateTime = null;
        TextResource title = null;
        TextResource footerText = null;
        TextResource primaryText = null;
        TextResource tertiaryText = null;

        // A null view model leaves every value null, and the adapters below are then given null.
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

            // As written: relativeDateTime fills titleView, color and secondaryText go to
            // subtitleView, title goes to priceView, tertiaryText to badgeView, primaryText to
            // detailView and footerText to actionButton.
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, relativeDateTime);
            ViewAdaptersKt.setBackgroundColorResource(this.subtitleView, color);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, secondaryText);
            ViewAdaptersKt.setTextResourceSpannable(this.priceView, title);
            // Only key varies. The remaining loadImage arguments are fixed at null, 0 or false.
            ImageViewExtensionsKt.loadImage(this.imageView, key, null, null, 0.0f, 0, false, false, null, null, null);
            ViewAdaptersKt.setTextResourceVisibility(this.badgeView, tertiaryText);
            // The chain is applied through the adapter and also set directly on the view.
            ViewAdaptersKt.setChainImage(this.chainImageView, chain);
            this.chainImageView.setChain(chain);
            ViewAdaptersKt.setTextResourceVisibility(this.detailView, primaryText);
            ViewAdaptersKt.setTextResourceVisibility(this.actionButton, footerText);
        }
        // Example: after setViewModel alone the snapshot is 1, so this block is skipped. After
        // invalidateAll it is 2, so both listeners are attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(this.imageClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }
}

/*
 * Binds a ButtonCardItem to a five-view layout that has one clickable button. The constructor maps
 * the views, creates a single click listener and forces a first full bind. setViewModel and
 * invalidateAll mark mDirtyFlags and request a rebind. executeBindings applies four text resources
 * from the view model and attaches the listener only on a full pass. A click comes back through
 * onClick and reaches onButtonClicked.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.callback.ClickListener;
import app.cards.ButtonCardItem;
import app.feed.logging.BR;

import com.ixtafen.core.resources.TextResource;

public class ItemActionBinding extends ItemBaseBinding implements ClickListener.ClickHandler {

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
    private final Button actionButton;
    /**
     * The only listener, with source id 1. It is attached in executeBindings when bit 0x2 is set.
     */
    @Nullable
    private final View.OnClickListener actionClickListener;
    // 0x1: view model changed, 0x2: full rebind including listeners
    private long mDirtyFlags = -1;

    public ItemActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views, returned in slots 0 to 4 and read by the private constructor in that
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // Each setTag(null) drops the tag that mapBindings used to find that view.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        actionClickListener = new ClickListener(this, 1);
        // Must follow the field assignments, because the rebind it requests uses the views and the
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1, becomes 2 in the constructor and stays nonzero until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 makes both executeBindings branches run, since it passes the 0x3 test and the
                // 0x2 test.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and change nothing. A value that is not a ButtonCardItem throws
        // ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ButtonCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ButtonCardItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Adds 0x1 without clearing a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // sourceId is not checked because only one listener exists. With no view model the click
        // does nothing.
        ButtonCardItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onButtonClicked();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so updates that arrive mid-pass schedule
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ButtonCardItem viewModel = this.viewModel;
        TextResource title2 = null;
        TextResource relativeDateTime = null;
        TextResource title = null;
        TextResource subtitle = null;

        // A null view model leaves all four resources null, and null is then passed to each
        // adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    title2 = viewModel.getTitle2();
                    relativeDateTime = viewModel.getRelativeDateTime();
                    title = viewModel.getTitle();
                    subtitle = viewModel.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping as written: relativeDateTime goes to titleView, title to subtitleView,
            // title2 to priceView, and subtitle goes through setTextResourceVisibility to the
            // button.
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, relativeDateTime);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, title);
            ViewAdaptersKt.setTextResourceSpannable(this.priceView, title2);
            ViewAdaptersKt.setTextResourceVisibility(this.actionButton, subtitle);
        }
        // Runs after invalidateAll (flags 2) but not after setViewModel alone (flags 1).
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }
}

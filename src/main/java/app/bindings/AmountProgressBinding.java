/*
 * Fills the amount layout from a ProgressItem. setItem stores the item, sets bit 0x1 and schedules
 * a rebind. executeBindings then copies and clears the bits under the lock, reads title, color,
 * amount and percent, and pushes them into the amount text, the progress indicator and the label.
 * No fields are observed, so the views change only when setItem or invalidateAll runs again.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import itembinding.ItemBindingAdapters;
import app.binding2.ViewAdaptersKt;
import app.items.ProgressItem;
import app.money.Amount;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.MoneyTextView;

public class AmountProgressBinding extends AmountBinding  {

    /**
     * Both stay null because the layout has no included layouts and no id-only views for
     * mapBindings to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearProgressIndicator progressIndicator;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings collects the tagged views into four slots: 0 the root layout, 1 the label, 2 the
     * amount view, 3 the progress indicator.
     */
    public AmountProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AmountProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // handles no ids.
        super(bindingComponent, root, 0
                , (MoneyTextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.amountView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressIndicator = (LinearProgressIndicator) bindings[3];
        this.progressIndicator.setTag(null);
        this.labelView.setTag(null);
        this.setRootTag(root);
        // Sets bit 0x2, so the first pass fills every view even if setItem is never called. With
        // no item, the amount and title are null and the percent is 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards dirtyFlags, which setters and the binding pass reach through separate
        // calls.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 alone lies inside the 0x3 mask of
            // executeBindings and so redraws every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 327 is the only accepted variable id. Any other id returns false, so the caller
            // learns that nothing was set.
            if (327 == variableId) {
                setItem((ProgressItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ProgressItem Item) {
        // The item is assigned before its bit is set, so any pass triggered by that bit reads the
        // new item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock. A setItem arriving during the pass sets a fresh bit
        // and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        ProgressItem item = this.item;
        // item.title
        TextResource itemTitle = null;
        // item.colorResource
        ColorResource itemColorResource = null;
        // item.amount
        Amount itemAmount = null;
        // item.percent
        int itemPercent = 0;

        // Example: after setItem the snapshot is 0x1, and 0x1 & 0x3 = 1, so the item is read.
        // After invalidateAll it is 0x2, and 0x2 & 0x3 = 2, which also qualifies.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitleResource();
                    // read item.colorResource
                    itemColorResource = item.getColorResource();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.percent
                    itemPercent = item.getPercent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdaptersKt.setMoneyAmount(this.amountView, itemAmount, null);
            // The percent goes straight to setProgress; with a null item it is 0.
            this.progressIndicator.setProgress(itemPercent);
            ItemBindingAdapters.setProgressColor(this.progressIndicator, itemColorResource);
            ViewAdaptersKt.setTextResourceSpannable(this.labelView, itemTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

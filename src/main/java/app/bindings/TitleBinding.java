/*
 * Shows a CouponGroupTitleViewModel's title in one text view and tints that view's background with
 * the item's chain color. setTitleItem stores the item and sets 0x1, and invalidateAll sets 0x2.
 * executeBindings reads both values again whenever either bit is set. The item is not observed for
 * property changes.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import coupon.ui.CouponGroupTitleViewModel;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

public class TitleBinding extends ItemBinding  {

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
    private final TextView titleView;

    public TitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is only one slot: the root view itself is the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so the local field count is 0.
        super(bindingComponent, root, 0
        );
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 327 is the only accepted id. It maps to setTitleItem, which this class adds because
            // ItemBinding declares no setter.
            if (327 == variableId) {
                setTitleItem((CouponGroupTitleViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTitleItem(@Nullable CouponGroupTitleViewModel Item) {
        // The item is stored before bit 0x1 is set, so the scheduled pass reads it.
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
        synchronized(this) {
            // Copies and clears under the lock, so a setter arriving mid-pass is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        CouponGroupTitleViewModel item = this.item;
        // item.title
        TextResource ItemTitle = null;
        // item.chainColor
        ColorResource itemChainColor = null;

        // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 2. With no item, both
        // title and color are passed as null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    ItemTitle = item.getTitle();
                    // read item.chainColor
                    itemChainColor = item.getChainColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.titleView, ItemTitle);
            ViewAdaptersKt.setBackgroundTint(this.titleView, itemChainColor);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

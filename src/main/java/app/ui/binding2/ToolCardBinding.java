/*
 * Binds a ResourceItemModel to a row layout: title and subtitle text, a tinted trailing icon, the
 * visibility of two other images, and a click handler on the root. setItem and invalidateAll set
 * dirty bits and request a rebind. executeBindings takes and clears them, applies the item's
 * values when bit 0x1 or bit 0x2 is set, and attaches the click listener only when bit 0x2 is set.
 * Clicks are forwarded to the item's performClick.
 */
package app.ui.binding2;

import app.screen.BindingVariables;
import app.screen.ViewIds;
import app.binding2.ViewAdaptersKt;
import app.click.ClickHandlers;
import app.list.ResourceItemModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

public class ToolCardBinding extends ContentCardBinding implements ClickHandlers.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ToolCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven view slots; slot 6 is the barrier, found by its id through sViewsWithIds rather
        // than by a binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (androidx.constraintlayout.widget.Barrier) bindings[6], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[5]);
        // Tags are cleared on every mapped view except the barrier.
        this.leadingImage.setTag(null);
        this.trailingImage.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandlers(this, 1);
        // Starting with bit 0x2 both binds default values and attaches the click listener on the
        // first pass.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 6);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit that attaches the click listener again.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((ResourceItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ResourceItemModel Item) {
        // Stored in the data field that executeBindings and handleClick read.
        this.data = Item;
        synchronized (this) {
            // Bit 0x1 refreshes the item's values only; the click listener attached earlier stays
            // in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        ResourceItemModel currentData = this.data;
        boolean hasData = false;


        // Clicks that arrive before any item is set are ignored.
        hasData = (currentData) != (null);
        if (hasData) {
            currentData.performClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResourceItemModel data = this.data;
        TextResource dataTitleText = null;
        ColorResource dataIconTint = null;
        int dataIconResId = 0;
        boolean dataVisible = false;
        boolean dataEnabled = false;
        TextResource dataSubtitleText = null;
        // A null item leaves text and tint null, the icon id at 0 and both visibility flags false,
        // so stale values are cleared.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            dataTitleText = data.getTitleText();
            dataIconTint = data.getIconTint();
            dataIconResId = data.getItemId();
            dataVisible = data.isSelected();
            dataEnabled = data.isEnabled();
            dataSubtitleText = data.getSubtitleText();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.bindVisible(this.leadingImage, dataEnabled);
            ViewAdaptersKt.bindImageResId(this.trailingImage, dataIconResId);
            ViewAdaptersKt.bindTint(this.trailingImage, dataIconTint);
            ViewAdaptersKt.setTextSpannable(this.titleText, dataTitleText);
            ViewAdaptersKt.bindText(this.subtitleText, dataSubtitleText);
            ViewAdaptersKt.bindVisible(this.actionImage, dataVisible);
        }
        // Example: invalidateAll sets the flags to 0x2, so both blocks run; a later setItem gives
        // 0x1, which rebinds the values but skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

}

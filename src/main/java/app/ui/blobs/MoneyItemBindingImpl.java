/*
 * Concrete binding that shows a HalvedBlob in the money item layout. setItem stores the item under
 * the variable id BR.blob, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings reads and clears the bits under the lock. If either bit is set, it copies
 * the item's texts, text color and visibility flags into the views. The constructor resolves
 * fifteen view slots, eight by view id and seven by tag, and passes them to the base class.
 */
package app.ui.blobs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.blobs.BR;
import com.ixtafen.blobs.BlobViewIds;
import com.ixtafen.blobs.BlobViewKt;
import com.ixtafen.blobs.HalvedBlob;
import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;

public class MoneyItemBindingImpl extends MoneyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 to 14 hold the guidelines and the two frames and are looked up by view id; they
        // receive no data, and their tags are not cleared.
        sViewsWithIds.put(BlobViewIds.guideRight, 7);
        sViewsWithIds.put(BlobViewIds.guideTop, 8);
        sViewsWithIds.put(BlobViewIds.guideLeft, 9);
        sViewsWithIds.put(BlobViewIds.guideBottom, 10);
        sViewsWithIds.put(BlobViewIds.endGuide, 11);
        sViewsWithIds.put(BlobViewIds.startGuide, 12);
        sViewsWithIds.put(BlobViewIds.rightFrame, 13);
        sViewsWithIds.put(BlobViewIds.leftFrame, 14);
    }

    public MoneyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 15 is the slot count; every index used in the private constructor must be below it.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private MoneyItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Several slots share a type (six guidelines, four TextViews, two MoneyTextViews, two
        // frames), so a wrong index here would still cast and bind the wrong view.
        super(bindingComponent, roots[0], 0
            , (com.ixtafen.core.ui.MoneyTextView) bindings[4]
            , (com.ixtafen.core.ui.MoneyTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.balanceView.setTag(null);
        this.amountView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(roots);
        // The first pass is requested only after every view field is assigned.
        invalidateAll();
    }
    // Invalidate functions
    private long dirtyFlags = -1;
    /**
     * dirtyFlags starts at -1, and this call sets it to 0x2. Bit 0x1 marks a new item, and
     * executeBindings treats either bit as reason to apply every value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The item is registered under BR.blob, so callers must pass BR.blob to set it; a value
        // that is not a HalvedBlob throws ClassCastException.
        if (BR.blob == variableId) {
            setItem((HalvedBlob) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable HalvedBlob item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Change notification also uses BR.blob, matching the id setVariable accepts.
        notifyPropertyChanged(BR.blob);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means an item set during binding
            // leaves a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HalvedBlob item = this.item;
        TextResource itemDateText = null;
        TextResource itemSubtitle = null;
        boolean itemTitleVisible = false;
        TextResource itemStatus = null;
        boolean itemDateVisible = false;
        Integer itemTextColor = null;
        boolean itemBalanceVisible = false;
        boolean itemStatusVisible = false;
        TextResource itemTitle = null;
        boolean itemAmountVisible = false;
        boolean itemSubtitleVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all visibility flags stay false, and all texts and the color stay
            // null.
            if (item != null) {
                itemDateText = item.getDateText();
                itemSubtitle = item.getSubtitle();
                itemTitleVisible = item.isTitleVisible();
                itemStatus = item.getStatus();
                itemDateVisible = item.isDateVisible();
                itemTextColor = item.getTextColor();
                itemBalanceVisible = item.isBalanceVisible();
                itemStatusVisible = item.isStatusVisible();
                itemTitle = item.getTitle();
                itemAmountVisible = item.isAmountVisible();
                itemSubtitleVisible = item.isSubtitleVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only visibility is set on the balance and amount views; their values are not written
            // here.
            ViewAdaptersKt.setVisible(this.balanceView, itemBalanceVisible);
            ViewAdaptersKt.setVisible(this.amountView, itemAmountVisible);
            ViewAdaptersKt.setTextResource(this.titleView, itemTitle);
            ViewAdaptersKt.setVisible(this.titleView, itemTitleVisible);
            // The same color is applied to both title and subtitle.
            BlobViewKt.setTextColor(this.titleView, itemTextColor);
            ViewAdaptersKt.setTextResource(this.subtitleView, itemSubtitle);
            ViewAdaptersKt.setVisible(this.subtitleView, itemSubtitleVisible);
            BlobViewKt.setTextColor(this.subtitleView, itemTextColor);
            ViewAdaptersKt.setTextResource(this.dateView, itemDateText);
            ViewAdaptersKt.setVisible(this.dateView, itemDateVisible);
            ViewAdaptersKt.setTextResource(this.statusView, itemStatus);
            ViewAdaptersKt.setVisible(this.statusView, itemStatusVisible);
        }
    }
}

/*
 * Concrete binding that shows a Blob's detail fields: detail icon, title and subtitle, text color,
 * and the visibility of amount, icon, title and subtitle. Bit 0x1 of dirtyFlags records a new Blob
 * from setBlob, and bit 0x2 records a full invalidation. executeBindings snapshots and clears
 * these bits under the lock. When either bit is set, it reads the getters once and applies the
 * values through ViewAdaptersKt and BlobViewKt. The constructor resolves nine view slots and
 * passes them to the base class in parameter order.
 */
package app.ui.blobs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.blobs.BR;
import com.ixtafen.blobs.Blob;
import com.ixtafen.blobs.BlobViewIds;
import com.ixtafen.blobs.BlobViewKt;
import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import app.model.color.DrawableResource;

public class BlobDetailBindingImpl extends BlobDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The four guidelines sit in slots 5 to 8 and are found by view id, so their tags are not
        // cleared below; slots 0 to 4 are found through tags.
        sViewsWithIds.put(BlobViewIds.guideRight, 5);
        sViewsWithIds.put(BlobViewIds.guideTop, 6);
        sViewsWithIds.put(BlobViewIds.guideLeft, 7);
        sViewsWithIds.put(BlobViewIds.guideBottom, 8);
    }

    public BlobDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 9 must equal the slot count, since the next constructor reads slots by index.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private BlobDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order: guideTop is slot 6 and guideRight is slot 5.
        // The four guidelines share one type, so swapped indices here would still cast without
        // error.
        super(bindingComponent, roots[0], 0
            , (com.ixtafen.core.ui.MoneyTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.amountView.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(roots);
        // Queues the first binding pass only after every view is stored.
        invalidateAll();
    }
    // Invalidate functions
    private long dirtyFlags = -1;
    /**
     * dirtyFlags starts at -1, and this call sets it to 0x2. It overwrites rather than ORs because
     * bit 0x2 alone makes executeBindings apply every value.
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
        if (BR.blob == variableId) {
            // Non-Blob values throw ClassCastException; unknown ids leave the binding unchanged
            // and return false.
            setBlob((Blob) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBlob(@Nullable Blob blob) {
        this.blob = blob;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of BR.blob are notified before the rebind is queued.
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
        // setBlob uses the same lock, so a change made during binding is not dropped: it sets a
        // new bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Blob blob = this.blob;
        DrawableResource blobDetailIcon = null;
        boolean blobAmountVisible = false;
        TextResource blobDetailTitle = null;
        TextResource blobDetailSubtitle = null;
        boolean blobIconVisible = false;
        boolean blobTitleVisible = false;
        Integer blobTextColor = null;
        boolean blobSubtitleVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null blob leaves the defaults, so false reaches every setVisible call and null
            // reaches the text, drawable and color setters.
            if (blob != null) {
                // The detail getters are used here, not getIcon or getTitle.
                blobDetailIcon = blob.getDetailIcon();
                blobAmountVisible = blob.isAmountVisible();
                blobDetailTitle = blob.getDetailTitle();
                blobDetailSubtitle = blob.getDetailSubtitle();
                blobIconVisible = blob.isIconVisible();
                blobTitleVisible = blob.isTitleVisible();
                blobTextColor = blob.getTextColor();
                blobSubtitleVisible = blob.isSubtitleVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setVisible(this.amountView, blobAmountVisible);
            ViewAdaptersKt.setVisible(this.iconView, blobIconVisible);
            ViewAdaptersKt.setDrawableResource(this.iconView, blobDetailIcon);
            ViewAdaptersKt.setTextResource(this.titleView, blobDetailTitle);
            ViewAdaptersKt.setVisible(this.titleView, blobTitleVisible);
            // blobTextColor is an Integer and stays null when blob is null.
            BlobViewKt.setTextColor(this.titleView, blobTextColor);
            ViewAdaptersKt.setTextResource(this.subtitleView, blobDetailSubtitle);
            ViewAdaptersKt.setVisible(this.subtitleView, blobSubtitleVisible);
        }
    }
}

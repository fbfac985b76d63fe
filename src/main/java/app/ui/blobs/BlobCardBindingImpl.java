/*
 * Concrete binding for the blob card that copies fields of a Blob into the card's views. setBlob
 * stores the Blob, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later reads and clears the bits under the object's lock. If either bit is set,
 * it pushes colors, icons, title text and visibility through ViewAdaptersKt. The constructor maps
 * the layout's nine views into an array and hands them to the base class.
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
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import app.model.color.DrawableResource;

public class BlobCardBindingImpl extends BlobCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The halved background is looked up by its view id at slot 8, and the other slots are
        // found through binding tags. That is why it is the only view whose tag is not cleared
        // below.
        sViewsWithIds.put(BlobViewIds.halvedBackground, 8);
    }
    // views
    @NonNull
    private final View mboundView4;

    public BlobCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the number of slots in the bindings array; the casts in the private constructor
        // rely on each slot index matching its view type.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private BlobCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.ixtafen.blobs.BlobShapeView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ixtafen.blobs.BlobShapeView) bindings[5]
            , (com.ixtafen.blobs.HalvedBlobBackgroundView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags that served to locate these views during mapping.
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.animationView.setTag(null);
        this.blobShapeView.setTag(null);
        this.iconView.setTag(null);
        this.secondBlobShapeView.setTag(null);
        this.badgeView.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(roots);
        // Runs after every view field is assigned, so the first executeBindings has all views
        // available.
        invalidateAll();
    }
    // Invalidate functions
    private long dirtyFlags = -1;
    /**
     * Bit 0x1 of dirtyFlags means the blob changed and bit 0x2 means a full invalidation. This
     * call replaces the field's starting value of -1 with 0x2. It overwrites rather than ORs
     * because 0x2 alone makes executeBindings apply every value.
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
            // A value that is not a Blob throws ClassCastException; any other id returns false and
            // changes nothing.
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
            // The bit is set before requestRebind so the scheduled executeBindings sees the
            // change.
            dirtyFlags |= 0x1L;
        }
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
        // Reading and clearing in one locked step means a setBlob that lands during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Blob blob = this.blob;
        ColorResource blobBadgeColor = null;
        DrawableResource blobIcon = null;
        ColorResource blobIconColor = null;
        boolean blobCardVisible = false;
        DrawableResource blobBadgeIcon = null;
        ColorResource blobBackgroundColor = null;
        TextResource blobTitle = null;

        // With a null blob every local keeps its default, so the card gets visible=false and every
        // resource setter gets null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (blob != null) {
                blobBadgeColor = blob.getBadgeColor();
                blobIcon = blob.getIcon();
                blobIconColor = blob.getIconColor();
                blobCardVisible = blob.isCardVisible();
                blobBadgeIcon = blob.getBadgeIcon();
                blobBackgroundColor = blob.getBackgroundColor();
                blobTitle = blob.getBadgeText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setVisible(this.cardView, blobCardVisible);
            // The title view is filled from the blob's badge text.
            ViewAdaptersKt.setTextResource(this.titleView, blobTitle);
            ViewAdaptersKt.setColorResource(this.iconView, blobIconColor);
            ViewAdaptersKt.setDrawableResource(this.iconView, blobIcon);
            ViewAdaptersKt.setColorResource(this.badgeView, blobBadgeColor);
            ViewAdaptersKt.setDrawableResource(this.badgeView, blobBadgeIcon);
            ViewAdaptersKt.setColorResource(this.mboundView4, blobBackgroundColor);
        }
    }
}

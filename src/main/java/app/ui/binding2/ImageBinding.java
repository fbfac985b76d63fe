/*
 * Binds a DrawableIllustration to one ImageView through its drawable resource id. setItem and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes and clears the bits,
 * then writes the view when either bit 0x1 or bit 0x2 is set.
 */
package app.ui.binding2;

import app.screen.BindingVariables;
import app.binding2.ViewAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageBinding extends AbstractImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.ImageView imageView;
    private long mDirtyFlags = -1L;

    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        // One view slot; slot 0 holds the image view, found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass bind even with no item, which gives a resource id of 0.
        invalidateAll();
    }

    static {
        sViewsWithIds = null;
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setItem((app.onboarding.Illustration.DrawableIllustration) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(app.onboarding.Illustration.DrawableIllustration Item) {
        this.item = Item;
        synchronized (this) {
            // ORing keeps any pending full-invalidation bit set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the lock, so a setItem that runs during the pass leads to another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemResId = 0;
        app.onboarding.Illustration.DrawableIllustration item = this.item;
        // Example: a null item leaves itemResId at 0, and that 0 is still passed to
        // bindImageResId.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.resId
                itemResId = item.getResId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.bindImageResId(this.imageView, itemResId);
        }
    }

}

/*
 * Concrete expiry-list binding that maps three views from the given root views and declares no
 * variables. The constructor clears each view's tag, tags the roots and calls invalidateAll, which
 * sets dirty bit 0x1 and requests a rebind. executeBindings only resets the flags because no view
 * here takes bound data, and hasPendingBindings reports whether any bit is still set.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixtafen.bonus.view.BonusExpiryItemView;

public class BonusExpiryListBindingImpl extends BonusExpiryListBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings resets it.
     */
    private long mDirtyFlags = -1L;

    public BonusExpiryListBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills three slots in the order title, first item, second item, matching the
        // casts in the private constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private BonusExpiryListBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (TextView) bindings[0]
            , (BonusExpiryItemView) bindings[1]
            , (BonusExpiryItemView) bindings[2]
            );
        this.titleView.setTag(null);
        this.firstExpiryItem.setTag(null);
        this.secondExpiryItem.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything, so setting a variable on this
        // binding never reports a rejection.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the list row layout from an array of root views. mapBindings walks every root to fill
 * seven slots, and the constructor hands them to ListRowBinding in the order it expects. The
 * layout has no variables or expressions, so the dirty-flag cycle only records and clears an
 * invalidateAll bit, and no view is ever updated from data.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shoppinglist.ActionIds;

public class ListRowIncludeBinding extends ListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views carry ids instead of binding tags, so they are mapped by id into slots
        // 4 to 6 and are not tag-cleared below.
        sViewsWithIds.put(ActionIds.icon, 4);
        sViewsWithIds.put(ActionIds.label, 5);
        sViewsWithIds.put(ActionIds.badge, 6);
    }

    public ListRowIncludeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Slots 0 to 3 hold the tagged subtitle and the three containers; slots 4 to 6 hold the
        // views mapped by id.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ListRowIncludeBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view, so an empty array throws
        // ArrayIndexOutOfBoundsException here.
        super(bindingComponent, roots[0], 0
            , (FrameLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[0]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            );
        this.leftContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.centerContainer.setTag(null);
        this.trailingContainer.setTag(null);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit is invalidateAll. This assignment replaces the all-ones
                // initial value on the constructor's call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, a pass only clears the invalidateAll bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}

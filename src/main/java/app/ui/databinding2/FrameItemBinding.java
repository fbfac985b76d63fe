/*
 * Binds the frame-rooted text item layout. It maps the root frame and a title view found by id,
 * and does no expression binding. The PlaceholderItem passed in is stored in the inherited
 * viewModel field but never read here, so executeBindings only clears the dirty bits that
 * invalidateAll set.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shoppinglist.ActionIds;
import shoppinglist.StateConfig;
import shoppinglist.add.PlaceholderItem;

public class FrameItemBinding extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title carries an id rather than a binding tag, so it is mapped by id into slot 1
        // and, unlike the frame, has no tag to clear.
        sViewsWithIds.put(ActionIds.title, 1);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    public FrameItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root frame and 1 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FrameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidateAll bit. The first call, from the constructor, replaces the
                // all-ones initial value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; the cast throws ClassCastException for a value of any
        // other type.
        if (StateConfig.viewModel == variableId) {
            setViewModel((PlaceholderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PlaceholderItem ViewModel) {
        // Only stores the item. No dirty bit is set and no rebind is requested, so calling this
        // changes no view.
        this.viewModel = ViewModel;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass just clears the flags, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

/*
 * Concrete binding for a layout that holds only a BubbleLoadView and has no data variables.
 * Nothing is observed or pushed to the view: the constructor calls invalidateAll to request a
 * pass, and executeBindings only clears the dirty flag, so hasPendingBindings reports false
 * afterwards.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixtafen.core.ui.BubbleLoadView;

public class BubbleLoadBindingImpl extends BubbleLoadBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, every bit set, until invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public BubbleLoadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BubbleLoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since there is no observable to register.
        super(bindingComponent, root, 0,
                (BubbleLoadView) bindings[0]
        );

        loadView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, though the value is discarded.
        boolean handled = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}

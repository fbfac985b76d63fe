/*
 * Binds a layout whose only mapped view is a ScrollView root, with no model variable and no
 * observed fields. Its only work is one pass, triggered by invalidateAll from the constructor,
 * that applies regular system UI styling and window inset padding to the scroll view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.SystemUiControllerKt;

public class ScrollContainerBinding extends ViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    /**
     * Bit 0x1 means a full invalidation is pending; the field starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public ScrollContainerBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no property change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted but stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            SystemUiControllerKt.setSystemUiRegular(this.scrollView, true)
            ;WindowInsetsKt.applyWindowInsetsPadding(this.scrollView, Boolean.valueOf(true), null, null, false, false)
            ;
        }
    }

    private ScrollContainerBinding(DataBindingComponent _bindingComponent, View _root, Object[] _refs) {
        // Zero observed fields; index 0 of the mapped views is the root scroll view.
        super(_bindingComponent, _root, 0);
        this.scrollView = (ScrollView) _refs[0];
        this.scrollView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
}

/*
 * Binds a scroll-view layout holding one button and three linear layouts, exposed through
 * ButtonsPanelBinding, with no model variable. The four inner views are found by id through
 * sViewsWithIds, and the root ScrollView is index 0. The only binding work is applying system UI
 * styling and inset padding once per full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.SystemUiControllerKt;

public class ScrollPanelBinding extends ButtonsPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings returns; the static block fills
     * it in.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public ScrollPanelBinding(DataBindingComponent _bindingComponent, View _root) {
        // Five slots are mapped: the root at 0 plus the four ids listed in sViewsWithIds.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private ScrollPanelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _refs) {

        // The indices match sViewsWithIds: firstLayout comes from slot 3 and secondLayout from
        // slot 2, so the argument order here must follow the map, not the names.
        super(_bindingComponent, _root, 0
                , (Button) _refs[1]
                , (LinearLayout) _refs[3]
                , (LinearLayout) _refs[2]
                , (LinearLayout) _refs[4]
        );
        this.scrollView = (ScrollView) _refs[0];
        this.scrollView.setTag(null);
        setRootTag(_root);
        invalidateAll();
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
            // The single bit 0x1 marks a pending full pass; executeBindings clears it after
            // styling the scroll view.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.sandbox.di.ViewIds.button, 1);
        sViewsWithIds.put(app.sandbox.di.ViewIds.secondLayout, 2);
        sViewsWithIds.put(app.sandbox.di.ViewIds.firstLayout, 3);
        sViewsWithIds.put(app.sandbox.di.ViewIds.thirdLayout, 4);
    }
}

/*
 * Maps a toolbar and fragment container layout into fields without binding any data. mapBindings
 * finds the toolbar and fragment container by their view ids; a rebind only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.coupon.ViewIds;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    /**
     * Root view from slot 0; only its tag is cleared.
     */
    private final LinearLayout container;

    public ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdMap));
    }

    private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2],
                (ToolbarView) bindings[1]
        );

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // Reports every variable as set, though none is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // No views depend on data, so a pass only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a change so hasPendingBindings reports true until the requested pass clears
            // it.
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    static {
        bindingIncludes = null;

        // Slots 1 and 2 are found by view id: the toolbar and the fragment container.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.fragmentContainer, 2);
    }
}

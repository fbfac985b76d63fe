/*
 * Binds the base_scanner_screen layout. The constructor maps three views (the root and the two
 * FrameLayout containers), clears their tags and schedules a first binding. The view model arrives
 * through setVariable or setViewModel, is registered as the observable in local slot 0 and stored,
 * and each change sets a bit in dirtyFlags under the binding's lock. executeBindings only clears
 * those bits and sets no view, so changes to the view model's properties never reach this layout's
 * views.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scanner.ui.BindingIds;
import com.ixtafen.scanner.base.BaseScannerViewModel;

/**
 * Binding of base_scanner_screen: the root holds the scanner container (binding_1) and the content
 * container (binding_2); the view model is held for the screen, which reads it itself.
 */
public class ScannerActivityBinding extends ScannerLayoutBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bit 1 means the view model was replaced and bit 2 means a full invalidation; starting at -1
     * sets every bit until invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;

    public ScannerActivityBinding(DataBindingComponent owner, View root) {
        // Three is the number of views mapped: index 0 is the root and indices 1 and 2 are the
        // scanner and content containers.
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 3, includedLayouts, viewsWithIds));
    }

    private ScannerActivityBinding(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1, (FrameLayout) bindings[1], (FrameLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        scannerContainer.setTag(null);
        contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, not ORs, so any earlier pending bits give way to the full-invalidation
            // bit.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both ids lead to the same setter, so a layout that passes the view model under either
        // name binds the same way.
        if (variableId == BindingIds.scannerHost || variableId == BindingIds.viewModel) {
            setViewModel((BaseScannerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseScannerViewModel viewModel) {
        // Slot 0 is the only observable slot declared by the constructor's count of 1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Property changes on the view model are ignored here, so they never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

/*
 * Binds the basic_multiple_scanner_view layout, whose root is a RecyclerView, to the view model's
 * list of scanner types. A new view model marks bit 1, a change to all properties or to
 * availableScannerTypeViewModels marks bit 2, and invalidateAll marks bit 4. executeBindings
 * installs a fresh ScannerTypeDelegate adapter only on a full invalidation, then passes the
 * current list to the recycler whenever any bit is set.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.ScannerTypeDelegate;
import app.scanner.ui.BindingIds;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.scanner.base.BaseScannerViewModel;


/**
 * Binding of basic_multiple_scanner_view: the list (the root) of the scanner types the view model
 * offers, one radio row each.
 */
public class ScannerRecyclerBinding extends BaseScannerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    public final RecyclerView scannerTypes;
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then leaves only bit 4.
     */
    private long dirtyFlags = -1L;

    public ScannerRecyclerBinding(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 1, includedLayouts, viewsWithIds));
    }

    private ScannerRecyclerBinding(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1);
        scannerTypes = (RecyclerView) bindings[0];
        scannerTypes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only one that replaces the adapter.
            dirtyFlags = 4L;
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
        if (variableId == BindingIds.viewModel || variableId == BindingIds.scannerHost) {
            setViewModel((BaseScannerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseScannerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the view model registered in setViewModel; returning true lets the base
        // binding schedule the rebind for bit 2.
        if (localFieldId == 0 && (fieldId == BindingIds.all || fieldId == BindingIds.availableScannerTypeViewModels)) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Runs before the list is set, so on the first pass the items go to the new adapter. Later
        // view model or list changes keep the existing adapter.
        if ((flags & 4L) != 0L) {
            scannerTypes.setAdapter(ScannerTypeDelegate.create());
        }
        BaseScannerViewModel current = viewModel;
        // Mask 7 means any of the three bits passes the current list; a null view model leaves the
        // recycler's items as they were.
        if ((flags & 7L) != 0L && current != null) {
            // The list reaches the recycler through the app's setItems extension on RecyclerView.
            RecyclerViewExtensionsKt.setItems(scannerTypes, current.getAvailableScannerTypeViewModels());
        }
    }
}

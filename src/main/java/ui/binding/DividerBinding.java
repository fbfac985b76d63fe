/*
 * Binds a DividerItem to a single DividerView that is the layout root. setViewModel marks bit 1
 * dirty and requests a rebind, and invalidateAll sets bit 2. Whenever either bit is set,
 * executeBindings reads getShowDivider and passes it to setInvisibleIf. No view model properties
 * are observed, so the view refreshes only when a new item is set or all is invalidated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.statements.BindingIds;
import com.ixtafen.core.ui.DividerView;
import profile.ui.DividerItem;

public class DividerBinding extends ViewBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final DividerView mboundView0;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public DividerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are registered; the constructor passes a local field
        // count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((DividerItem) value);
        return true;
    }

    public void setViewModel(DividerItem dividerItem) {
        // The item is not registered for observation, so later property changes on it do not
        // rebind.
        this.viewModel = dividerItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DividerItem dividerItem = this.viewModel;
        boolean showDivider = false;
        long viewModelDirty = dirtyFlags & 3;
        // A null item leaves showDivider false, so setInvisibleIf is still called, with false.
        if (viewModelDirty != 0 && dividerItem != null) {
            showDivider = dividerItem.getShowDivider();
        }
        if (viewModelDirty != 0) {
            ViewAdaptersKt.setInvisibleIf(this.mboundView0, showDivider);
        }
    }

    private DividerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // -1 is narrowed to 2 by invalidateAll, so unless a model is set first, the first pass
        // runs with a null item.
        this.mDirtyFlags = -1L;
        DividerView dividerView = (DividerView) bindings[0];
        this.mboundView0 = dividerView;
        dividerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

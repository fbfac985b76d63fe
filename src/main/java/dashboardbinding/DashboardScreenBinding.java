/*
 * Keeps the dashboard's tab bar in step with its view model. setViewModel registers the model as
 * observed field 0 and marks it dirty. onFieldChange marks the tabs dirty when the model raises
 * BR.tabs or BR._all. A rebind follows either way, and executeBindings clears the flags and hands
 * the model's tabs to the tab bar. dirtyFlags is read and written only under synchronized(this).
 */
package dashboardbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.hintview.HintViewOverlay;
import com.ixtafen.dashboard.base.tabbar.TabbarView;
import com.pelnoren.store.R;

import dashboard.base.BR;
import dashboard.base.BaseDashboardBinding;
import dashboard.base.BaseDashboardViewModel;

/**
 * Binds the dashboard screen: the tab bar shows the view model's tabs, again each time they change.
 */
public class DashboardScreenBinding extends BaseDashboardBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the mapped bindings array; slot 0 is the root, hence four slots
        // in mapBindings.
        sViewsWithIds.put(R.id.nav_host, 1);
        sViewsWithIds.put(R.id.tabbar, 2);
        sViewsWithIds.put(R.id.hint_view_overlay, 3);
    }

    /**
     * Starts with every bit set; bit 0x1 marks a new view model, 0x2 changed tabs and 0x4 a full
     * invalidate, but executeBindings treats any nonzero value the same.
     */
    private long dirtyFlags = -1L;

    public DashboardScreenBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DashboardScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 matches the single observed object, the view model at field 0.
        super(bindingComponent, root, 1, (FragmentContainerView) bindings[1], (TabbarView) bindings[2],
                (HintViewOverlay) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BaseDashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseDashboardViewModel viewModel) {
        // Starts listening to the new model's property changes in place of the previous model's.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: notifyTabsChanged raises BR.tabs (340) on field 0, which sets 0x2 and returns
        // true, and that asks ViewDataBinding to rebind.
        if (localFieldId == 0 && (fieldId == BR.tabs || fieldId == BR._all)) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        BaseDashboardViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // With no model the tab bar keeps whatever it showed before.
            tabbar.setUpTabbar(viewModel.getTabs());
        }
    }
}

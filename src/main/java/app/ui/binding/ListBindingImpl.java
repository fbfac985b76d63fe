/*
 * Binds a BaseCouponsListViewModel to a list layout. The coupons list goes into the RecyclerView,
 * inProgress drives the loading view's visibility, and the whole view model goes to
 * EmptyStateBinder for the empty-state view. Notices for data, coupons and inProgress set bits in
 * mDirtyFlags, and executeBindings reads and applies only what those bits select. Bit 0x8 marks a
 * full invalidation, which the constructor triggers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.BR;
import app.coupon.R;

public class ListBindingImpl extends ListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // container has an ID but no binding expression, so it takes slot 4 after the bound views
        // in slots 0 to 3.
        sViewsWithIds.put(R.id.container, 4);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * These bound views are kept private here, unlike container and recyclerView from the base
     * class.
     */
    private final com.ixtafen.core.ui.EmptyStateView emptyStateView;
    private final com.ixtafen.core.ui.BubbleLoadView bubbleLoadView;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;


    public ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyStateView = (com.ixtafen.core.ui.EmptyStateView) bindings[2];
        this.emptyStateView.setTag(null);
        this.bubbleLoadView = (com.ixtafen.core.ui.BubbleLoadView) bindings[3];
        this.bubbleLoadView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below, so replacing pending bits loses nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.coupons.list.BaseCouponsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.coupons.list.BaseCouponsListViewModel ViewModel1, int fieldId) {
        // Only data, coupons and inProgress are handled; any other field id returns false and
        // requests no rebind.
        if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.coupons) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((app.coupons.list.BaseCouponsListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(app.coupons.list.BaseCouponsListViewModel ViewModel) {
        // Moves observable slot 0 to the new view model; bit 0x1 then rereads both properties and
        // reruns the empty-state binder.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List viewModelCoupons = null;
        // Stays false when no view model is set, and setVisibleIf then receives false.
        boolean viewModelInProgress = false;
        app.coupons.list.BaseCouponsListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is 0x8 | 0x2 | 0x1 and 0xd is 0x8 | 0x4 | 0x1. A coupons notice (0x2)
                // rereads only the list, and an inProgress notice (0x4) only the flag. Bit 0x1 or
                // 0x8 rereads both.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.coupons
                    viewModelCoupons = viewModel.getCoupons();
                }
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress = viewModel.isInProgress();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // System UI setup on the root runs only on a full invalidation.
            com.ixtafen.core.ui.SystemUiControllerKt.setSystemUiRegular(this.rootLayout, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Receives the view model even when null, and runs only for 0x1 or 0x8, so coupons or
            // inProgress notices alone do not rerun it.
            app.coupons.list.EmptyStateBinder.bindState(this.emptyStateView, viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding2.ViewAdaptersKt.setVisibleIf(this.bubbleLoadView, viewModelInProgress);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            app.ui.support.RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelCoupons);
        }
    }
}

/*
 * Feeds the items of a MemberEquityViewModel into a RecyclerView. Unlike the item bindings, this
 * one observes the model: setViewModel registers it in observation slot 0, and onFieldChange turns
 * its property notifications into dirty bits. executeBindings installs a fresh CouponListAdapter
 * only on a full refresh, and hands the current item list to the view on any change.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.list.CouponListAdapter;
import app.equity.MemberEquityViewModel;
import app.ui.support.RecyclerViewExtensionsKt;

import java.util.List;

public class RecyclerBindingImpl extends RecyclerBinding {
    /**
     * Bit 1 means the model was replaced or all its properties changed, bit 2 means property id
     * 175 changed, and bit 4 means a full refresh.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;
    private static final ViewDataBinding.IncludedLayouts
            sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;


    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching slot 0 used by updateRegistration.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Setting only bit 4 still refreshes everything: bit 4 is in the 7 mask for the items
            // and is the adapter's own test.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MemberEquityViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MemberEquityViewModel viewModel, int fieldId) {
        // Field id 0 is the library's id for a change of every property.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            // Returning false tells the library that other property ids need no rebind.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (327 == variableId) {
            setViewModel((MemberEquityViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(MemberEquityViewModel viewModel) {
        // Stops observing the previous model and starts observing this one before it is stored, so
        // later notifications come only from the new model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MemberEquityViewModel viewModel = this.viewModel;
        List items12 = null;
        long j = dirtyFlags & 7;
        // Example: a change to property 175 sets bit 2, so 2 & 7 re-reads the items while 2 & 4 =
        // 0 keeps the existing adapter. A null model yields a null list, which is still passed on.
        if ((j != 0) && viewModel != null) {
            items12 = viewModel.getItems();
        }
        if ((dirtyFlags & 4) != 0) {
            // A new adapter replaces the old one on every full refresh, before the items are set.
            this.itemList.setAdapter(CouponListAdapter.create());
        }
        if (j != 0) {
            RecyclerViewExtensionsKt.setItems(this.itemList, items12);
        }
    }

}

/*
 * Binds a scanner view model to a ConstraintLayout holding two text views. firstText shows the
 * secondary action label through setTextResourceVisibility, and secondText shows the primary
 * action label through setTextResourceSpannable. setViewModel observes the model in slot 0.
 * Changes to primaryActionLabel and secondaryActionLabel set bits 2 and 4 in dirtyFlags, and
 * executeBindings clears the bits and refreshes only the affected text view. No click handlers are
 * attached.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.scanner.ui.BindingIds;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.scanner.base.BaseScannerViewModel;

public class ScannerResultBinding extends ScannerTextBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Bits: 1 is a new model or all properties, 2 is primaryActionLabel, 4 is secondaryActionLabel
     * and 8 is a full rebind. The constructor replaces the all-ones start value with 8.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ScannerResultBinding(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 3, includedLayouts, viewsWithIds));
    }

    /**
     * Other field ids return false, so those changes cause no rebind.
     */
    private boolean onViewModelFieldChange(BaseScannerViewModel changed, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }

        if (fieldId == BindingIds.primaryActionLabel) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }

        if (fieldId == BindingIds.secondaryActionLabel) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // The top bit is part of every mask, so everything is rebound.
        synchronized (this) {
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((BaseScannerViewModel) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean changed = false;

        if (BindingIds.viewModel == variableId) {
            setViewModel((BaseScannerViewModel) value);
            changed = true;
        }

        return changed;
    }

    @Override
    public void setViewModel(BaseScannerViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Both labels stay null when there is no view model, and null is then passed to both
        // adapters.
        TextResource primaryActionLabel = null;
        TextResource secondaryActionLabel = null;

        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        BaseScannerViewModel viewModel = this.viewModel;

        // 0xb is 8|2|1 and 0xd is 8|4|1. Example: a secondaryActionLabel change sets 4; 4 & 0xd is
        // nonzero and 4 & 0xb is zero, so only firstText is updated and getPrimaryActionLabel is
        // not called.
        if ((dirty & 0xfL) != 0) {
            if ((dirty & 0xbL) != 0 && viewModel != null) {
                primaryActionLabel = viewModel.getPrimaryActionLabel();
            }

            if ((dirty & 0xdL) != 0 && viewModel != null) {
                secondaryActionLabel = viewModel.getSecondaryActionLabel();
            }
        }

        if ((dirty & 0xdL) != 0) {
            ViewAdaptersKt.setTextResourceVisibility(firstText, secondaryActionLabel);
        }

        if ((dirty & 0xbL) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(secondText, primaryActionLabel);
        }
    }

    /**
     * mapBindings returned the root at index 0, secondText at 1 and firstText at 2, so index 2 is
     * passed first to match the base constructor's order.
     */
    private ScannerResultBinding(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
        firstText.setTag(null);
        secondText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

/*
 * Binds one view model to a warning row made of a LinearLayout and a Button. The row's visibility
 * follows isCameraPermissionWarningVisible, and a button tap calls openAppSettings. setViewModel
 * observes the model in slot 0, so its property changes reach onFieldChange, which sets a bit in
 * dirtyFlags and asks the framework for a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose mask intersects them.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import callback.ScannerClickListener;
import app.scanner.ui.BindingIds;

import com.ixtafen.scanner.base.BaseScannerViewModel;

public class ScannerButtonBinding2 extends BaseScannerBinding implements ScannerClickListener.ClickHandlerOwner {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Pending-rebind bits, guarded by this: 1 is a new model or an all-property change, 2 is
     * cameraPermissionWarningVisible2 and 4 is a full rebind. The all-ones start value is replaced
     * by 4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final Button button;
    private final View.OnClickListener clickListener;

    public ScannerButtonBinding2(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 2, includedLayouts, viewsWithIds));
    }

    /**
     * Example: a change to cameraPermissionWarningVisible2 sets bit 2. Because 2 & 0x7 is nonzero,
     * visibility is reread; because 2 & 4 is zero, the click listener is not set again. Other
     * field ids return false and cause no rebind.
     */
    private boolean onViewModelFieldChange(BaseScannerViewModel changed, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }

        if (fieldId == BindingIds.cameraPermissionWarningVisible2) {
            synchronized (this) {
                dirtyFlags |= 2;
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
            dirtyFlags = 4L;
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

    /**
     * sourceId is ignored because only one listener exists; without a view model the tap does
     * nothing.
     */
    @Override
    public final void handleClick(int sourceId, View view) {
        BaseScannerViewModel model = this.viewModel;

        if (model != null) {
            model.openAppSettings();
        }
    }

    @Override
    public void setViewModel(BaseScannerViewModel viewModel) {
        // Slot 0 matches case 0 in onFieldChange, so this model's property changes are routed to
        // onViewModelFieldChange.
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
        boolean isCameraPermissionWarningVisible = false;

        synchronized (this) {
            // Copying and clearing under the lock means changes that arrive while views update set
            // fresh bits for the next pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        BaseScannerViewModel viewModel = this.viewModel;

        // With no view model, the flag stays false and the row is given visibility false.
        if ((dirty & 0x7L) != 0) {
            if (viewModel != null) {
                isCameraPermissionWarningVisible = viewModel.isCameraPermissionWarningVisible();
            }
        }

        if ((dirty & 0x7L) != 0) {
            ViewAdaptersKt.animateVisibility(rootLayout, isCameraPermissionWarningVisible);
        }

        if ((dirty & 4L) != 0) {
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * mapBindings returned the root row at index 0 and the button at 1. Their tags are cleared
     * after mapping, and setRootTag attaches this binding to the root view.
     */
    private ScannerButtonBinding2(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        button = (Button) bindings[1];
        button.setTag(null);
        setRootTag(root);
        clickListener = new ScannerClickListener(this, 1);
        invalidateAll();
    }
}

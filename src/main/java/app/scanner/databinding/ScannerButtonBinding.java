/*
 * Binds the debug_scanner_switch layout, whose root is the switch. The view model's
 * multipleScannerEnabled value flows into the switch in executeBindings, and a user toggle flows
 * back through onCheckedChanged. dirtyFlags records why a rebind is due: bit 1 for a new view
 * model, bit 2 for a property change and bit 4 for a full invalidation. The listener is attached
 * only on a full invalidation, after the checked state has been set.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scanner.ui.BindingIds;
import com.ixtafen.scanner.base.BaseScannerViewModel;

/**
 * Binding of debug_scanner_switch: the switch (the root) shows whether choosing among several
 * scanners is on, and turning it sets that on the view model.
 */
public class ScannerButtonBinding extends BaseScannerBinding implements CompoundButton.OnCheckedChangeListener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    public final CompoundButton multipleScannerSwitch;
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then leaves only bit 4.
     */
    private long dirtyFlags = -1L;

    public ScannerButtonBinding(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 1, includedLayouts, viewsWithIds));
    }

    private ScannerButtonBinding(DataBindingComponent owner, View root, Object[] bindings) {
        super(owner, root, 1);
        multipleScannerSwitch = (CompoundButton) bindings[0];
        multipleScannerSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only one that also attaches the checked listener in executeBindings.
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
        // Either id sets the view model, so a layout can pass it as viewModel or as scannerHost.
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
        // Slot 0 is the view model registered in setViewModel. A change to all properties or to
        // multipleScannerEnabled marks bit 2, and returning true lets the base binding schedule
        // the rebind.
        if (localFieldId == 0 && (fieldId == BindingIds.all || fieldId == BindingIds.multipleScannerEnabled)) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        BaseScannerViewModel current = viewModel;
        // When executeBindings sets the switch to the view model's own value, checked already
        // equals it, so nothing is written back and the update does not loop.
        if (current != null && current.isMultipleScannerEnabled() != checked) {
            current.setMultipleScannerEnabled(checked);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BaseScannerViewModel current = viewModel;
        // Mask 7 covers all three bits. After setViewModel the flags are 1, after a property
        // change 2, after invalidateAll 4, and each of these copies the value into the switch. A
        // null view model leaves the switch as it was.
        if ((flags & 7L) != 0L && current != null) {
            multipleScannerSwitch.setChecked(current.isMultipleScannerEnabled());
        }
        // This runs after setChecked, so on the first pass the initial check does not reach
        // onCheckedChanged.
        if ((flags & 4L) != 0L) {
            multipleScannerSwitch.setOnCheckedChangeListener(this);
        }
    }
}

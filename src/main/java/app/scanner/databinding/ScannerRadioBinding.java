/*
 * Binds the multiple_scanner_item layout, whose root is a radio button, to a ScannerTypeItem.
 * setItem stores the item and marks bit 1, and invalidateAll marks bit 2. executeBindings copies
 * the item's upper-case name, active state and enabled state into the button, and attaches the
 * click listener only on a full invalidation. A click runs the item's own onClick.
 */
package app.scanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.scanner.ScannerTypeItem;
import app.scanner.ui.BindingIds;

/**
 * Binding of multiple_scanner_item: the radio button (the root) shows the scanner type's name,
 * whether it is the active one and whether it can be chosen; a tap runs the item's click.
 */
public class ScannerRadioBinding extends RadioButtonBindingBase implements View.OnClickListener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    public ScannerRadioBinding(DataBindingComponent owner, View root) {
        this(owner, root, ViewDataBinding.mapBindings(owner, root, 1, includedLayouts, viewsWithIds));
    }

    private ScannerRadioBinding(DataBindingComponent owner, View root, Object[] bindings) {
        // The local field count is 0, so the item is not observed: a change inside the item shows
        // only after setItem or invalidateAll is called again.
        super(owner, root, 0, (RadioButton) bindings[0]);
        radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit, the only one that attaches the click listener.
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
        // Only the item id is accepted here; any other id returns false.
        if (variableId == BindingIds.item) {
            setItem((ScannerTypeItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ScannerTypeItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void onClick(View view) {
        ScannerTypeItem current = item;
        if (current != null) {
            // A click before any item is set does nothing.
            current.getOnClick().invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ScannerTypeItem current = item;
        // Mask 3 covers both bits, so a new item (flags 1) or the first pass (flags 2) refreshes
        // text, checked and enabled together. A null item leaves the button unchanged.
        if ((flags & 3L) != 0L && current != null) {
            radioButton.setText(current.getUpperName());
            radioButton.setChecked(current.isActive());
            radioButton.setEnabled(current.isEnabled());
        }
        // Attached once per full invalidation; later setItem calls keep the same listener, which
        // reads the current item when clicked.
        if ((flags & 2L) != 0L) {
            radioButton.setOnClickListener(this);
        }
    }
}

/*
 * Shows an ItemModel's item id in a TextView inside a FrameLayout, passing it to
 * TextView.setText(int), which treats it as a resource id. The model is not observed, so the label
 * changes only when setData supplies a model or invalidateAll forces a pass; executeBindings then
 * reads the id and sets the text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.list.ItemModel;
import app.screen.BindingVariables;

public class CounterBindingImpl extends CounterBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout frame;

    private final TextView label;

    /**
     * Bit 0x1 marks a new model and 0x2 a full rebind; -1 holds every bit until the constructor's
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    public CounterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is registered for property callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);

        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        label = (TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BindingVariables.item == variableId) {
            setData((ItemModel) variable);
            handled = true;
        }
        return handled;
    }

    public void setData(ItemModel DataValue) {
        this.data = DataValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.DATA);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the bits under the lock so bits set during the update survive for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemModel data = this.data;
        int dataItemId = 0;

        // Either a new model (0x1) or a full rebind (0x2) passes mask 0x3 and re-reads the id.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataItemId = data.getItemId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setText(dataItemId);
        }
    }

}

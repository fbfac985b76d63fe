/*
 * Shows a TextItem's TextResource in the layout's single TextView. setData registers the item for
 * property callbacks and marks bit 0x1, and onDataChange sets the same bit when the item reports
 * ITEM. executeBindings then reads the text and hands it to
 * ViewAdaptersKt.setTextResourceSpannable, which receives null when no item is bound.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.months.TextItem;
import app.screen.BindingVariables;

import com.ixtafen.core.resources.TextResource;

public class TitleBindingImpl extends TitleBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new item or an ITEM change and 0x2 a full rebind; -1 keeps all bits pending
     * until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holding the observed TextItem.
        super(bindingComponent, root, 1,
                (TextView) bindings[0]
        );

        textView.setTag(null);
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
        if (BindingVariables.DATA == variableId) {
            setData((TextItem) variable);
            handled = true;
        }
        return handled;
    }

    public void setData(TextItem DataValue) {
        // Swaps observation to the new item so its ITEM notifications reach onFieldChange.
        updateRegistration(0, DataValue);
        this.data = DataValue;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.DATA);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDataChange((TextItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onDataChange(TextItem data, int fieldId) {
        // Only ITEM is tracked; any other property id returns false and triggers no rebind.
        if (fieldId == BindingVariables.ITEM) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem data = this.data;
        TextResource textText = null;

        // Mask 0x3 covers both bits, so a new item, an ITEM change and a full rebind each re-read
        // and reapply the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    textText = data.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.textView, textText);
        }
    }

}

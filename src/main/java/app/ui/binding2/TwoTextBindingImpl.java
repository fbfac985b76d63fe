/*
 * Binds a DateHeaderItem to a LinearLayout holding two TextViews: the month-and-year label goes to
 * the first, the body to the second, and the second is shown only when the item reports a long
 * body. The item is not observed, so the views change only after setData or invalidateAll. Each
 * pass re-reads all three values together and applies them through ViewAdaptersKt.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.months.DateHeaderItem;
import app.screen.BindingVariables;

import com.ixtafen.core.resources.TextResource;

public class TwoTextBindingImpl extends LinearLayoutBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final TextView primaryText;

    private final TextView secondaryText;

    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped views: bindings[0] is the root LinearLayout, [1] and [2] the primary and
        // secondary texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the item is never registered; onFieldChange accordingly returns
        // false.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]
        );

        primaryText = (TextView) bindings[1];
        primaryText.setTag(null);
        secondaryText = (TextView) bindings[2];
        secondaryText.setTag(null);
        layout.setTag(null);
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
            setData((DateHeaderItem) variable);
            handled = true;
        }
        return handled;
    }

    public void setData(DateHeaderItem DataValue) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DateHeaderItem data = this.data;
        boolean dataIsLongBody = false;
        TextResource dataMonthYearLabel = null;
        TextResource dataBody = null;

        // Both bits share mask 0x3, so all three values are read and applied as a set; with no
        // item they stay null, null and false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataIsLongBody = data.getLongBody();
                    dataMonthYearLabel = data.getMonthYearLabel();
                    dataBody = data.getBody();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.primaryText, dataMonthYearLabel);
            ViewAdaptersKt.setTextResourceSpannable(this.secondaryText, dataBody);
            // Visibility is set after the text, from getLongBody, so a short body still gets its
            // text assigned but passes false to setVisibleIf.
            ViewAdaptersKt.setVisibleIf(this.secondaryText, dataIsLongBody);
        }
    }

}

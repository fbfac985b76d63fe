/*
 * Binds a CollapsibleItem to one clickable TextView inside a FrameLayout. setData observes the
 * item, marks a dirty bit and requests a rebind, and onFieldChange turns the item's property
 * notifications into further bits. executeBindings then takes and clears those bits and updates
 * only the view properties they cover. Clicks on the label come back through OnClickListener into
 * onClick, which toggles whichever item is bound at that moment.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.click.OnClickListener;
import app.months.CollapsibleItem;
import app.screen.BindingVariables;

public class ActionItemBindingImpl extends ActionItemBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout frame;

    private final TextView label;

    /**
     * Bit 0x1 means the item was replaced or its ITEM property fired, 0x2 LABEL_RES, 0x4
     * CHEVRON_RES, and 0x8 a full rebind; -1 holds every bit until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public ActionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setData fills through updateRegistration.
        super(bindingComponent, root, 1);

        frame = (FrameLayout) bindings[0];
        frame.setTag(null);
        label = (TextView) bindings[1];
        label.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back to onClick, which does not inspect it.
        clickListener = new OnClickListener(this, 1);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BindingVariables.DATA == variableId) {
            setData((CollapsibleItem) variable);
            handled = true;
        }
        return handled;
    }

    public void setData(CollapsibleItem DataValue) {
        // Moves observation from any previous item to this one, so its property changes reach
        // onFieldChange.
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
                return onDataChange((CollapsibleItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true for a recognised property makes the base class schedule a rebind; any other
     * property id returns false and causes no update.
     */
    private boolean onDataChange(CollapsibleItem data, int fieldId) {
        if (fieldId == BindingVariables.ITEM) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.LABEL_RES) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.CHEVRON_RES) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the bits under the lock, so a change arriving while the views are updated
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollapsibleItem data = this.data;
        int dataLabelRes = 0;
        int dataChevronResId = 0;

        // Mask 0xd is 0x8|0x4|0x1 and 0xb is 0x8|0x2|0x1: a LABEL_RES change (0x2) passes only
        // 0xb, so the text is refreshed while the compound drawable is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    dataChevronResId = data.getChevronResId();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
                if (data != null) {
                    dataLabelRes = data.getDrawableRes();
                }
        }

        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.label.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.label.setText(dataLabelRes);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewAdaptersKt.setCompoundDrawableResources(this.label, null, null, dataChevronResId, null);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the item bound at click time; with none bound the click does nothing.
        final CollapsibleItem data = this.data;
                if (data != null) {
                    data.toggle();
                }
    }

}

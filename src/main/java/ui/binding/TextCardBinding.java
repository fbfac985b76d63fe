/*
 * Binds a LabelTextItem to two texts inside a LinearLayout root. primaryText shows the label
 * through TextView.setText(int), so the label is a string resource id, and secondaryText shows the
 * value TextResource. setViewModel sets bit 1 and invalidateAll bit 2, and executeBindings
 * rewrites both texts when either is set. The item is not observed, so its property changes do not
 * trigger a rebind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.statements.BindingIds;
import com.ixtafen.core.resources.TextResource;
import profile.ui.LabelTextItem;

public class TextCardBinding extends TextPairBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view at index 0, kept only to clear its tag.
     */
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public TextCardBinding(DataBindingComponent bindingComponent, View view) {
        // Three views: index 0 the LinearLayout root, 1 primaryText, 2 secondaryText.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered (local field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((LabelTextItem) value);
        return true;
    }

    public void setViewModel(LabelTextItem labelTextItem) {
        this.viewModel = labelTextItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int label;
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the lock so a setViewModel during the update schedules a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelTextItem labelTextItem = this.viewModel;
        TextResource text = null;
        long viewModelDirty = 3 & dirtyFlags;
        if (viewModelDirty == 0 || labelTextItem == null) {
            label = 0;
        } else {
            label = labelTextItem.getLabel();
            text = labelTextItem.getValue();
        }
        // Both texts are written together whenever bit 1 or 2 is set; flags 1 after setViewModel
        // gives 1 & 3 = 1.
        if (viewModelDirty != 0) {
            this.primaryText.setText(label);
            ViewAdaptersKt.setTextResourceSpannable(this.secondaryText, text);
        }
    }

    private TextCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // -1 is replaced by 2 in invalidateAll, which schedules the first full pass.
        this.mDirtyFlags = -1L;
        this.primaryText.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

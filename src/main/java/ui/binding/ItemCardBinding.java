/*
 * Binds a StatementListItem to the detail card views and routes clicks on the card root back to
 * the item. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings copies all item
 * values into the views when either bit is set, but attaches the click listener only on bit 2. The
 * item is not observed, so the card changes only when a new item is set or all is invalidated.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.statements.BindingIds;
import app.statements.StatementListItem;
import callback.ClickHandler;
import com.ixtafen.core.resources.TextResource;
import text.TextBindingAdapters;

public class ItemCardBinding extends DetailCardBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor from this binding and id 1, and attached to the root as its
     * click listener.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((StatementListItem) value);
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the current view model at click time, so a card rebound to another item dispatches
        // that item's action. With no item the click does nothing, and sourceId and view are
        // ignored.
        StatementListItem statementListItem = this.viewModel;
        if (statementListItem != null) {
            statementListItem.dispatchAction();
        }
    }

    public void setViewModel(StatementListItem statementListItem) {
        this.viewModel = statementListItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextResource titleValue;
        TextResource bodyValue;
        boolean titleEmptyValue;
        TextResource amountValue;
        String keyValue;
        boolean selectableValue;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StatementListItem statementListItem = this.viewModel;
        // 3 covers both bit 1 and bit 2, so flags 2 from invalidateAll still reload every text.
        long viewModelDirty = 3 & dirtyFlags;
        String receiptIdValue = null;
        // All values are read together; with a null item they fall back to null or false and are
        // still written to the views.
        if (viewModelDirty != 0 && statementListItem != null) {
            String key = statementListItem.getKey();
            TextResource body = statementListItem.getBody();
            String receiptId = statementListItem.getReceiptId();
            boolean isTitleEmpty = statementListItem.isTitleEmpty();
            selectableValue = statementListItem.isSelectable();
            TextResource amount = statementListItem.getAmount();
            TextResource title = statementListItem.getTitle();
            titleEmptyValue = isTitleEmpty;
            keyValue = key;
            receiptIdValue = receiptId;
            titleValue = title;
            amountValue = amount;
            bodyValue = body;
        } else {
            titleValue = null;
            bodyValue = null;
            titleEmptyValue = false;
            amountValue = null;
            keyValue = null;
            selectableValue = false;
        }
        if (viewModelDirty != 0) {
            // Divider visibility follows isSelectable and the root tag carries the key. labelText
            // shows the amount, valueText the body and detailText the receipt id. actionText shows
            // the title, and its visibility follows isTitleEmpty.
            ViewAdaptersKt.setVisibleIf(this.divider, selectableValue);
            this.root.setTag(keyValue);
            ViewAdaptersKt.setTextResourceSpannable(this.labelText, amountValue);
            ViewAdaptersKt.setTextResourceSpannable(this.valueText, bodyValue);
            TextBindingAdapters.setText(this.detailText, receiptIdValue);
            ViewAdaptersKt.setTextResourceSpannable(this.actionText, titleValue);
            ViewAdaptersKt.setVisibleIf(this.actionText, titleEmptyValue);
        }
        if ((dirtyFlags & 2) != 0) {
            // Attached only on full invalidation, since the listener object never changes between
            // items.
            this.root.setOnClickListener(this.mCallback1);
        }
    }

    private ItemCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six mapped views: index 0 root, 1 detailText, 2 labelText, 3 valueText, 4 actionText, 5
        // divider.
        super(bindingComponent, view, 0, (View) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.divider.setTag(null);
        this.root.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.detailText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll so the listener exists by the time the first rebind
        // attaches it.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
}

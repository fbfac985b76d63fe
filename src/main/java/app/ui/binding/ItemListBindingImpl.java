/*
 * Fills a titled RecyclerView from a SectionViewModel. The model is not observed, so the views
 * change only when setItemListViewModel stores a new model or invalidateAll runs; either call
 * requests a rebind. executeBindings installs a fresh coupon adapter on full invalidation, then
 * pushes the items, grid span and title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.resources.TextResource;

import java.util.List;

import app.binding2.ViewAdaptersKt;
import app.coupon.BindingVariables;
import app.ui.support.RecyclerViewExtensionsKt;
import listadapter.DiffItem;
import newsfeed.ui.CouponAdapter;
import newsfeed.ui.SectionViewModel;

public class ItemListBindingImpl extends ItemListBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;

    private static final SparseIntArray viewIdMap;

    /**
     * Bits: 0x1 view model set, 0x2 full invalidation.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    public ItemListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdMap));
    }

    private ItemListBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]
        );

        itemList.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean variableSet = true;
        if (BindingVariables.viewModelVariable == fieldId) {
            // Accepts only the viewModel variable id; any other id returns false.
            setItemListViewModel((SectionViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemListViewModel(SectionViewModel viewModel) {
        // No registration is made, so later property changes inside the model do not update the
        // views until the model is set again.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModelVariable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextResource title = null;
        List<DiffItem> items = null;
        int span = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final SectionViewModel viewModel = this.viewModel;

        // With a null model the list gets null items, span 0 and a null title.
        if ((0x3L & dirtyFlags) != 0L && viewModel != null) {
            span = viewModel.getSpanCount();
            title = viewModel.getTitle();
            items = viewModel.getItems();
        }

        if ((dirtyFlags & 0x2L) != 0L) {
            // Installed only on a full invalidation, and before setItems in the same pass, so the
            // items go to the new adapter; setting a new model keeps the existing adapter.
            itemList.setAdapter(CouponAdapter.create());
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            RecyclerViewExtensionsKt.setItems(itemList, items);
            ViewAdaptersKt.setGridSpan(itemList, span, null);
            ViewAdaptersKt.setTextResourceVisibility(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 so the next pass creates the adapter and pushes the
            // current model's data.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    static {
        bindingIncludes = null;
        viewIdMap = null;
    }
}

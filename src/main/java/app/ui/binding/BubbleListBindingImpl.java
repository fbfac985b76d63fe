/*
 * Keeps a loading view and a RecyclerView in step with a SectionedViewModel. setSummaryViewModel
 * and the model's property changes OR bits into dirtyFlags and request a rebind. executeBindings
 * then toggles the loading view from isLoading and hands getSectionItems to the list. The one-time
 * list setup with grid spacing runs only after invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.BubbleLoadView;

import java.util.List;

import app.binding2.ViewAdaptersKt;
import app.coupon.BindingVariables;
import app.ui.support.RecyclerViewExtensionsKt;
import decor.GridSpacingDecoration;
import listadapter.DiffItem;
import sections.SectionedViewModel;

public class BubbleListBindingImpl extends BubbleListBinding {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Bits: 0x1 view model replaced or changed, 0x2 section items, 0x4 loading state, 0x8 full
     * invalidation; the constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long dirtyFlags = -1L;

    public BubbleListBindingImpl(DataBindingComponent bindingComponent,
                                 View root) {
        // mapBindings gathers three views into an array, which the private constructor unpacks by
        // slot.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdMap));
    }

    private BubbleListBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Local field count 1: only the view model is observed, under id 0.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (BubbleLoadView)
                bindings[2], (RecyclerView) bindings[1]
        );

        rootLayout.setTag(null);
        bubbleLoadView.setTag(null);
        itemList.setTag(null);

        setRootTag(root);
        // Sets bit 0x8 so the first pass also configures the list.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; changes from any other id return false.
        switch (localFieldId) {
            case 0:
                return onChangeSummaryViewModel((SectionedViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean variableSet = true;
        // Accepts only the viewModel variable id; any other id returns false.
        if (BindingVariables.viewModelVariable == fieldId) {
            setSummaryViewModel((SectionedViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSummaryViewModel(SectionedViewModel viewModel) {
        // Registers the new model under local field 0, so its property changes reach
        // onChangeSummaryViewModel, and stops observing the previous one.
        updateRegistration(0, viewModel);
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
        List<DiffItem> sectionItems = null;
        boolean isLoading = false;

        // Takes and clears the flags under the lock so changes made during this pass trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final boolean isNotNull = viewModel != null;

        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is loading-state, view-model or invalidation; 0xb is items, view-model or
            // invalidation. For example, an isLoading change alone (0x4) touches only the loading
            // view and leaves the list untouched.
            if ((dirtyFlags & 0xdL) != 0L) {
                // With no view model the loading view is hidden and the list gets null items.
                isLoading = isNotNull && viewModel.isLoading();
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                sectionItems = isNotNull ? viewModel.getSectionItems() : null;
            }
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            ViewAdaptersKt.setVisibleIf(bubbleLoadView, isLoading);
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            RecyclerViewExtensionsKt.setItems(itemList, sectionItems);
        }

        // Runs only after invalidateAll, so the grid spacing decoration (24) is added once per
        // full invalidation, not on each item update.
        if ((dirtyFlags & 0x8L) != 0L) {
            RecyclerViewExtensionsKt.configure(itemList, null, GridSpacingDecoration.create(24), null);
        }
    }

    /**
     * Maps property ids to bits: viewModel to 0x1, sectionItems to 0x2, isLoading to 0x4; any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeSummaryViewModel(SectionedViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.sectionItems) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingVariables.isLoading) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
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
            // Replaces the flags with 0x8, which every mask in executeBindings contains, so the
            // next pass rewrites all views and reconfigures the list.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }
}

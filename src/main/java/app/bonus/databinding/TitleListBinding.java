/*
 * Binds a SectionItem to a titled list: the title text resource goes to the title view, and the
 * item's LinkItem list goes to a RecyclerView using a LinkItemAdapter. Nothing is observed, so
 * rebinding follows only setViewModel, which sets bit 0x1, or invalidateAll, which sets bit 0x2.
 * The adapter is created on the first full refresh and stays in place afterwards.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bonus.BR;
import app.binding2.ViewAdaptersKt;
import app.earnings.listitems.LinkItem;
import app.earnings.listitems.LinkItemAdapter;
import app.earnings.listitems.SectionItem;
import app.ui.support.RecyclerViewExtensionsKt;

public class TitleListBinding extends TitleBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final androidx.recyclerview.widget.RecyclerView list;

    private long mDirtyFlags = -1L;

    public TitleListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the title and 2 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the SectionItem is never observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.list = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.list.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Invalidate through binder
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings(
            ) {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set; it selects both the adapter install and the data
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SectionItem ViewModel) {
        // No registration happens here, so changes inside the same SectionItem show only after
        // another setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so a request made during the pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        com.ixtafen.core.resources.TextResource viewModelTitle = null;
        java.util.List<LinkItem> viewModelItems = null;
        SectionItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {





                // With a null item, the title and list stay null and are still pushed to the views
                // below.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full refresh, before setItems in the same pass, so the list has its
            // adapter when the first items arrive.
            this.list.setAdapter(LinkItemAdapter.create());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A new item replaces the list's items through the existing adapter rather than a new
            // one.
            RecyclerViewExtensionsKt.setItems(this.list, viewModelItems);
            ViewAdaptersKt.setTextResourceSpannable(this.title, viewModelTitle);
        }
    }
}

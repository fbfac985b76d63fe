/*
 * Binds a RecyclerView, which is also the root view, to the DeeplinkListViewModel kept in
 * ViewModelBindingBase. The dirty bits are 0x1 for the model, 0x2 for the items property and 0x4
 * for setup. The setup pass attaches a DeeplinkAdapter and applies the system UI and window-insets
 * padding. Any of the three bits makes executeBindings reread getItems and pass the list to
 * setItems, with null when no model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.WindowInsetsKt;
import app.ui.support.RecyclerViewExtensionsKt;

import com.ixtafen.core.ui.SystemUiControllerKt;

import deeplink.DeeplinkAdapter;
import deeplink.DeeplinkListViewModel;

import sandbox.BR;

import java.util.List;

public class ListBinding extends ViewModelBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final RecyclerView recyclerView;

    // state
    private long dirtyFlags = -1L;
    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The RecyclerView is the only slot, index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewsWithIds));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setup bit 0x4 is within the mask 7 used below, so the first pass also loads the
            // items.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((DeeplinkListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(DeeplinkListViewModel Model, int fieldId) {
        // BR._all and BR.items each get their own bit; any other property returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DeeplinkListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DeeplinkListViewModel Model) {
        // Observing the model as field 0 lets an items notification reach onModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Left null when no model is set, so setItems receives null.
        List modelItems10 = null;
        DeeplinkListViewModel model = this.model;

        // Mask 7 is 0x1, 0x2 and 0x4 together; for example, an items notification gives 0x2, so 7
        // & 2 is nonzero and the list is reread, while the adapter block below is skipped because
        // 2 & 4 is zero.
        if ((dirtyFlags & 7L) != 0) {

                if (model != null) {

                    modelItems10 = model.getItems();
                }
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 4L) != 0) {

            // The adapter is attached before setItems in the same pass, so the first list goes to
            // this adapter.
            this.recyclerView.setAdapter(DeeplinkAdapter.create());
            SystemUiControllerKt.setSystemUiRegular(recyclerView, true);
            WindowInsetsKt.applyWindowInsetsPadding(recyclerView, true, null, null, false, false);
        }
        if ((dirtyFlags & 7L) != 0) {

            RecyclerViewExtensionsKt.setItems(this.recyclerView, modelItems10);
        }
    }
}

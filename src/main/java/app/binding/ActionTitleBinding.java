/*
 * Binds a layout holding a frame, a button and a title text to a SandboxDialogViewModel through
 * the androidx data binding runtime. The constructor maps three views and creates one
 * ClickListener with source id 1. It then calls invalidateAll, which sets the one-time bit 0x2 and
 * requests a rebind. setModel registers the model as observed field 0 and sets bit 0x1.
 * executeBindings takes and clears the dirty bits under the lock, and only bit 0x2 leads to work,
 * which is attaching the click listener, so a click reaches the model's showErrorDialog through
 * onItemClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sandbox.SandboxDialogViewModel;

import listeners.radio.ClickListener;

import sandbox.BR;
import sandbox.R;

public class ActionTitleBinding extends ActionTitleBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 2 of the bindings array is filled by looking up this id because the title view
        // carries no binding tag; mapBindings scans 3 slots, with the frame in 0 and the button in
        // 1.
        viewsWithIds.put(R.id.title_test, 2);
    }

    // views
    @NonNull
    private final FrameLayout container;

    // listeners
    private final View.OnClickListener clickListener;

    // state
    private long dirtyFlags = -1L;
    /**
     * Bit 0x1 in dirtyFlags marks a model change and bit 0x2 the one-time setup; the constructor's
     * invalidateAll replaces the starting all-ones value with 0x2.
     */
    public ActionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                includes, viewsWithIds));
    }
    private ActionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field is declared, the model that setModel registers at index 0;
        // slots 1 and 2 are cast to the button and title view kept by the base class.
        super(bindingComponent, root, 1
        , (Button) bindings[1], (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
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
            // Assigning 0x2 instead of OR-ing it replaces any pending bits, and executeBindings
            // here acts only on 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SandboxDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SandboxDialogViewModel Model, int fieldId) {
        // Only a whole-object notification marks the model dirty; a single-property notification
        // returns false, so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SandboxDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is not checked because the one ClickListener is the only source; with no model
        // set the click does nothing.
        SandboxDialogViewModel model = this.model;
        if (model != null) {
            model.showErrorDialog();
        }
    }

    public void setModel(@Nullable SandboxDialogViewModel Model) {
        // Registers an observer for local field 0 so later model notifications arrive at
        // onFieldChange; this happens before the field is assigned.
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
        // Copying and zeroing the flags inside the lock means a change raised while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(this.clickListener);
        }
    }
}

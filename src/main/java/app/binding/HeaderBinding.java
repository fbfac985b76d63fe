/*
 * Binds a single TextView, which is also the layout root, to the title of a SandboxPermission. Two
 * dirty bits are used: 0x1 when the permission is replaced and 0x2 for a full invalidate.
 * setViewModel stores the permission, sets its bit and requests a rebind, and executeBindings then
 * reads the title and writes it into the label. The permission is not observed, so a title change
 * only appears after setViewModel or invalidateAll is called again.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BR;

public class HeaderBinding extends HeaderBaseBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map; the label is found by its binding tag as slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView label;

    public HeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.label = (android.widget.TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, kept apart from 0x1, which setViewModel sets.
                // executeBindings tests both through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.permission is accepted and any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.permission == variableId) {
            setViewModel((sandbox.permissions.SandboxPermission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable sandbox.permissions.SandboxPermission viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the permission changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.permission);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        sandbox.permissions.SandboxPermission viewModel = mViewModel;

        // For example, after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so
        // the title is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null permission leaves the title null, so the label is given null text.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            text.TextBindingAdapters.setText(this.label, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a ParentHeightItem's label and colour resource ids to the layout's single TextView. The
 * setters and invalidateAll only set bits in dirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the same lock, then applies the item to the view. Bit
 * 0x1 means a new view model and bit 0x2 means a full refresh.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listitems.ParentHeightItem;
import shoppinglist.StateConfig;

/**
 * Binds a ParentHeightItem: its label in its colour (the list's empty state).
 */
public class EmptyStateItemBinding extends ItemBinding {

    // dirty flag
    private long dirtyFlags = -1;

    public EmptyStateItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EmptyStateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for two slots: index 0 is the root view, and index 1 is the label,
        // which goes to the base class as titleText.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces rather than joins the earlier flags, including the -1 the field starts
            // with, so only the full-refresh bit remains.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (StateConfig.viewModel == variableId) {
            setViewModel((ParentHeightItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ParentHeightItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // After the constructor's invalidateAll, this makes the flags 0x2 | 0x1 = 0x3; both
            // bits are cleared together by the next executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared inside the lock, so a setter that runs during binding sets
            // fresh bits and its requestRebind triggers another pass.
            this.dirtyFlags = 0;
        }
        ParentHeightItem viewModel = this.viewModel;
        // Either bit in mask 0x3 is enough; for example, flags 0x1 after a lone setViewModel still
        // rebinds.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                titleText.setText(viewModel.getLabelResId());
                titleText.setTextColor(androidx.core.content.ContextCompat.getColor(titleText.getContext(), viewModel.getColorResId()));
            } else {
                // A null item blanks the text but leaves the last applied colour on the view.
                titleText.setText(null);
            }
        }
    }
}

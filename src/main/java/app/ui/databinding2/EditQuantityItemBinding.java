/*
 * Concrete binding for a quantity row. It shows the PriceItemModel's getPriceText() and enables
 * the text as isEnabled() says. It registers no observable slot and onFieldChange always returns
 * false, so values are only read again after setViewModel or invalidateAll. A later change to the
 * model needs another setViewModel to show. Bit 0x1 marks a new model and 0x2 a full invalidation.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.ui.PriceItemModel;
import shoppinglist.StateConfig;

/**
 * Binds a PriceItemModel: the quantity's formatted text, enabled as the model says.
 */
public class EditQuantityItemBinding extends PriceItemBinding {

    // dirty flag
    private long dirtyFlags = -1;

    public EditQuantityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 2 slots: 0 is the root and 1 the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private EditQuantityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots, so nothing watches the model's properties.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (StateConfig.item == variableId) {
            setViewModel((PriceItemModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PriceItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.item);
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
            // Copies and clears the bits under the lock, so a bit set while this pass runs is kept
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PriceItemModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            titleText.setText(viewModel != null ? viewModel.getPriceText() : null);
            // With no model the view is disabled, because the && short-circuits to false.
            // Otherwise the model's isEnabled() decides.
            titleText.setEnabled(viewModel != null && viewModel.isEnabled());
        }
    }
}

/*
 * Shows or hides the cell's root from the ToggleItemViewModel's getHolderVisibility and sends a
 * tap on it to onClick. The view model is registered in slot 0, so its property changes reach
 * onFieldChange, set the dirty bit and trigger a rebind. Each rebind recomputes visibility, while
 * the listener is set only on a full rebind.
 */
package app.payment.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.paymentsettings.di.BindingVariables;

import settings.ui.ToggleItemViewModel;

/**
 * Binds the cell's root: shown while {@code getHolderVisibility()}, a click runs {@code onClick()}.
 */
public class PaymentSettingsCellChangePinBinding extends ChangePinCellBinding {

    @NonNull
    private final View mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PaymentSettingsCellChangePinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one tagged view, the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PaymentSettingsCellChangePinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full rebind. For example, construction gives 2, setViewModel
            // makes it 3, and executeBindings clears it to 0 and installs the listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((ToggleItemViewModel ) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ToggleItemViewModel viewModel) {
        // Registering slot 0 replaces any view model observed before, so only the current one can
        // trigger onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Returning true tells the base binding that the change matters, so it requests a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToggleItemViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 2L) != 0) {
            mboundView0.setOnClickListener(v -> {
                // Reads this.viewModel when tapped, so a tap before any view model is set does
                // nothing.
                if (this.viewModel != null) this.viewModel.onClick();
            });
        }
        ViewAdaptersKt.setVisibleIf(mboundView0, viewModel != null && viewModel.getHolderVisibility());
    }
}

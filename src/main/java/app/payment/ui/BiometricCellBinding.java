package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.ui.BiometricStatus;

/**
 * Base of the payment-settings cell that binds one BiometricStatus; its layout's binding sets the view model.
 */
public abstract class BiometricCellBinding extends ViewDataBinding {

    protected BiometricStatus viewModel;

    protected BiometricCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BiometricStatus viewModel);
}

package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.ui.BiometricSettingsViewModel;

/**
 * Base of the payment-settings cell that binds one BiometricSettingsViewModel; its layout's binding sets the view model.
 */
public abstract class AddCardCellBinding extends ViewDataBinding {

    protected BiometricSettingsViewModel viewModel;

    protected AddCardCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BiometricSettingsViewModel viewModel);
}

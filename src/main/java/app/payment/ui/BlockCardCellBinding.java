package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.ui.BiometricCheckItem;

/**
 * Base of the payment-settings cell that binds one BiometricCheckItem; its layout's binding sets the view model.
 */
public abstract class BlockCardCellBinding extends ViewDataBinding {

    protected BiometricCheckItem viewModel;

    protected BlockCardCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(BiometricCheckItem viewModel);
}

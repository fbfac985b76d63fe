package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import settings.ui.ToggleItemViewModel;

/**
 * Base of the payment-settings cell that binds one ToggleItemViewModel; its layout's binding sets the view model.
 */
public abstract class ChangePinCellBinding extends ViewDataBinding {

    protected ToggleItemViewModel viewModel;

    protected ChangePinCellBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ToggleItemViewModel viewModel);
}

/*
 * Holds the PIN screen's toolbar, PIN entry and progress view, which the concrete binding's
 * constructor passes in after picking them out of the layout. It also holds the view model that
 * the concrete binding fills through setViewModel.
 */
package app.payment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.pincode.PinCodeView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.pin.ChangePinCodeViewModel;

/**
 * Base of the create/change PIN screen: toolbar, the PIN entry and the progress view.
 */
public abstract class ChangePinCodeBinding extends ViewDataBinding {
    public final ToolbarView toolbar;
    public final PinCodeView pinCode;
    public final BubbleLoadView bubbleLoad;
    /**
     * Protected, so the subclass's listeners read it when an event fires rather than when they are
     * set.
     */
    protected ChangePinCodeViewModel viewModel;

    protected ChangePinCodeBinding(Object bindingComponent, View root, int localFieldCount, ToolbarView toolbar,
            PinCodeView pinCode, BubbleLoadView bubbleLoad) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.pinCode = pinCode;
        this.bubbleLoad = bubbleLoad;
    }

    public abstract void setViewModel(ChangePinCodeViewModel viewModel);
}

/*
 * Abstract holder for the pin-code screen binding: it keeps the loading bubble, pin-code entry and
 * toolbar views passed in by a subclass, plus a PaymentPinCodeViewModel slot that the subclass
 * assigns and reads while binding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.pincode.PinCodeView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.payment.pincode.PaymentPinCodeViewModel;

public abstract class PinCodeBaseBinding extends ViewDataBinding {

    public final BubbleLoadView bubbleLoad;
    public final PinCodeView pinCode;
    public final ToolbarView toolbar;
    protected PaymentPinCodeViewModel viewModel;

    protected PinCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, BubbleLoadView bubbleLoad, PinCodeView pinCode, ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bubbleLoad = bubbleLoad;
        this.pinCode = pinCode;
        this.toolbar = toolbar;
    }
}

/*
 * Holds the views of a layout with six buttons, six radio buttons and a title, plus a
 * SandboxAuthViewModel for subclasses to bind to them. The constructor only stores the view
 * references it receives and forwards the binding component, root and observable field count to
 * ViewDataBinding; no binding logic lives here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import sandbox.screens.auth.SandboxAuthViewModel;

public abstract class RadioGroupBinding extends androidx.databinding.ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final RadioButton thirdRadioButton;
    public final RadioButton fourthRadioButton;
    public final RadioButton fifthRadioButton;
    public final RadioButton sixthRadioButton;
    public final TextView titleView;

    /**
     * Protected and never assigned here, so subclasses set it and read it in their listeners and
     * binding passes.
     */
    protected SandboxAuthViewModel viewModel;

    protected RadioGroupBinding(Object bindingComponent, View root, int localFieldCount,
        Button firstButton, Button secondButton, Button thirdButton,
        Button fourthButton, Button fifthButton, Button sixthButton,
        RadioButton firstRadioButton, RadioButton secondRadioButton,
        RadioButton thirdRadioButton, RadioButton fourthRadioButton,
        RadioButton fifthRadioButton, RadioButton sixthRadioButton,
        TextView titleView) {
        // localFieldCount is the number of observables a subclass registers and passes through
        // unchanged; the view fields below are stored as given, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.fourthRadioButton = fourthRadioButton;
        this.fifthRadioButton = fifthRadioButton;
        this.sixthRadioButton = sixthRadioButton;
        this.titleView = titleView;
    }
}

/*
 * Abstract base that holds the typed views of the form layout and the view model field that a
 * subclass binds. The inflate methods inflate LayoutIds.form and cast the resulting binding to
 * this type, and the subclass constructor passes the views in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.inputview.TextInputView;

import app.sandbox.di.LayoutIds;
import features.MockFeatureViewModel;

public abstract class FormBinding2 extends ViewDataBinding {

    public final Barrier barrier;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextInputView inputField;
    public final TextView titleText;
    public final Button tertiaryButton;

    /**
     * Set by the subclass's setViewModel and read by its listeners when an event happens; null
     * until a view model is bound.
     */
    protected MockFeatureViewModel viewModel;

    public final SwitchCompat toggleSwitch;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots to reserve for
     * updateRegistration.
     */
    protected FormBinding2(Object appBinding, View root, int localFieldCount, Barrier barrier, TextInputView inputField, TextView titleText, Button primaryButton, Button secondaryButton, Button tertiaryButton, SwitchCompat toggleSwitch) {
        super(appBinding, root, localFieldCount);
        this.barrier = barrier;
        this.inputField = inputField;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.toggleSwitch = toggleSwitch;
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object appBinding) {
        return (FormBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.form, parent, attachToParent, appBinding);
    }
}

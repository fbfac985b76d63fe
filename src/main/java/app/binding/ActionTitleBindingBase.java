/*
 * Holds the button and title view that ActionTitleBinding takes out of its bindings array, plus
 * the model field that its setModel writes and its click handler reads.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.sandbox.SandboxDialogViewModel;

public abstract class ActionTitleBindingBase extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleView;

    protected SandboxDialogViewModel model;

    protected ActionTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

}

/*
 * Declares the SandboxEmptyStateViewModel field that SpinnerStateBinding sets in setModel and
 * reads in executeBindings and its selection listener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sandbox.emptystate.SandboxEmptyStateViewModel;

public abstract class SpinnerBindingBase extends ViewDataBinding {

    protected SandboxEmptyStateViewModel model;

    protected SpinnerBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

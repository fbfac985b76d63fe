/*
 * Abstract binding base that holds a SandboxAlertViewModel for a subclass and passes its
 * constructor arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.sandbox.SandboxAlertViewModel;

public abstract class PlainBaseBinding extends ViewDataBinding {

    protected SandboxAlertViewModel mViewModel;

    protected PlainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

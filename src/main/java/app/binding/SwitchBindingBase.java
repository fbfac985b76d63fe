/*
 * Abstract base that gives bindings such as SwitchRowBinding a protected
 * SandboxAppUpdaterViewModel field and forwards construction arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import app.sandbox2.SandboxAppUpdaterViewModel;

public abstract class SwitchBindingBase extends androidx.databinding.ViewDataBinding {

    protected SandboxAppUpdaterViewModel viewModel;

    protected SwitchBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

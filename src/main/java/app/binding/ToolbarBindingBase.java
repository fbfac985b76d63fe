/*
 * Abstract base holding the AppearanceViewModel field that ToolbarBinding reads and forwarding
 * construction arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import app.appearance.AppearanceViewModel;

public abstract class ToolbarBindingBase extends androidx.databinding.ViewDataBinding {

    protected AppearanceViewModel viewModel;

    protected ToolbarBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

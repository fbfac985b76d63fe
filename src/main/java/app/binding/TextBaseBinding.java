/*
 * Abstract binding base that exposes one TextView label and holds a SandboxPermissionsViewModel
 * for subclasses. The constructor passes the binding setup to ViewDataBinding and stores the
 * label.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import sandbox.permissions.SandboxPermissionsViewModel;

public abstract class TextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    protected SandboxPermissionsViewModel viewModel;

    protected TextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}

/*
 * Abstract binding base that exposes a close button to callers and keeps a snackbar view model for
 * subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.sandbox.snackbar.SandboxSnackbarViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Button closeButton;
    protected SandboxSnackbarViewModel dialogViewModel;

    protected ButtonBarBinding(Object obj, View view, int i, Button button) {
        super(obj, view, i);
        this.closeButton = button;
    }
}

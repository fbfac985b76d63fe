/*
 * Abstract binding base holding the app review view model that subclasses such as ActionRowBinding
 * bind and read.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sandbox.appreview.SandboxAppReviewViewModel;

public abstract class PanelBinding extends ViewDataBinding {
    protected SandboxAppReviewViewModel panelViewModel;

    protected PanelBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

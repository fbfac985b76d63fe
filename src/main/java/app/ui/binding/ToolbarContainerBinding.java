/*
 * Declares a fragment container and a toolbar for a layout that has no bound variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ToolbarContainerBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public final ToolbarView toolbar;

    /**
     * Stores the fragment container and toolbar views passed in by the subclass.
     */
    protected ToolbarContainerBinding(Object bindingComponent, View root, int localFieldCount,
                                      FragmentContainerView fragmentContainer, ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

}

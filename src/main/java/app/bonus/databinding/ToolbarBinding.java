/*
 * Abstract base holding the ToolbarView and the JalteVexFreemiumOverviewViewModel for
 * BubbleListToolbarBinding, which locates the views and performs all binding.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bonus.segmentation.freemium.JalteVexFreemiumOverviewViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ToolbarView toolbar;

    protected JalteVexFreemiumOverviewViewModel mViewModel;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}

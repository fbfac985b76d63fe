/*
 * Abstract base holding the ToolbarView and the JalteVexOverviewViewModel for
 * BubbleListSheetBinding, which locates the views and does all the binding.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.jaltevex.JalteVexOverviewViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ToolbarSheetBinding extends ViewDataBinding {

    public final ToolbarView toolbar;

    protected JalteVexOverviewViewModel mViewModel;

    protected ToolbarSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}

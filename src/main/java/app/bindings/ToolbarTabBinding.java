/*
 * Declares the coordinator root, a loading bubble, a tabbed toolbar, a ViewPager2 pager and the
 * ToolbarTabViewModel slot for a tabbed screen whose subclass binds them.
 */
package app.bindings;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarTabView;

import tabs.ToolbarTabViewModel;

public abstract class ToolbarTabBinding extends androidx.databinding.ViewDataBinding {
    public final BubbleLoadView bubbleView;

    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager2 pager;
    public final ToolbarTabView toolbarTabView;

    protected ToolbarTabViewModel viewModel;

    /**
     * The coordinator layout passed here is the root view itself, so no separate root field is
     * kept.
     */
    protected ToolbarTabBinding(Object obj, View view, int i, CoordinatorLayout coordinatorLayout,
            BubbleLoadView bubbleLoadView, ToolbarTabView toolbarTabView, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.coordinatorLayout = coordinatorLayout;
        this.bubbleView = bubbleLoadView;
        this.toolbarTabView = toolbarTabView;
        this.pager = viewPager2;
    }

}

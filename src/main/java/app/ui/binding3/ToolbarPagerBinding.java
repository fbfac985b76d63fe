/*
 * Abstract base for the tabbed overview screen. It stores the coordinator root, tab toolbar and
 * ViewPager2 given by the subclass constructor, plus the view model field that the subclass setter
 * fills and executeBindings reads.
 */
package app.ui.binding3;

public abstract class ToolbarPagerBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public final com.ixtafen.core.ui.toolbars.ToolbarTabView toolbar;

    public final androidx.viewpager2.widget.ViewPager2 pager;

    // variables
    protected tellenia.overview.TelleNiaOverviewViewModel viewModel;


    protected ToolbarPagerBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , com.ixtafen.core.ui.toolbars.ToolbarTabView toolbar
        , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }
}

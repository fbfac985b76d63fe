/*
 * Abstract base for the toolbar list screen. It stores the recycler view, coordinator root,
 * fragment container and toolbar passed by the subclass constructor, plus the view model field
 * that the subclass setter fills and executeBindings reads.
 */
package app.ui.binding3;

public abstract class ListToolbarBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    public final com.ixtafen.core.ui.toolbars.ToolbarView toolbar;

    // variables
    protected app.telleNia.TelleNiaByChainOverviewViewModel viewModel;


    protected ListToolbarBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , androidx.fragment.app.FragmentContainerView fragmentContainer
        , com.ixtafen.core.ui.toolbars.ToolbarView toolbar
    ) {
        // The local field count passed on sets how many observable slots the subclass can
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}

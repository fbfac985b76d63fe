/*
 * Abstract base for the list bindings. It holds the empty state view and recycler view handed in
 * by the subclass constructor, plus the view model field that the subclass setter fills.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyListBinding extends ViewDataBinding {

    // views
    public final com.ixtafen.core.ui.EmptyStateView emptyState;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    // variables
    protected app.tellenia.ui.BaseTelleNiaListViewModel viewModel;


    protected EmptyListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.ixtafen.core.ui.EmptyStateView emptyState
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
    }
}

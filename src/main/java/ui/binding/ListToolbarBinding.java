/*
 * Abstract base for the list-with-toolbar layout binding. It keeps the RecyclerView, root
 * ConstraintLayout and ToolbarView as final public fields set by the constructor, plus the
 * ListViewModel that subclasses bind and observe.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;
import profile.ui.ListViewModel;

public abstract class ListToolbarBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final ToolbarView toolbar;
    protected ListViewModel viewModel;

    protected ListToolbarBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, ConstraintLayout constraintLayout, ToolbarView toolbarView) {
        super(bindingComponent, view, localFieldCount);
        this.list = recyclerView;
        this.root = constraintLayout;
        this.toolbar = toolbarView;
    }
}

/*
 * Base binding for a layout with a container frame and a RecyclerView, plus a protected
 * BaseCouponsListViewModel slot that ListBindingImpl assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    protected app.coupons.list.BaseCouponsListViewModel viewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }
}

/*
 * Abstract binding for a list screen with a RecyclerView, header and footer texts and a divider,
 * holding a nullable BaseActivatedOffersViewModel. All four view fields are declared nullable, and
 * subclasses supply the model through setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    public final android.widget.TextView headerView;
    @Nullable
    public final android.view.View divider;
    @Nullable
    public final android.widget.TextView footerView;
    /**
     * Assigned by the subclass's setModel; it stays null until then.
     */
    @Nullable
    protected app.offers.BaseActivatedOffersViewModel listModel;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView headerView
        , android.view.View divider
        , android.widget.TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.divider = divider;
        this.footerView = footerView;
    }
    /**
     * Subclasses decide how a new model is registered and which views it refreshes.
     */
    public abstract void setModel(@Nullable app.offers.BaseActivatedOffersViewModel Model);
}

/*
 * Abstract binding for the freemium bonus overview that exposes the month RecyclerView and holds
 * the BonusFreemiumViewModel that FreemiumOverviewBindingImpl reads when binding and when
 * dispatching clicks.
 */
package app.bonus.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.bonus.overview.freemium.BonusFreemiumViewModel;

public abstract class FreemiumOverviewBinding extends ViewDataBinding {
    public final RecyclerView itemList;
    protected BonusFreemiumViewModel mViewModel;

    protected FreemiumOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
    }

}

/*
 * Declares the views of a titled item list (RecyclerView and title text) and the SectionViewModel
 * they display, and inflates LayoutIds.itemList through the data binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.LayoutIds;
import newsfeed.ui.SectionViewModel;

public abstract class ItemListBinding extends ViewDataBinding {

    public final RecyclerView itemList;

    public final TextView titleText;

    /**
     * Assigned through ItemListBindingImpl.setItemListViewModel.
     */
    protected SectionViewModel viewModel;

    protected ItemListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView itemList,
                              TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemList = itemList;
        this.titleText = titleText;
    }

    public static ItemListBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot) {
        // Uses the library's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot,
                                          Object component) {
        // inflateInternal inflates LayoutIds.itemList and returns its binding, cast here;
        // attachToRoot decides whether the view is added to root.
        return (ItemListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.itemList, root, attachToRoot, component);
    }

}

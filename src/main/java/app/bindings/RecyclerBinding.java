/*
 * Holds the item list and the MemberEquityViewModel slot for a screen whose bound subclass fills
 * the list from that model.
 */
package app.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.equity.MemberEquityViewModel;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView itemList;

    protected MemberEquityViewModel viewModel;

    protected RecyclerBinding(Object obj, View view, int i, RecyclerView recyclerView) {
        super(obj, view, i);
        this.itemList = recyclerView;
    }
}

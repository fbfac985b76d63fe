/*
 * Abstract data binding for a layout with a RecyclerView list and a title TextView. It holds the
 * SectionItem view model that OffersBinding reads when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sections.SectionItem;

public abstract class BaseOffersBinding extends ViewDataBinding
{
	public final RecyclerView itemList;
	public final TextView titleView;
	protected SectionItem viewModel;

	protected BaseOffersBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView, TextView textView)
	{
		super(obj, view, localFieldCount);
		this.itemList = recyclerView;
		this.titleView = textView;
	}

}

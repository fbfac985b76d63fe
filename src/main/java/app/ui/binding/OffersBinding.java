/*
 * Binds a section layout that shows a title and a list from a SectionItem. dirtyFlags uses bit 1
 * for a newly set item and bit 2 for full invalidation. The title is refreshed on either bit,
 * while the list scroll helper runs only on full invalidation. The item itself is not observed, so
 * changes inside it show only after setViewModel is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.coupon.BindingVariables;
import com.ixtafen.core.resources.TextResource;
import sections.SectionItem;

public class OffersBinding extends BaseOffersBinding
{
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	private final ConstraintLayout rootLayout;
	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 2.
	 */
	private long dirtyFlags = -1L;

	public OffersBinding(DataBindingComponent bindingComponent, View view)
	{
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
	}


	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}


	@Override
	public void invalidateAll()
	{
		synchronized (this) {
			dirtyFlags = 2L;
		}
		requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId)
	{
		// No local fields are registered (the count passed up is 0), so observed changes never
		// mark bits here.
		return false;
	}


	@Override
	public boolean setVariable(int i, Object obj)
	{
		if (BindingVariables.viewModel != i) {
			return false;
		}
		setViewModel((SectionItem)obj);
		return true;
	}


	public void setViewModel(SectionItem item)
	{
		this.viewModel = item;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}


	@Override
	protected void executeBindings()
	{
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		SectionItem item = viewModel;
		// Example: after only setViewModel, dirty is 1, so the title is re-read and set while the
		// scroll call is skipped; a null item sets a null title.
		long titleDirty = dirty & 3;
		TextResource title = null;
		if (titleDirty != 0 && item != null) {
			title = item.getTitle();
		}
		if ((dirty & 2) != 0) {
			ViewAdaptersKt.scrollToEndIfNeeded(itemList, true);
		}
		if (titleDirty != 0) {
			ViewAdaptersKt.setTextResourceSpannable(titleView, title);
		}
	}


	private OffersBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
	{
		// mapBindings returned three slots: 0 root, 1 title, 2 list.
		super(bindingComponent, view, 0, (RecyclerView)bindings[2], (TextView)bindings[1]);
		rootLayout = (ConstraintLayout)bindings[0];
		rootLayout.setTag(null);
		itemList.setTag(null);
		titleView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

}

/*
 * Abstract data binding base for a screen with a toolbar view, a container holding a list, an
 * overlay and a fragment container. ScreenBinding fills these final fields from its mapped views
 * and keeps the view model in the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;
import coupons.offers.chains.BaseOffersByChainOverviewViewModel;

public abstract class BaseScreenBinding extends ViewDataBinding
{
	/**
	 * A nested binding rather than a view, so the class holding it must forward invalidation,
	 * pending checks and execution to it.
	 */
	public final RecyclerBinding toolbar;
	public final LinearLayout container;
	public final RecyclerView recyclerView;
	public final CoordinatorLayout coordinatorLayout;
	public final View overlayView;
	public final FragmentContainerView fragmentContainer;
	public final ToolbarView toolbarView;
	/**
	 * Set through ScreenBinding.setViewModel, which also registers it for property-change
	 * callbacks.
	 */
	protected BaseOffersByChainOverviewViewModel viewModel;

	protected BaseScreenBinding(Object obj, View view, int localFieldCount, RecyclerBinding recyclerBinding, LinearLayout linearLayout, RecyclerView recyclerView, CoordinatorLayout coordinatorLayout, View view2, FragmentContainerView fragmentContainerView, ToolbarView toolbarView)
	{
		super(obj, view, localFieldCount);
		this.toolbar = recyclerBinding;
		this.container = linearLayout;
		this.recyclerView = recyclerView;
		this.coordinatorLayout = coordinatorLayout;
		this.overlayView = view2;
		this.fragmentContainer = fragmentContainerView;
		this.toolbarView = toolbarView;
	}

}

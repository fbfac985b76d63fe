/*
 * Abstract data binding base with the same layout parts as BaseScreenBinding minus the
 * RecyclerView, holding a CouponOffersViewModel. The constructor only stores the views and the
 * nested binding it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.offers.CouponOffersViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class BaseToolbarBinding extends ViewDataBinding
{
	/**
	 * A nested binding rather than a view; whoever holds it has to forward invalidate and execute
	 * calls, as ScreenBinding does for its own toolbar.
	 */
	public final RecyclerBinding toolbar;
	public final LinearLayout container;
	public final CoordinatorLayout coordinatorLayout;
	public final View overlayView;
	public final FragmentContainerView fragmentContainer;
	public final ToolbarView toolbarView;
	protected CouponOffersViewModel viewModel;

	protected BaseToolbarBinding(Object obj, View view, int localFieldCount, RecyclerBinding recyclerBinding, LinearLayout linearLayout, CoordinatorLayout coordinatorLayout, View view2, FragmentContainerView fragmentContainerView, ToolbarView toolbarView)
	{
		super(obj, view, localFieldCount);
		this.toolbar = recyclerBinding;
		this.container = linearLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.overlayView = view2;
		this.fragmentContainer = fragmentContainerView;
		this.toolbarView = toolbarView;
	}

}

/*
 * Binds a chain-overview screen: a container with bottom-sheet behaviour holding a chain list, a
 * toolbar view, and an included nested binding fed with the view model's activated-offers model.
 * Each observed change sets one bit in dirtyFlags. executeBindings reads from the view model only
 * the properties whose mask contains a set bit, then pushes just those values to the views. The
 * bit 512 from invalidateAll is in every mask and also runs one-time setup. The nested binding is
 * invalidated, checked and executed together with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import base.ActionHandler;
import app.binding2.ViewAdaptersKt;
import app.coupon.BindingVariables;
import app.coupon.LayoutIds;
import app.coupon.ViewIds;
import app.offers.BaseActivatedOffersViewModel;
import app.ui.BottomSheetStateListener;
import app.ui.DimensionResources;
import app.ui.support.RecyclerViewExtensionsKt;
import callback.ClickCallbacks;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import coupons.offers.chains.BaseOffersByChainOverviewViewModel;
import stores.chains.ChainListAdapter;

import java.util.List;

public class ScreenBinding extends BaseScreenBinding implements ClickCallbacks.ClickHandler
{
	/**
	 * One included layout lives inside view index 3 and is bound at slot 5; the overlay and
	 * fragment container are located by id into slots 4 and 6.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private final View.OnClickListener callback;
	/**
	 * Bits: 1 activated-offers model, 2 view model replaced, 4 nested binding, 8 to 256 single
	 * view-model properties, 512 full invalidation; the constructor's invalidateAll overwrites the
	 * initial all-ones value with 512.
	 */
	private long dirtyFlags = -1L;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(3, new String[]{"activated_offers_screen"}, new int[]{5}, new int[]{LayoutIds.activated_offers_screen});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.overlay_view, 4);
		sViewsWithIds.put(ViewIds.fragment_container, 6);
	}


	public ScreenBinding(DataBindingComponent bindingComponent, View view)
	{
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
	}


	private boolean onIncludeChanged(RecyclerBinding recyclerBinding, int i)
	{
		if (i == BindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 4L;
				return true;
			}
		}
		return false;
	}


	/**
	 * Maps each property id to its own bit so executeBindings can refresh only the views that
	 * depend on it; an unknown id returns false and marks nothing.
	 */
	private boolean onViewModelChanged(BaseOffersByChainOverviewViewModel viewModel, int i)
	{
		if (i == BindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 2L;
				return true;
			}
		} else if (i == BindingVariables.toolbarColor) {
			synchronized (this) {
				dirtyFlags |= 8L;
				return true;
			}
		} else if (i == BindingVariables.closeAction) {
			synchronized (this) {
				dirtyFlags |= 16L;
				return true;
			}
		} else if (i == BindingVariables.listVisible) {
			synchronized (this) {
				dirtyFlags |= 32L;
				return true;
			}
		} else if (i == BindingVariables.items) {
			synchronized (this) {
				dirtyFlags |= 64L;
				return true;
			}
		} else if (i == BindingVariables.hideable) {
			synchronized (this) {
				dirtyFlags |= 128L;
				return true;
			}
		} else if (i == BindingVariables.bottomSheetState) {
			synchronized (this) {
				dirtyFlags |= 256L;
				return true;
			}
		}
		return false;
	}


	private boolean onItemChanged(BaseActivatedOffersViewModel item, int i)
	{
		if (i == BindingVariables._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}


	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The nested binding counts too, because its pending state is not reflected in this
		// class's bits.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}


	@Override
	public void invalidateAll()
	{
		synchronized (this) {
			dirtyFlags = 512L;
		}
		// Cascades to the nested binding so it also rebinds fully.
		toolbar.invalidateAll();
		requestRebind();
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId)
	{
		// Ids follow the updateRegistration calls: 0 is the activated-offers model, 1 the view
		// model, 2 the included binding.
		if (localFieldId != 0) {
			if (localFieldId != 1) {
				if (localFieldId != 2) {
					return false;
				}
				return onIncludeChanged((RecyclerBinding)obj, fieldId);
			}
			return onViewModelChanged((BaseOffersByChainOverviewViewModel)obj, fieldId);
		}
		return onItemChanged((BaseActivatedOffersViewModel)obj, fieldId);
	}


	@Override
	public boolean setVariable(int i, Object obj)
	{
		if (BindingVariables.viewModel != i) {
			return false;
		}
		setViewModel((BaseOffersByChainOverviewViewModel)obj);
		return true;
	}


	@Override
	public final void onClick(int i, View view)
	{
		// The click id is ignored; every click on the container goes to the view model, and
		// nothing happens while it is null.
		ActionHandler actionHandler = viewModel;
		if (actionHandler != null) {
			actionHandler.onBottomSheetClicked();
		}
	}


	public void setViewModel(BaseOffersByChainOverviewViewModel viewModel)
	{
		// Registering under id 1 replaces any previous observer, so property changes of an old
		// view model stop marking bits.
		updateRegistration(1, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}


	@Override
	protected void executeBindings()
	{
		ColorResource value;
		int boolValue;
		List chainItems;
		BottomSheetStateListener bottomSheetCallback;
		kotlin.jvm.functions.Function0 action;
		boolean hideable;
		int state;
		BaseActivatedOffersViewModel item;
		long dirty;
		synchronized (this) {
			dirty = dirtyFlags;
			dirtyFlags = 0L;
		}
		BaseOffersByChainOverviewViewModel viewModel = this.viewModel;
		boolean visibleIf = false;
		// 1019 is every bit except 4, so a change seen only by the nested binding skips all reads
		// here. Example: a toolbarColor notification gives dirty 8; of the masks only 522 contains
		// 8, so only getChainColor is read and only the toolbar background is animated.
		if ((1019 & dirty) != 0) {
			if ((dirty & 642) != 0 && viewModel != null) {
				hideable = viewModel.isHideable();
			} else {
				hideable = false;
			}
			if ((dirty & 515) != 0) {
				if (viewModel != null) {
					item = viewModel.getActivatedOffersViewModel();
				} else {
					item = null;
				}
				// Re-registers under id 0 whenever the model may have changed, dropping the
				// observer on the old one; a null view model clears it.
				updateRegistration(0, item);
			} else {
				item = null;
			}
			chainItems = null;
			if ((dirty & 578) != 0 && viewModel != null) {
				chainItems = viewModel.getChains();
			}
			value = null;
			if ((dirty & 522) != 0 && viewModel != null) {
				value = viewModel.getChainColor();
			}
			if ((dirty & 546) != 0 && viewModel != null) {
				visibleIf = viewModel.hasChainItems();
			}
			bottomSheetCallback = null;
			if ((dirty & 514) != 0 && viewModel != null) {
				bottomSheetCallback = viewModel.getBottomSheetCallback();
			}
			action = null;
			if ((dirty & 530) != 0 && viewModel != null) {
				action = viewModel.getOnCloseAction();
			}
			state = 0;
			if ((dirty & 770) != 0 && viewModel != null) {
				state = viewModel.getBottomSheetState();
			}
			boolValue = hideable ? 1 : 0;
		} else {
			boolValue = 0;
			state = 0;
			visibleIf = false;
			item = null;
			chainItems = null;
			value = null;
			bottomSheetCallback = null;
			action = null;
		}
		if ((515 & dirty) != 0) {
			toolbar.setModel(item);
		}
		// Full invalidation only: installs the click callback, sheet top margin and peek height,
		// and a new chain adapter. These run once per invalidateAll rather than on every property
		// change.
		if ((512 & dirty) != 0) {
			container.setOnClickListener(callback);
			LinearLayout linearLayout = container;
			ViewAdaptersKt.setBottomSheetTopMargin(linearLayout, linearLayout.getResources().getDimension(DimensionResources.bottom_sheet_top_margin));
			LinearLayout linearLayout2 = container;
			ViewAdaptersKt.setBottomSheetPeekHeight(linearLayout2, linearLayout2.getResources().getDimension(DimensionResources.bottom_sheet_peek_height));
			recyclerView.setAdapter(ChainListAdapter.create());
			RecyclerViewExtensionsKt.configure(recyclerView, null, null, Boolean.FALSE);
		}
		// With a null view model, the defaults (false, 0, null) computed above are still pushed
		// for every matching mask.
		if ((dirty & 642) != 0) {
			ViewAdaptersKt.setHideable(container, boolValue != 0);
		}
		if ((770 & dirty) != 0) {
			ViewAdaptersKt.setBottomSheetState(container, state);
		}
		if ((dirty & 514) != 0) {
			ViewAdaptersKt.setBottomSheetStateListener(container, bottomSheetCallback);
		}
		if ((546 & dirty) != 0) {
			ViewAdaptersKt.setVisibleIf(recyclerView, visibleIf);
		}
		if ((578 & dirty) != 0) {
			RecyclerViewExtensionsKt.setItems(recyclerView, chainItems);
		}
		if ((dirty & 522) != 0) {
			ViewAdaptersKt.animateBackgroundColorResource(toolbarView, value);
		}
		if ((dirty & 530) != 0) {
			toolbarView.setOnCloseAction(action);
		}
		// Runs whatever the bits are, so the nested binding flushes its own pending changes in the
		// same pass.
		ViewDataBinding.executeBindingsOn(toolbar);
	}


	private ScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
	{
		// Slots from mapBindings: 0 root coordinator, 1 toolbar view, 2 list, 3 container, 4
		// overlay, 5 included binding, 6 fragment container; 3 is the number of observed local
		// fields.
		super(bindingComponent, view, 3, (RecyclerBinding)bindings[5], (LinearLayout)bindings[3], (RecyclerView)bindings[2], (CoordinatorLayout)bindings[0], (View)bindings[4], (FragmentContainerView)bindings[6], (ToolbarView)bindings[1]);
		setContainedBinding(toolbar);
		container.setTag(null);
		recyclerView.setTag(null);
		coordinatorLayout.setTag(null);
		toolbarView.setTag(null);
		setRootTag(view);
		// Assigned before invalidateAll, so the full bind that bit 512 triggers finds a non-null
		// listener for the container.
		callback = new ClickCallbacks(this, 1);
		invalidateAll();
	}

}

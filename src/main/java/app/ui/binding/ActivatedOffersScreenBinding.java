/*
 * Binds a CouponOffersViewModel to a bottom-sheet screen made of a nested toolbar binding, a
 * container view and a toolbar view with a close action. The container's margin, peek height,
 * hideable flag, state and state listener are all set through ViewAdaptersKt. Three sources OR a
 * bit into dirtyFlags: setting the view model, and property changes from that view model, from its
 * nested header view model and from the included binding. A later rebind runs executeBindings,
 * which takes the flags and re-reads only the getters whose mask overlaps them. Bit 0x40 comes
 * only from invalidateAll and is in every mask, so it forces a full pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.binding2.ViewAdaptersKt;
import app.callback.ClickCallbacks;
import app.coupon.BindingVariables;
import app.coupon.LayoutIds;
import app.coupon.ViewIds;
import app.offers.BaseActivatedOffersViewModel;
import app.offers.CouponOffersViewModel;
import app.ui.BottomSheetStateListener;
import app.ui.DimensionResources;
import base.ActionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivatedOffersScreenBinding extends BaseToolbarBinding implements ClickCallbacks.ClickHandler {

    /**
     * Describes the single layout included at binding slot 4 inside the view at slot 2; filled in
     * the static block and passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;

    /**
     * Maps view ids to their slot in the bindings array; filled in the static block.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Pending-change bits: 0x1 header view model, 0x2 details view model, 0x4 included binding,
     * 0x8 close action, 0x10 activated-offer count, 0x20 activated offers, 0x40 full invalidation.
     * It starts with every bit set, but the constructor's invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;

    /**
     * Built once in the constructor with this object as its ClickHandler and id 1, and attached to
     * the container on each full pass.
     */
    private final View.OnClickListener clickListener;

    /**
     * mapBindings collects the layout's six views into an array, which the private constructor
     * unpacks by slot.
     */
    public ActivatedOffersScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, bindingIncludes, viewIdMap));
    }

    @Override
    public final void onCloseClicked(final int viewId, final View view) {
        // Reads the field once into a local so the null check and the call see the same object;
        // with no view model set, the click is dropped.
        final ActionHandler actionHandler = viewModel;
        final boolean notNull = actionHandler != null;
        if (notNull) {
            actionHandler.onBottomSheetClicked();
        }
    }

    /**
     * Routes a property change by the observed object's local field id: 0 is the header view model
     * registered in executeBindings, 1 the details view model from setDetailsViewModel, 2 the
     * included binding. Returning true makes the library schedule a rebind; any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int changedId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderViewModel((BaseActivatedOffersViewModel) object, changedId);
            case 1:
                return onChangeDetailsViewModel((CouponOffersViewModel) object, changedId);
            case 2:
                return onChangeOffersState((RecyclerBinding) object, changedId);
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable id; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int fieldId, Object value) {
        boolean variableSet = true;
        if (BindingVariables.viewModelVariable == fieldId) {
            setDetailsViewModel((CouponOffersViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetailsViewModel(CouponOffersViewModel detailsViewModel) {
        // Re-registers under local field 1, so changes of the new object reach
        // onChangeDetailsViewModel and the old object is no longer observed. Every mask in
        // executeBindings contains 0x2, so a new view model refreshes the whole screen.
        updateRegistration(1, detailsViewModel);
        this.viewModel = detailsViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModelVariable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BottomSheetStateListener bottomSheetCallBack;
        Function0<Unit> onCloseAction;
        boolean visible;
        int offerState;
        BaseActivatedOffersViewModel toolbarViewModel;

        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final CouponOffersViewModel couponOffersViewModel = this.viewModel;

        // 0x7b covers every bit except 0x4. Each getter runs only when its own mask overlaps the
        // flags. For example, flags of 0x10 (offer count changed) match 0x52 and re-read
        // isHideable, while 0x43 does not match, so the toolbar model is neither read nor pushed
        // below.
        if ((0x7bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x52L) != 0L) {
                visible = couponOffersViewModel != null && couponOffersViewModel.isHideable();
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x43L) != 0L) {
                toolbarViewModel = couponOffersViewModel != null ? couponOffersViewModel.getActivatedOffersViewModel() : null;
                // Observes the nested header view model under local field 0, so its viewModel
                // change sets bit 0x1; a null argument stops observing the previous one.
                updateRegistration(0, toolbarViewModel);
            } else {
                toolbarViewModel = null;
            }
            // When the view model is null its getters are skipped, so the views receive null or 0
            // instead.
            bottomSheetCallBack = (dirtyFlags & 0x42L) != 0L && couponOffersViewModel != null ? couponOffersViewModel.getBottomSheetCallback() : null;
            onCloseAction = (dirtyFlags & 0x4aL) != 0L && couponOffersViewModel != null ? couponOffersViewModel.getOnCloseAction() : null;
            offerState = (dirtyFlags & 0x62L) != 0L && couponOffersViewModel != null ? couponOffersViewModel.getBottomSheetState() : 0;
        } else {
            onCloseAction = null;
            toolbarViewModel = null;
            offerState = 0;
            visible = false;
            bottomSheetCallBack = null;
        }

        if ((0x43L & dirtyFlags) != 0L) {
            toolbar.setModel(toolbarViewModel);
        }

        // Only bit 0x40 enables this block, so the click listener and the dimension-based margin
        // and peek height are applied once per full invalidation, not on view model changes.
        if ((0x40 & dirtyFlags) != 0) {
            container.setOnClickListener(clickListener);
            ViewAdaptersKt.setBottomSheetTopMargin(container, container.getResources().getDimension(DimensionResources.bottomSheetTopMargin));
            ViewAdaptersKt.setBottomSheetPeekHeight(container, container.getResources().getDimension(DimensionResources.bottomSheetPeekHeight));
        }

        if ((0x52L & dirtyFlags) != 0L) {
            ViewAdaptersKt.setHideable(container, visible);
        }

        if ((0x62L & dirtyFlags) != 0L) {
            ViewAdaptersKt.setBottomSheetState(container, offerState);
        }
        if ((0x42L & dirtyFlags) != 0L) {
            ViewAdaptersKt.setBottomSheetStateListener(container, bottomSheetCallBack);
        }
        if ((0x4aL & dirtyFlags) != 0L) {
            toolbarView.setOnCloseAction(onCloseAction);
        }
        // Lets the nested toolbar binding apply its own pending changes in this same pass, after
        // setModel has handed it the current header model.
        executeBindingsOn(toolbar);
    }

    /**
     * Reports pending work if either this binding or the nested toolbar binding still holds
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x40 rather than ORing, since every mask contains that bit;
            // the nested toolbar binding is invalidated as well.
            dirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Maps property ids of the details view model to bits: viewModel to 0x2, onCloseAction to 0x8,
     * activatedOffersCount to 0x10 (hideable flag) and activatedOffers to 0x20 (bottom-sheet
     * state). Any other id returns false.
     */
    private boolean onChangeDetailsViewModel(CouponOffersViewModel detailsViewModel, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BindingVariables.onCloseAction) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BindingVariables.activatedOffersCount) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == BindingVariables.activatedOffers) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }

        return false;
    }

    /**
     * Only the header model's viewModel property counts; it sets 0x1, which only the toolbar mask
     * 0x43 and the outer mask 0x7b contain.
     */
    private boolean onChangeHeaderViewModel(BaseActivatedOffersViewModel headerViewModel, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    /**
     * Sets 0x4 on the included binding's viewModel property. No mask in executeBindings contains
     * that bit, so such a change leads only to a pass that runs the nested toolbar binding.
     */
    private boolean onChangeOffersState(RecyclerBinding state, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }

        return false;
    }

    private ActivatedOffersScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacks the six mapped views by slot into the base class fields; a local field count of
        // 3 matches the three observed objects handled in onFieldChange.
        super(bindingComponent, root, 3, (RecyclerBinding) bindings[4],
                (LinearLayout) bindings[2], (CoordinatorLayout) bindings[0],
                (View) bindings[3], (FragmentContainerView) bindings[5], (ToolbarView) bindings[1]
        );
        // Nests the toolbar binding under this one, so its rebinds are driven from here.
        setContainedBinding(toolbar);
        // Clears the tags that layout inflation used to locate the bound views.
        container.setTag(null);
        coordinatorLayout.setTag(null);
        toolbarView.setTag(null);

        setRootTag(root);

        clickListener = new ClickCallbacks(this, 1);
        // Sets bit 0x40 so the first pass binds everything.
        invalidateAll();
    }

    static {
        // Six slots, matching the count passed to mapBindings.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 2 holds one include: the activated_offers_screen layout, bound into slot 4.
        bindingIncludes.setIncludes(2, new String[]{"activated_offers_screen"}, new int[]{4},
                new int[]{LayoutIds.activatedOffersScreen});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.overlayView, 3);
        viewIdMap.put(ViewIds.fragmentContainer, 5);
    }
}

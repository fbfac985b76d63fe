/*
 * Binds a ShoppingListContentViewModel to the shopping list content screen. The screen has two
 * lists fed from one item source, a toolbar, swipe-to-refresh, two floating buttons and a loading
 * indicator. Each observed property has its own bit in dirtyFlags, set by onChangeViewModel when
 * the view model reports a change and by setViewModel for a new model. executeBindings takes and
 * clears the bits, calls only the affected getters and pushes the results into the views. User
 * actions go the other way: clicks and refresh gestures reach onClick and onRefresh through
 * numbered listeners, and toolbar taps run the three Function0 classes bound to the current model.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding2.ViewAdaptersKt;
import app.listitems.ShoppingListAdapter;
import app.ui.support.RecyclerViewExtensionsKt;
import callback.ItemClickListener;
import callback.RefreshListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.shoppinglist.content.ShoppingListContentToolbarView;
import com.ixtafen.shoppinglist.content.ShoppingListContentViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import shoppinglist.BR;
import shoppinglist.R;

import java.util.List;

public class ShoppingListContentBinding extends ShoppingListContentBaseBinding implements RefreshListener.RefreshHandler, ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the view with R.id.container at index 8 of the bindings array; it is the one stored
        // view whose tag the constructor does not clear.
        sViewsWithIds.put(R.id.container, 8);

    }
    /**
     * Each action is created on the first bind with a view model, then reused and rebound to the
     * current model on each pass.
     */
    private MenuAction menuAction;
    private CloseAction closeAction;
    private MoreAction moreAction;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final View.OnClickListener addClickListener;
    private final View.OnClickListener fabClickListener;
    /**
     * Runs onMoreClick on the bound view model and is installed as the toolbar's menu click.
     */
    public static class MenuAction implements Function0<Unit> {
        private ShoppingListContentViewModel viewModel;
        @Override
        public Unit invoke() {
            viewModel.onMoreClick();
            return null;
        }
        /**
         * Returns null for a null view model, so the toolbar gets no action at all.
         */
        public MenuAction bind(ShoppingListContentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Runs onNavigatedAway and is installed as the toolbar's close click.
     */
    public static class CloseAction implements Function0<Unit> {
        private ShoppingListContentViewModel viewModel;
        @Override
        public Unit invoke() {
            viewModel.onNavigatedAway();
            return null;
        }
        public CloseAction bind(ShoppingListContentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }

    /**
     * Runs onListsClick and is installed as the toolbar's more click.
     */
    public static class MoreAction implements Function0<Unit> {
        private ShoppingListContentViewModel viewModel;
        @Override
        public Unit invoke() {
            viewModel.onListsClick();
            return null;
        }
        public MoreAction bind(ShoppingListContentViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;

    /**
     * dirtyFlags bits: 0x1 view model replaced or all changed, 0x2 items, 0x4 spanCount, 0x8
     * backgroundColor, 0x10 toolbarElevation, 0x20 appearance, 0x40 shoppingListName, 0x80
     * refreshing, 0x100 addItemsAllowed, 0x200 inProgress, 0x400 one-time setup; 0x7ff covers all
     * eleven. The starting value of -1 is replaced in the constructor.
     */
    @Override
    public void invalidateAll(){
        synchronized(this){
                // Assigns only 0x400 and drops any pending bits; every mask in executeBindings
                // includes 0x400, so all values are read again regardless.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is handled; any other id returns false, and an object of another type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((ShoppingListContentViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListContentViewModel viewModel) {
        // Observes the model as local field 0, so its notifications come to onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Ten property ids map to ten bits, and returning true asks for a rebind. isListNeedsRefresh,
     * isEmptyStateEnabled and the toolbar actions have no bit of their own, so they are read again
     * only through 0x1 or 0x400.
     */
    private boolean onChangeViewModel(ShoppingListContentViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.spanCount) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarElevation) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.appearance) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.shoppingListName) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.addItemsAllowed) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public ShoppingListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ShoppingListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order: 0 root layout, 1 item list, 2 toolbar, 3 swipe refresh, 4 secondary list, 5
        // addFab, 6 primaryFab, 7 load view, 8 container.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (BubbleLoadView) bindings[7]
            , (FloatingActionButton) bindings[5]
            , (FrameLayout) bindings[8]
            , (SwipeRefreshLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[4]
            , (ShoppingListContentToolbarView) bindings[2]
            );
        this.primaryFab.setTag(null);
        this.root.setTag(null);
        this.loadView.setTag(null);
        this.addFab.setTag(null);
        this.swipeRefresh.setTag(null);
        this.itemList.setTag(null);
        this.secondaryList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        refreshListener = new RefreshListener(this, 1);
        // Number 3 selects openAddItems in onClick and 2 selects onMoreClick; the refresh
        // listener's 1 reaches onRefresh.
        addClickListener = new ItemClickListener(this, 3);
        fabClickListener = new ItemClickListener(this, 2);
        // Invalidate All
        invalidateAll();
    }

    /**
     * Only local field 0 is observed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ShoppingListContentViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_1, View callbackArg_0) {
        // fabClickListener (2) is on addFab and calls onMoreClick; addClickListener (3) is on
        // primaryFab and calls openAddItems. Nothing happens while no view model is set.
        switch(callbackArg_1) {
        case 2: {
            // localize variables for thread safety
            ShoppingListContentViewModel ViewModel3 = this.viewModel;
            if (ViewModel3 != null) {
                ViewModel3.onMoreClick();
            }
            break;
        }
        case 3: {
            // localize variables for thread safety
            ShoppingListContentViewModel ViewModel1 = this.viewModel;
            if (ViewModel1 != null) {
                ViewModel1.openAddItems();
            }
            break;
        }
    }
    }

    /**
     * Forwards a swipe refresh to the view model; the spinner state shown afterwards comes from
     * isRefreshing through bit 0x80.
     */
    @Override
    public final void onRefresh(int callbackArg_0) {
        // localize variables for thread safety
        ShoppingListContentViewModel ViewModel0 = this.viewModel;
        if (ViewModel0 != null) {
            ViewModel0.onRefresh();
        }
    }

    @Override
    protected void executeBindings() {

        // Snapshot and clear under the lock, so a notification during binding schedules another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ShoppingListContentViewModel viewModel = this.viewModel;
        boolean viewModelIsListNeedsRefresh0 = false;
        boolean viewModelIsEmptyStateEnabled200 = false;
        boolean viewModelIsEmptyStateEnabled2010 = false;
        MoreAction viewModelOnStopNavigationInvoke23 = null;
        MenuAction viewModelEnableShowMoreMenuInvoke26 = null;
        CloseAction viewModelOnNavigatedAwayInvoke = null;
        SystemUiAppearance viewModelGetAppearance4 = null;
        TextResource viewModelGetShoppingListName21 = null;
        int viewModelGetSpanCount2 = 0;
        GridLayoutManager.SpanSizeLookup viewModelGetSpanSizeLookup240 = null;
        boolean viewModelIsRefreshing22 = false;
        boolean viewModelIsAddItemsAllowed20 = false;
        float viewModelGetToolbarElevation23 = 0;
        List viewModelItems = null;
        boolean viewModelIsInProgress170 = false;
        ColorResource viewModelGetBackgroundColor2 = null;

        // Each read checks its own bit plus 0x1 and 0x400. Example: a refreshing change sets 0x80.
        // 0x481 matches, so isRefreshing is read and applied, while 0x403, 0x405 and the other
        // masks miss and their views are left alone.
        if (((0x7ffL & dirtyFlags) != 0)) {
            if (((0x401L & dirtyFlags) != 0)) {
                if (viewModel != null) {
                    viewModelIsListNeedsRefresh0 = viewModel.isListNeedsRefresh();
                    viewModelIsEmptyStateEnabled200 = viewModel.isEmptyStateEnabled();
                    if (moreAction == null) {
                        moreAction = new MoreAction();
                    }
                    viewModelOnStopNavigationInvoke23 = moreAction.bind(viewModel);
                    if (menuAction == null) {
                        menuAction = new MenuAction();
                    }
                    viewModelEnableShowMoreMenuInvoke26 = menuAction.bind(viewModel);
                    if (closeAction == null) {
                        closeAction = new CloseAction();
                    }
                    viewModelOnNavigatedAwayInvoke = closeAction.bind(viewModel);
                }
                // Computed even with no view model, so a null model gives false for the
                // empty-state flag and true for its negation.
                viewModelIsEmptyStateEnabled2010 = !viewModelIsEmptyStateEnabled200;
            }
            // read this.viewModel.appearance
            if (((dirtyFlags & 0x421L) != 0) && viewModel != null) {
                viewModelGetAppearance4 = viewModel.getAppearance();
            }
            // read this.viewModel.shoppingListName
            if (((dirtyFlags & 0x441L) != 0) && viewModel != null) {
                viewModelGetShoppingListName21 = viewModel.getShoppingListName();
            }
            // read this.viewModel.spanSizeLookup
            // read this.viewModel.spanCount
            if (((0x405L & dirtyFlags) != 0) && viewModel != null) {
                // spanSizeLookup has no bit of its own and is re-read only together with
                // spanCount.
                viewModelGetSpanSizeLookup240 = viewModel.getSpanSizeLookup();
                viewModelGetSpanCount2 = viewModel.getSpanCount();
            }
            // read this.viewModel.isRefreshing()
            if (((0x481L & dirtyFlags) != 0) && viewModel != null) {
                viewModelIsRefreshing22 = viewModel.isRefreshing();
            }
            // read this.viewModel.isAddItemsAllowed()
            if (((0x501L & dirtyFlags) != 0) && viewModel != null) {
                viewModelIsAddItemsAllowed20 = viewModel.isAddItemsAllowed();
            }
            // read this.viewModel.toolbarElevation
            if (((0x411L & dirtyFlags) != 0) && viewModel != null) {
                viewModelGetToolbarElevation23 = viewModel.getToolbarElevation();
            }
            // read this.viewModel.items
            if (((0x403L & dirtyFlags) != 0) && viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            // read this.viewModel.isInProgress()
            if (((0x601L & dirtyFlags) != 0) && viewModel != null) {
                viewModelIsInProgress170 = viewModel.isInProgress();
            }
            // read this.viewModel.backgroundColor
            if (((0x409L & dirtyFlags) != 0) && viewModel != null) {
                viewModelGetBackgroundColor2 = viewModel.getBackgroundColor();
            }
        }
        // setOnClick attaches addClickListener to primaryFab and sets its clickable state from
        // isAddItemsAllowed, so the listener stays attached even while clicks are disabled.
        if (((dirtyFlags & 0x501L) != 0)) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(primaryFab, addClickListener, viewModelIsAddItemsAllowed20);
        }
        if (((dirtyFlags & 0x601L) != 0)) {
            ViewAdaptersKt.setupVisibility(loadView, viewModelIsInProgress170);
        }
        // Full setup only: the listeners are attached once, and each list gets its own adapter
        // instance.
        if (((0x400L & dirtyFlags) != 0)) {
            addFab.setOnClickListener(fabClickListener);
            swipeRefresh.setOnRefreshListener(refreshListener);
            itemList.setAdapter(ShoppingListAdapter.create());
            secondaryList.setAdapter(ShoppingListAdapter.create());
        }
        // addFab and itemList follow the negated empty-state flag; swipeRefresh and the toolbar
        // follow it directly, and swipeRefresh is also enabled or disabled by it. With
        // isEmptyStateEnabled true, for example, swipeRefresh gets true while itemList gets false.
        if (((dirtyFlags & 0x401L) != 0)) {
            ViewAdaptersKt.setupVisibility(addFab, viewModelIsEmptyStateEnabled2010);
            swipeRefresh.setEnabled(viewModelIsEmptyStateEnabled200);
            ViewAdaptersKt.setupVisibility(swipeRefresh, viewModelIsEmptyStateEnabled200);
            ViewAdaptersKt.setupVisibility(itemList, viewModelIsEmptyStateEnabled2010);
            ViewAdaptersKt.setupVisibility(toolbar, viewModelIsEmptyStateEnabled200);
            toolbar.setCloseButtonVisible(viewModelIsListNeedsRefresh0);
            toolbar.setOnCloseClick(viewModelOnNavigatedAwayInvoke);
            toolbar.setOnMenuClick(viewModelEnableShowMoreMenuInvoke26);
            toolbar.setOnMoreClick(viewModelOnStopNavigationInvoke23);
        }
        if (((dirtyFlags & 0x481L) != 0)) {
            swipeRefresh.setRefreshing(viewModelIsRefreshing22);
        }
        // Both lists receive the same items object, and below they also get the same span count
        // and lookup.
        if (((dirtyFlags & 0x403L) != 0)) {
            RecyclerViewExtensionsKt.setItems(itemList, viewModelItems);
            RecyclerViewExtensionsKt.setItems(secondaryList, viewModelItems);
        }
        if (((dirtyFlags & 0x405L) != 0)) {
            ViewAdaptersKt.setupGridSpan(itemList, viewModelGetSpanCount2, viewModelGetSpanSizeLookup240);
            ViewAdaptersKt.setupGridSpan(secondaryList, viewModelGetSpanCount2, viewModelGetSpanSizeLookup240);
        }
        if (((dirtyFlags & 0x409L) != 0)) {
            ViewAdaptersKt.setBackgroundColorResource(toolbar, viewModelGetBackgroundColor2);
        }
        // View.setElevation exists only from API 21, so on older builds the elevation is still
        // read from the model but not applied.
        if (((dirtyFlags & 0x411L) != 0)
            && (ViewDataBinding.getBuildSdkInt() >= 21)) {

            toolbar.setElevation(viewModelGetToolbarElevation23);
        }
        // A null view model leaves appearance and title null, and these nulls are still passed to
        // the toolbar.
        if (((dirtyFlags & 0x421L) != 0)) {
            toolbar.setAppearance(viewModelGetAppearance4);
        }
        if (((dirtyFlags & 0x441L) != 0)) {
            toolbar.setTitle(viewModelGetShoppingListName21);
        }
    }
}

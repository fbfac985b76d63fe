/*
 * Binds a ShoppingListsOverviewViewModel to a section layout that has a clickable container, an
 * action button, a loading indicator and an item list. setViewModel and property notifications set
 * bits in dirtyFlags; executeBindings clears them and updates only the views those bits cover.
 * Both clicks pass through ItemClickListener instances into onClick, which uses the number each
 * listener was created with to pick the view model method.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.shoppinglist.overview.ShoppingListItemAdapter;
import app.shoppinglist.overview.ShoppingListItemsViewModel;
import app.shoppinglist.overview.ShoppingListsOverviewViewModel;
import app.ui.ThemeResources;
import app.ui.support.RecyclerViewExtensionsKt;
import callback.ItemClickListener;
import com.ixtafen.core.ui.BubbleLoadView;
import shoppinglist.BR;
import shoppinglist.R;

import java.util.List;

public class ListSectionBinding extends ListSectionBaseBinding implements ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the view with R.id.divider at index 5 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.divider, 5);

    }
    // views
    @NonNull
    private final Button actionButton;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // dirty flag
    private  long dirtyFlags = -1;

    /**
     * dirtyFlags bits: 0x1 view model replaced or all properties changed, 0x2 items, 0x4
     * inProgress, 0x8 one-time setup.
     */
    @Override
    public void invalidateAll(){
        synchronized(this){
                // Replaces any pending bits; every mask in executeBindings includes 0x8, so a full
                // pass re-reads all values anyway.
                dirtyFlags = 0x8L;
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
     * Accepts only BR.viewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((ShoppingListsOverviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListsOverviewViewModel viewModel) {
        // Observes the view model as local field 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * items maps to 0x2 and inProgress to 0x4; BR._all sets 0x1, which every read in
     * executeBindings also checks.
     */
    private boolean onChangeViewModel(ShoppingListsOverviewViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public ListSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4, the action button, is not passed to the base class and is kept in this class's
        // own field.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (BubbleLoadView) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.container.setTag(null);
        this.headerLayout.setTag(null);
        this.loadView.setTag(null);
        this.actionButton = (Button) bindings[4];
        this.actionButton.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        // firstClickListener gets number 1, which calls onBackClick in onClick, and this one gets
        // 2, which calls onCreateNewListClick.
        secondClickListener = new ItemClickListener(this, 2);
        // Invalidate All
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ShoppingListsOverviewViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onClick(int callbackArg_1, View callbackArg_0) {
        // A click while no view model is set is ignored, and a number other than 1 or 2 matches no
        // case and does nothing.
        switch(callbackArg_1) {
        case 1: {
            // localize variables for thread safety
            ShoppingListsOverviewViewModel ViewModel3 = this.viewModel;
            if (ViewModel3 != null) {
                ViewModel3.onBackClick();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            ShoppingListsOverviewViewModel ViewModel1 = this.viewModel;
            if (ViewModel1 != null) {
                ViewModel1.onCreateNewListClick();
            }
            break;
        }
    }
    }

    @Override
    protected void executeBindings() {

        // Snapshot and clear under the lock, so notifications that arrive during binding wait for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ShoppingListsOverviewViewModel ViewModel0 = this.viewModel;
        List<ShoppingListItemsViewModel> viewModelItems = null;
        boolean viewModelIsInProgress190 = false;
        // Example: an inProgress change sets 0x4. 0xd matches, so only the load view's visibility
        // is refreshed, while 0xb misses and the list keeps its items.
        if (((0xfL & dirtyFlags) != 0)) {
            // read this.viewModel.items
            if (((0xbL & dirtyFlags) != 0)) {
                if (ViewModel0 != null) {
                    viewModelItems = ViewModel0.getItems();
                }
            }
            // read this.viewModel.isInProgress()
            if (((0xdL & dirtyFlags) != 0)) {
                if (ViewModel0 != null) {
                    viewModelIsInProgress190 = ViewModel0.isInProgress();
                }
            }
        }
        // Full setup only: wires the container to click 1 and the button to click 2, installs a
        // new adapter and adds the divider decoration.
        if (((0x8L & dirtyFlags) != 0)) {
            container.setOnClickListener(firstClickListener);
            actionButton.setOnClickListener(secondClickListener);
            itemList.setAdapter(ShoppingListItemAdapter.create());
            ViewAdaptersKt.addItemDecoration(itemList, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemList.getContext(), ThemeResources.itemDivider));
        }
        // With no view model the flag stays false and the list receives null.
        if (((0xdL & dirtyFlags) != 0)) {
            ViewAdaptersKt.setupVisibility(loadView, viewModelIsInProgress190);
        }
        if (((dirtyFlags & 0xbL) != 0)) {
            RecyclerViewExtensionsKt.setItems(itemList, viewModelItems);
        }
    }
}

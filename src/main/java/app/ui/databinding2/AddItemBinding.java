/*
 * Binds a ShoppingListAddItemsViewModel to the add-item screen, which has a search bar, a
 * suggestion list, a loading indicator and a toolbar. setViewModel and the view model's property
 * notifications each set a bit in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and pushes only the affected values into the views. Text typed
 * in the search bar flows the other way, through searchTextListener into setSearchText. The done
 * button and the search action run functions read from the view model.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.ui.SearchBarViewKt;
import app.ui.ThemeResources;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SearchBarView;
import com.ixtafen.shoppinglist.content.ShoppingListAddItemToolbarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shoppinglist.BR;
import shoppinglist.R;
import shoppinglist.add.ShoppingListAddItemsViewModel;
import shoppinglist.add.SuggestionAdapter;

import java.util.List;

public class AddItemBinding extends AddItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * Created on the first bind with a non-null view model, then reused and rebound to whichever
     * view model is current.
     */
    private DoneAction doneAction;
    // listeners
    private InverseBindingListener searchTextListener = new InverseBindingListener() {
        // Runs when the search bar reports new input. It copies the bar's current text into the
        // view model, and does nothing while no view model is set.
        @Override
        public void onChange() {
            // set value to data binding &  notify change
            String newValue = SearchBarViewKt.getSearchInput(searchBar);
            ShoppingListAddItemsViewModel ViewModel3 = viewModel;
            // if not null
            if (ViewModel3 != null) {
                // set viewmodel property
                ViewModel3.setSearchText(newValue);
            }
        }
    };
    /**
     * Adapts the view model's onCloseClicked to the Function0 the toolbar expects.
     */
    public static class DoneAction implements Function0<Unit> {
        private ShoppingListAddItemsViewModel viewModel;
        @Override
        public Unit invoke() {
            viewModel.onCloseClicked();
            return null;
        }
        /**
         * Returns null when given null, so the toolbar receives no action rather than one holding
         * a null view model.
         */
        public DoneAction bind(ShoppingListAddItemsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;

    /**
     * dirtyFlags bits: 0x1 view model replaced or all properties changed, 0x2 searchText, 0x4
     * suggestionItems, 0x8 inProgress, 0x10 one-time view setup. The initial -1 is overwritten by
     * the constructor's call to this method.
     */
    @Override
    public void invalidateAll(){
        synchronized(this){
                // Assigns rather than ORs, which drops any pending bits; nothing is missed,
                // because every mask in executeBindings includes 0x10.
                dirtyFlags = 0x10L;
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
         * Only BR.viewModel is accepted; any other id returns false so the caller knows the
         * variable is not used here. An object of another type throws ClassCastException at the
         * cast.
         */
        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
            boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((ShoppingListAddItemsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setViewModel(@Nullable ShoppingListAddItemsViewModel viewModel) {
        // Registers the view model as observed local field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a property id to its dirty bit and returns true to ask for a rebind; any other property
     * returns false and triggers nothing.
     */
    private boolean onChangeViewModel(ShoppingListAddItemsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchText) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.suggestionItems) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public AddItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: index 0 is the root layout, 1 the toolbar, 2 the search bar, 3
        // the list and 4 the load view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BubbleLoadView) bindings[4]
            , (SearchBarView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ShoppingListAddItemToolbarView) bindings[1]
            );
        this.loadView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.searchBar.setTag(null);
        this.itemList.setTag(null);
        this.toolbar.setTag(null);
        // Ties this binding to the root view; the invalidateAll that follows schedules the first
        // complete bind.
        setRootTag(root);
        // Invalidate All
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ShoppingListAddItemsViewModel) object, fieldId);
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ShoppingListAddItemsViewModel ViewModel0 = this.viewModel;
        List ViewModelSuggestionItems23 = null;
        DoneAction viewModelOnDoneClickedInvoke21 = null;
        String viewModelSearchText145 = null;
        Function1<String, Unit> viewModelOnEditorActionClick220 = null;
        boolean viewModelIsInProgress120 = false;
        // Each inner mask is the property's own bit plus 0x1 and 0x10. For example, a searchText
        // notification alone sets 0x2: 0x13 matches, so the text is read and pushed, while 0x11,
        // 0x15 and 0x19 miss and the other views stay untouched.
        if (((0x1fL & dirtyFlags) != 0)) {
            if (((0x11L & dirtyFlags) != 0)) {
                // With no view model every value keeps its default, so the listeners become null,
                // the list receives null and the load view gets false.
                if (ViewModel0 != null) {
                    if (doneAction == null) {
                        doneAction = new DoneAction();
                    }
                    viewModelOnDoneClickedInvoke21 = doneAction.bind(ViewModel0);
                    // read this.viewModel.onEditorActionClick
                    viewModelOnEditorActionClick220 = ViewModel0.getEditorActionClickListener();
                }
            }
            // read this.viewModel.suggestionItems
            if (((0x15L & dirtyFlags) != 0)) {
                if (ViewModel0 != null) {
                    ViewModelSuggestionItems23 = ViewModel0.getSuggestionItems();
                }
            }
            // read this.viewModel.searchText
            if (((0x13L & dirtyFlags) != 0)) {
                if (ViewModel0 != null) {
                    viewModelSearchText145 = ViewModel0.getSearchText();
                }
            }
            // read this.viewModel.isInProgress()
            if (((0x19L & dirtyFlags) != 0)) {
                if (ViewModel0 != null) {
                    viewModelIsInProgress120 = ViewModel0.isInProgress();
                }
            }
        }
        if (((dirtyFlags & 0x19L) != 0)) {
            ViewAdaptersKt.setupVisibility(loadView, viewModelIsInProgress120);
        }
        if (((dirtyFlags & 0x11L) != 0)) {
            SearchBarViewKt.setOnSearchListener(searchBar, viewModelOnEditorActionClick220);
            toolbar.setOnDoneClick(viewModelOnDoneClickedInvoke21);
        }
        if (((dirtyFlags & 0x13L) != 0)) {
            SearchBarViewKt.setSearchInputIfChanged(searchBar, viewModelSearchText145);
        }
        // Runs only after invalidateAll. It attaches the text listener, installs a new adapter and
        // a divider decoration, and sets the toolbar title.
        if (((dirtyFlags & 0x10L) != 0)) {
            SearchBarViewKt.bindSearchInput(searchBar, searchTextListener);
            itemList.setAdapter(SuggestionAdapter.create());
            ViewAdaptersKt.addItemDecoration(itemList, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemList.getContext(), ThemeResources.itemDivider));
            toolbar.setToolbarTitle(toolbar.getResources().getString(R.string.add_item_title));
        }
        if (((dirtyFlags & 0x15L) != 0)) {
            RecyclerViewExtensionsKt.setItems(itemList, ViewModelSuggestionItems23);
        }
    }
}

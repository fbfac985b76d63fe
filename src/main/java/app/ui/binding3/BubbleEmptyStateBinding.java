/*
 * Keeps a list screen's views in step with a BaseTelleNiaListViewModel. The view model is observed
 * in local slot 0, and its property notifications set bits in dirtyFlags. executeBindings later
 * reads only the properties whose bits are set and pushes them to the empty state view, the
 * recycler view and the bubble loader. setViewModel and invalidateAll only set bits and request a
 * rebind; executeBindings clears the flags under the lock before it reads anything, so a change
 * that arrives during a pass lands in the next one.
 */
package app.ui.binding3;

/**
 * Switches between the list, an empty state and a loading bubble using
 * BaseTelleNiaListViewModel. Each property has its own dirty bit.
 */
public class BubbleEmptyStateBinding extends EmptyListBinding {

    /**
     * With no included layouts and no id-mapped views, mapBindings finds all four bound views by
     * tag.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.ixtafen.core.ui.BubbleLoadView bubbleView;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
             // Any set bit, including the all-ones start value, means a binding pass is still
             // owed.
             if(this.dirtyFlags != 0L){ 
                return true;
               }
             return false;
         }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate-all bit is set, but every mask in executeBindings includes 0x40,
            // so this refreshes all views and also installs a new adapter.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object objectId, int fieldId) {
        // Slot 0 is the only observed object, registered by setViewModel, so a change from any
        // other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelFieldChange((app.tellenia.ui.BaseTelleNiaListViewModel) objectId, fieldId);
    }

    private boolean onViewModelFieldChange(app.tellenia.ui.BaseTelleNiaListViewModel viewModel, int fieldId) {
        // _all sets 0x1, which is in every view mask except the adapter one, so every value is
        // refreshed while the adapter is kept.
        if (fieldId == tellenia.ui.BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.empty) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.items) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.emptyBody) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.emptyTitle) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.inProgress) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unknown property id returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was set here.
        if (tellenia.ui.BindingVariables.viewModel == variableId) {
            setViewModel((app.tellenia.ui.BaseTelleNiaListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public BubbleEmptyStateBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent root, @androidx.annotation.NonNull android.view.View view) {
        // Four bound views take indexes 0 to 3: root 0, recycler 1, empty state 2, bubble 3.
        this(root, view, mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }
    private BubbleEmptyStateBinding(androidx.databinding.DataBindingComponent root, android.view.View view, java.lang.Object[] bindings) {
        super(root, view, 1
            , (com.ixtafen.core.ui.EmptyStateView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.emptyState.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bubbleView = (com.ixtafen.core.ui.BubbleLoadView) bindings[3];
        this.bubbleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        // Replaces the all-ones initial flags with just 0x40, so the first pass installs the
        // adapter and binds every view.
        invalidateAll();
    }

    // Setter: viewModel
    public void setViewModel(@androidx.annotation.Nullable app.tellenia.ui.BaseTelleNiaListViewModel ViewModel) {
        // Moves the slot 0 observation to the new view model, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every view mask, so a new view model refreshes all views but keeps
            // the existing adapter.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(tellenia.ui.BindingVariables.viewModel);
        super.requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.empty
        0x4L: viewModel.items
        0x8L: viewModel.emptyBody
        0x10L: viewModel.emptyTitle
        0x20L: viewModel.inProgress
        0x40L: invalidate all
    flag mapping end*/

    /**
     * Executes the data-bound values in the UI.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a notification during the view writes sets
        // bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<listadapter.DiffItem> viewModelItems = null;
        boolean viewModelEmptyAndNotInProgress = false;
        com.ixtafen.core.resources.TextResource viewModelEmptyBody = null;
        com.ixtafen.core.resources.TextResource viewModelEmptyTitle = null;
        boolean viewModelInProgress = false;
        app.tellenia.ui.BaseTelleNiaListViewModel viewModel = this.viewModel;
        boolean viewModelNotEmpty = false;

        // 0x7f covers all seven bits; each inner check then reads a property only when its own
        // bit, 0x1 or 0x40 is set.
        if ((dirtyFlags & 0x7fL) != 0) {



                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                }
                // With no view model, emptyAndNotInProgress stays false and viewModelNotEmpty
                // becomes true, so the list gets the visible value and the empty state does not.
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyAndNotInProgress
                        viewModelEmptyAndNotInProgress = viewModel.isEmptyAndNotInProgress();
                    }


                    // read viewModel.emptyAndNotInProgress ? false : true
                    viewModelNotEmpty = ((viewModelEmptyAndNotInProgress) ? (false) : (true));
                }


                if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    // read viewModel.emptyBody
                    viewModelEmptyBody = viewModel.getEmptyMessage();
                }


                if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                    // read viewModel.emptyTitle
                    viewModelEmptyTitle = viewModel.getTitle();
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inProgress
                        viewModelInProgress = viewModel.isInProgress();
                    }
                }
        }
        // The empty state and the list always receive opposite values from one flag; for example,
        // true makes the empty state visible and hides the recycler view.
        if ((dirtyFlags & 0x43L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.emptyState, viewModelEmptyAndNotInProgress);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelNotEmpty);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.emptyState.setBody(viewModelEmptyBody);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.emptyState.setTitle(viewModelEmptyTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.bubbleView, viewModelInProgress);
        }
        // This runs before setItems so that on a full invalidate the items are set after the new
        // adapter is installed.
        if ((dirtyFlags & 0x40L) != 0) {

            this.recyclerView.setAdapter(app.tellenia.ui.TelleNiaAdapter.newInstance());
        }
        if ((dirtyFlags & 0x45L) != 0) {

            app.ui.support.RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelItems);
        }
    }
}

package app.ui.binding3;

/**
 * Binds TelleNiaByChainOverviewViewModel. The view model is observed in slot 0, and each
 * notified property sets its own bit so only its views refresh.
 */
public class ListScreenBinding extends ListToolbarBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The fragment container is found by id at index 3, receives no bound values and has no
        // tag cleared.
        sViewsWithIds.put(tellenia.ui.ViewIdResources.fragmentContainer, 3);
    }

    // callbacks
    @androidx.annotation.Nullable
    private ListScreenBinding.CloseAction closeAction;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
             if(this.dirtyFlags != 0L){ 
                return true;
               }
             return false;
         }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every view mask includes 0x10, so a full invalidate refreshes everything and also
            // installs the adapter and list configuration.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object objectId, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelFieldChange((app.telleNia.TelleNiaByChainOverviewViewModel) objectId, fieldId);
    }

    private boolean onViewModelFieldChange(app.telleNia.TelleNiaByChainOverviewViewModel viewModel, int fieldId) {
        // _all sets 0x1, which is in every mask except the adapter one, so every value is
        // refreshed without recreating the adapter.
        if (fieldId == tellenia.ui.BindingVariables._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.onBackAction) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.hasChains) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == tellenia.ui.BindingVariables.chains) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        boolean variableSet = true;
        if (tellenia.ui.BindingVariables.viewModel == variableId) {
            setViewModel((app.telleNia.TelleNiaByChainOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ListScreenBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent root, @androidx.annotation.NonNull android.view.View view) {
        // Four slots: root 0, toolbar 1, recycler 2, fragment container 3.
        this(root, view, mapBindings(root, view, 4, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding(androidx.databinding.DataBindingComponent root, android.view.View view, java.lang.Object[] bindings) {
        super(root, view, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Setter: viewModel
    public void setViewModel(@androidx.annotation.Nullable app.telleNia.TelleNiaByChainOverviewViewModel ViewModel) {
        // Moves the slot 0 observation to the new view model, so its notifications reach
        // onViewModelFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(tellenia.ui.BindingVariables.viewModel);
        super.requestRebind();
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.onBackAction
        0x4L: viewModel.hasChains
        0x8L: viewModel.chains
        0x10L: invalidate all
    flag mapping end*/

    /**
     * Executes the data-bound values in the UI.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List viewModelChains = null;
        boolean viewModelHasChains = false;
        app.model.color.DrawableResource viewModelBackIcon = null;
        com.ixtafen.core.ui.SystemUiAppearance viewModelAppearance = null;
        app.telleNia.TelleNiaByChainOverviewViewModel viewModel = this.viewModel;
        ListScreenBinding.CloseAction viewModelCloseAction = null;
        kotlin.jvm.functions.Function0 viewModelOnBackAction = null;

        // 0x1f covers all five bits; each read below runs only when its own bit, 0x1 or 0x10 is
        // set and a view model exists.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.chains
                    viewModelChains = viewModel.getChains();
                }


                // Appearance, back icon and close action depend on no notified property, so only a
                // new view model or a full invalidate refreshes them.
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel.appearance
                    viewModelAppearance = viewModel.getAppearance();
                    // read viewModel.backIcon
                    viewModelBackIcon = viewModel.getBackIcon();
                    // One CloseAction is created lazily and then reused; withViewModel points it
                    // at the current view model and yields null when there is none, so the toolbar
                    // then gets no close action.
                    viewModelCloseAction = closeAction==null?(closeAction= new ListScreenBinding.CloseAction()):closeAction;
                    viewModelCloseAction = viewModelCloseAction.withViewModel(viewModel);
                }



                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.hasChains
                    viewModelHasChains = viewModel.hasChains();
                }


                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.onBackAction
                    viewModelOnBackAction = viewModel.getOnBackAction();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelHasChains);
        }
        // The adapter and its configuration are applied before setItems, so on a full invalidate
        // the items are set after the adapter is installed.
        if ((dirtyFlags & 0x10L) != 0) {

            this.recyclerView.setAdapter(stores.chains.ChainListAdapter.create());
            app.ui.support.RecyclerViewExtensionsKt.configure(this.recyclerView, null, null, java.lang.Boolean.FALSE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.ui.support.RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelChains);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.toolbar.setAppearance(viewModelAppearance);
            this.toolbar.setBackIcon(viewModelBackIcon);
            this.toolbar.setOnCloseAction(viewModelCloseAction);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The back button is reconfigured when the back action, the view model or everything
            // is dirty; with no view model the action passed is null.
            com.ixtafen.core.ui.toolbars.ToolbarBackActionKt.configureBackButton(this.toolbar, null, viewModelOnBackAction);
        }
    }
    /**
     * Function0 wrapper through which the toolbar close action calls navigateBack on the stored
     * view model; withViewModel hands it out only for a non-null view model.
     */
    public  static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private app.telleNia.TelleNiaByChainOverviewViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.navigateBack();
            return null;
        }
        public ListScreenBinding.CloseAction withViewModel(app.telleNia.TelleNiaByChainOverviewViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
    }
}

/*
 * Binds a TelleNiaOverviewViewModel to a tabbed toolbar above a ViewPager2. The view model is
 * observed in slot 0, and a change of the whole object or of its onBackAction property sets a
 * dirty bit. executeBindings then updates the toolbar's appearance, back icon, close action and
 * back action.
 */
package app.ui.binding3;

/**
 * Binds TelleNiaOverviewViewModel to the toolbar only. The pager is mapped by id into slot 2 and
 * gets no bound values here.
 */
public class TabbedPagerScreenBinding extends ToolbarPagerBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(tellenia.ui.ViewIdResources.pager, 2);
    }

    // callbacks
    @androidx.annotation.Nullable
    private TabbedPagerScreenBinding.CloseAction closeAction;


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
            // 0x4 is in both toolbar masks, 0x5 and 0x7, so a full invalidate refreshes
            // everything.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object objectId, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelFieldChange((tellenia.overview.TelleNiaOverviewViewModel) objectId, fieldId);
    }

    private boolean onViewModelFieldChange(tellenia.overview.TelleNiaOverviewViewModel viewModel, int fieldId) {
        // Only _all and onBackAction are tracked; any other property returns false and causes no
        // rebind.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        boolean variableSet = true;
        if (tellenia.ui.BindingVariables.viewModel == variableId) {
            setViewModel((tellenia.overview.TelleNiaOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public TabbedPagerScreenBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent root, @androidx.annotation.NonNull android.view.View view) {
        // Three slots: root 0, toolbar 1, pager 2.
        this(root, view, mapBindings(root, view, 3, sIncludes, sViewsWithIds));
    }
    private TabbedPagerScreenBinding(androidx.databinding.DataBindingComponent root, android.view.View view, java.lang.Object[] bindings) {
        super(root, view, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ixtafen.core.ui.toolbars.ToolbarTabView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    // Setter: viewModel
    public void setViewModel(@androidx.annotation.Nullable tellenia.overview.TelleNiaOverviewViewModel ViewModel) {
        // Moves the slot 0 observation to the new view model; bit 0x1 then refreshes both toolbar
        // groups.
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
        0x4L: invalidate all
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
        app.model.color.DrawableResource viewModelBackIcon = null;
        com.ixtafen.core.ui.SystemUiAppearance viewModelAppearance = null;
        tellenia.overview.TelleNiaOverviewViewModel viewModel = this.viewModel;
        TabbedPagerScreenBinding.CloseAction viewModelCloseAction = null;
        kotlin.jvm.functions.Function0 viewModelOnBackAction = null;

        // 0x7 covers all three bits. The back icon group needs 0x1 or 0x4, so an onBackAction
        // notification alone leaves it untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.backIcon
                    viewModelBackIcon = viewModel.getBackIcon();
                    // One CloseAction is created lazily and then reused; withViewModel returns
                    // null for a null view model, so the toolbar then gets no close action.
                    viewModelCloseAction = closeAction==null?(closeAction= new TabbedPagerScreenBinding.CloseAction()):closeAction;
                    viewModelCloseAction = viewModelCloseAction.withViewModel(viewModel);
                    // read viewModel.appearance
                    viewModelAppearance = viewModel.getAppearance();
                }


                // On any pass with a non-null view model, the back action comes from
                // getOnboardingAction; otherwise it stays null.
                if (viewModel != null) {
                    // read viewModel.onBackAction
                    viewModelOnBackAction = viewModel.getOnboardingAction();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.toolbar.setAppearance(viewModelAppearance);
            this.toolbar.setBackIcon(viewModelBackIcon);
            this.toolbar.setOnCloseAction(viewModelCloseAction);
        }
        // Example: an onBackAction notification sets 0x2, which skips the 0x5 block, so only the
        // back action is reset here.
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setOnBackAction(viewModelOnBackAction);
        }
    }
    /**
     * Function0 adapter that the toolbar calls on close; it forwards to navigateBack on the view
     * model given to withViewModel.
     */
    public  static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private tellenia.overview.TelleNiaOverviewViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.navigateBack();
            return null;
        }
        public TabbedPagerScreenBinding.CloseAction withViewModel(tellenia.overview.TelleNiaOverviewViewModel value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }
    }
}

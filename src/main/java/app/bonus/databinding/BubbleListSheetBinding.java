/*
 * Binds a JalteVexOverviewViewModel to a screen made of a toolbar, a RecyclerView and a
 * BubbleLoadView. setViewModel registers the model as observed slot 0 and marks it dirty. Property
 * callbacks come back through onFieldChange, which sets one bit per property. executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose mask they hit. Bit
 * 0x10 from invalidateAll is in every mask, so the constructor's call pushes every view once,
 * including the one-time adapter install.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bonus.BR;
import app.jaltevex.JalteVexOverviewViewModel;
import app.binding2.ViewAdaptersKt;
import app.earnings.listitems.BalanceAndSectionAdapter;
import app.model.color.DrawableResource;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import listadapter.DiffItem;
import kotlin.Unit;

public class BubbleListSheetBinding extends ToolbarSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    private final BubbleLoadView loadView;

    /**
     * Created lazily and kept across rebinds, so the toolbar is handed the same instance each
     * time; withViewModel only changes the model it calls.
     */
    private SheetCloseAction viewModelCloseAction;

    // dirty flags: 0x1 viewModel, 0x2 helpAction, 0x4 inProgress, 0x8 items, 0x10 invalidateAll
    private long mDirtyFlags = -1L;

    public BubbleListSheetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's four views into an array indexed 0 to 3, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BubbleListSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewModel registers
        // at index 0; bindings[1] is the toolbar held by the base class.
        super(bindingComponent, root, 1
            , (ToolbarView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.loadView = (BubbleLoadView) bindings[3];
        this.loadView.setTag(null);
        this.toolbar.setTag(null);
        // Comes after every view field is assigned, because the invalidateAll that follows
        // schedules a first pass touching all of them.
        setRootTag(root);
        // Invalidate through binder
        invalidateAll();
    }

    /**
     * Maps an observed property id to its dirty bit and returns true only for ids this binding
     * uses; any other id returns false and leaves the flags alone. BR._all sets 0x1, which every
     * refresh mask includes, so a whole-object change re-reads every property.
     */
    private boolean onFieldChange(JalteVexOverviewViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.helpAction) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings(
            ) {
        // Read under the same lock the writers use; any set bit, including the initial all-ones
        // value, counts as pending.
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 lies in every mask tested in executeBindings, so
                // any bits it overwrites are redone anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; callbacks for any other slot report no change.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((JalteVexOverviewViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than viewModel, telling the caller the variable was not
        // applied here.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JalteVexOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(JalteVexOverviewViewModel ViewModel) {
        // The observed object in slot 0 is swapped before the field is set, so later callbacks
        // come from the new model; a null model reaches executeBindings, which then feeds the
        // views null or false.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a change arriving while views are
        // updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass sees the same model.
        JalteVexOverviewViewModel viewModel = mViewModel;
        DrawableResource viewModelGetAnalyticsScreen = null;
        kotlin.jvm.functions.Function0<Unit> viewModelGetHelpAction = null;
        boolean viewModelInProgress40 = false;
        java.util.List<DiffItem> viewModelGetSections = null;
        boolean viewModelIsInProgress4 = false;
        SheetCloseAction viewModelCloseActionWithViewModel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is refresh-all, model and inProgress. For example, an inProgress callback sets
            // only 0x4: 0x4 & 0x15 is nonzero, so visibility is recomputed, while 0x4 & 0x19, 0x4
            // & 0x13 and 0x4 & 0x11 are zero, so items and toolbar are left alone.
            if((dirtyFlags & 0x15L) != 0) {
                // With no model, inProgress stays false, so the list gets true and the loading
                // view false.
                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress40 = viewModel.isInProgress();
                }
                // read !viewModel.inProgress
                viewModelIsInProgress4 = !viewModelInProgress40;
            }
            // 0x19 is refresh-all, model and the items bit 0x8; an items callback leads to
            // getSections being re-read.
            if((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sections
                    viewModelGetSections = viewModel.getSections();
                }
            }
            // 0x13 is refresh-all, model and the helpAction bit 0x2.
            if((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.helpAction
                    viewModelGetHelpAction = viewModel.getHelpAction();
                }
            }
            // 0x11 fires only on a full refresh or a new model; with no model, the back icon and
            // close action both stay null and are pushed to the toolbar as null.
            if((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.analyticsScreen
                    viewModelGetAnalyticsScreen = viewModel.getAnalyticsScreen();

                    if (viewModelCloseAction == null) {
                        // read viewModel.closeAction
                        viewModelCloseAction = new SheetCloseAction();
                    }
                    // Yields the cached instance, now pointed at this model.
                    viewModelCloseActionWithViewModel = viewModelCloseAction.withViewModel(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The list and the loading view are driven by opposite values of inProgress.
            ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelIsInProgress4);
            ViewAdaptersKt.setVisibleIf(this.loadView, viewModelInProgress40);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full refresh, so the adapter is created once after construction and
            // not replaced when the model or items change; it is installed before setItems in the
            // same pass.
            this.recyclerView.setAdapter(BalanceAndSectionAdapter.create());
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelGetSections);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolbar.setBackIcon(viewModelGetAnalyticsScreen);
            this.toolbar.setOnCloseAction(viewModelCloseActionWithViewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The second argument is always null here; only the help action varies.
            ToolbarBackActionKt.configureBackButton(this.toolbar, null, viewModelGetHelpAction);
        }
    }

    /**
     * Function given to the toolbar as its close action; invoke forwards to onBackClick on
     * whichever model withViewModel last stored.
     */
    public static class SheetCloseAction implements kotlin.jvm.functions.Function0<Unit> {
        private JalteVexOverviewViewModel value;
        @Override
        public Unit invoke() {
            this.value.onBackClick();
            return null;
        }

        public SheetCloseAction withViewModel(JalteVexOverviewViewModel value) {
            this.value = value;
            // A null model yields null, so the toolbar gets no action rather than an object with
            // no model to call.
            return this.value == null ? null : this;
        }
    }
}

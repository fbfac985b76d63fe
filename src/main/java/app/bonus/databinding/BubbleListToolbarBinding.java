/*
 * Binds a JalteVexFreemiumOverviewViewModel to a toolbar, a RecyclerView and a BubbleLoadView
 * through the same observe, mark-dirty and rebind cycle. It uses four bits: 0x1 for a new model or
 * whole-object change, 0x2 for inProgress, 0x4 for items and 0x8 for a full refresh. The toolbar's
 * back icon comes from getHelpLink, and its close action calls showBonusHistory on the current
 * model.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bonus.BR;
import bonus.segmentation.freemium.JalteVexFreemiumOverviewViewModel;
import app.binding2.ViewAdaptersKt;
import app.earnings.listitems.BalanceAndSectionAdapter;
import app.model.color.DrawableResource;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import listadapter.DiffItem;
import kotlin.Unit;

public class BubbleListToolbarBinding extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    private final BubbleLoadView loadView;

    /**
     * Lazily created and reused on every rebind; only the model it points at changes.
     */
    private ToolbarCloseAction viewModelCloseAction;

    // dirty flags: 0x1 viewModel, 0x2 inProgress, 0x4 items, 0x8 invalidateAll
    private long mDirtyFlags = -1L;

    public BubbleListToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BubbleListToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the observed model in slot 0; bindings[1] is the toolbar kept by
        // ToolbarBinding.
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
        setRootTag(root);
        // Invalidate through binder
        invalidateAll();
    }

    /**
     * Returns true and sets a bit only for _all, inProgress and items; other property ids are
     * ignored and return false.
     */
    private boolean onFieldChange(JalteVexFreemiumOverviewViewModel object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings(
            ) {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask below (0xf, 0x9, 0xb, 0xd), so replacing pending bits
                // with it still refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; its callbacks are routed to the typed
                // overload above.
                return onFieldChange((JalteVexFreemiumOverviewViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JalteVexFreemiumOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(JalteVexFreemiumOverviewViewModel ViewModel) {
        // Registers the new model for property callbacks before storing it; a null model leads the
        // next pass to feed the views null and false.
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
        // Taking and clearing the flags under the lock means a callback during the pass sets bits
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JalteVexFreemiumOverviewViewModel viewModel = mViewModel;
        boolean viewModelInProgress30 = false;
        boolean viewModelIsInProgress3 = false;
        DrawableResource viewModelGetHelpLink = null;
        java.util.List<DiffItem> viewModelGetItems = null;
        ToolbarCloseAction viewModelCloseActionWithViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is full refresh plus model. For example, an items callback sets 0x4: 0x4 & 0x9
            // is 0, so the toolbar is untouched, while 0x4 & 0xd is 4, so getItems is re-read.
            if((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.helpLink
                    viewModelGetHelpLink = viewModel.getHelpLink();

                    if (viewModelCloseAction == null) {
                        // read viewModel.closeAction
                        viewModelCloseAction = new ToolbarCloseAction();
                    }
                    viewModelCloseActionWithViewModel = viewModelCloseAction.withViewModel(viewModel);
                }
            }
            // 0xb is full refresh, model and inProgress; with no model inProgress stays false, so
            // the list gets true and the loading view false.
            if((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress30 = viewModel.isInProgress();
                }
                // read !viewModel.inProgress
                viewModelIsInProgress3 = !viewModelInProgress30;
            }
            // 0xd is full refresh, model and items.
            if((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelGetItems = viewModel.getItems();
                }
            }
        }
        // The two views receive opposite values of inProgress.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelIsInProgress3);
            ViewAdaptersKt.setVisibleIf(this.loadView, viewModelInProgress30);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only on a full refresh, so the adapter is set once and precedes the first setItems
            // call in the same pass.
            this.recyclerView.setAdapter(BalanceAndSectionAdapter.create());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when there is no model.
            RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelGetItems);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbar.setBackIcon(viewModelGetHelpLink);
            // Both values are null when there is no model, which clears the icon and close action
            // on the toolbar.
            this.toolbar.setOnCloseAction(viewModelCloseActionWithViewModel);
        }
    }

    /**
     * Close action that calls showBonusHistory on the model most recently passed to withViewModel.
     */
    public static class ToolbarCloseAction implements kotlin.jvm.functions.Function0<Unit> {
        private JalteVexFreemiumOverviewViewModel value;
        @Override
        public Unit invoke() {
            this.value.showBonusHistory();
            return null;
        }

        public ToolbarCloseAction withViewModel(JalteVexFreemiumOverviewViewModel value) {
            this.value = value;
            // A null model yields null, so the toolbar gets no close action instead of one with
            // nothing to call.
            return this.value == null ? null : this;
        }
    }
}

/*
 * Binds a ListViewModel to a toolbar, a RecyclerView and a BubbleLoadView. Property changes on the
 * observed view model and calls to setViewModel set bits in mDirtyFlags. executeBindings swaps
 * those bits out under the lock and refreshes only the views whose bits are set. Bit 1 means the
 * whole view model changed, 2 title, 4 items, 8 inProgress and 16 a full invalidation; each view
 * update tests its own bit together with 1 and 16.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.statements.BindingIds;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import kotlin.Unit;
import profile.ui.ItemAdapter;
import profile.ui.ListViewModel;

import java.util.List;

public class BubbleListBinding extends ListToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached across rebinds so the toolbar is given the same CloseAction object, rebound to
     * whichever view model is current.
     */
    private CloseAction mViewModelCloseActionProfileUiViewModelsListViewModel;
    private long mDirtyFlags;
    /**
     * Shown or hidden by the view model's inProgress value.
     */
    private final BubbleLoadView mboundView3;

    // Toolbar close action that forwards to the bound view model.
    public static class CloseAction implements kotlin.jvm.functions.Function0<Unit> {
        private ListViewModel value;

        @Override
        public Unit invoke() {
            this.value.goBack();
            return null;
        }

        /**
         * Returns null when given null, so a binding with no view model hands the toolbar no close
         * action.
         */
        public CloseAction bind(ListViewModel listViewModel) {
            this.value = listViewModel;
            if (listViewModel == null) {
                return null;
            }
            return this;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public BubbleListBinding(DataBindingComponent bindingComponent, View view) {
        // Maps four views: index 0 root, 1 toolbar, 2 list, 3 the load view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(ListViewModel listViewModel, int fieldId) {
        // Only changes on the view model arrive here; unknown field ids return false, so no rebind
        // is requested for them.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BindingIds.title) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BindingIds.items) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BindingIds.inProgress) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, setting only bit 16. Every update check
            // in executeBindings includes that bit, so all views refresh and the adapter is
            // recreated.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ListViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((ListViewModel) value);
        return true;
    }

    public void setViewModel(ListViewModel listViewModel) {
        // Registers the new model as observed field 0 so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, listViewModel);
        this.viewModel = listViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List list;
        boolean inProgress;
        TextResource title;
        CloseAction closeAction;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so changes arriving during the
            // update mark a fresh rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListViewModel listViewModel = this.viewModel;
        TextResource titleValue = null;
        CloseAction closeActionValue = null;
        long anyDirty = 31 & dirtyFlags;
        boolean inProgressValue = false;
        if (anyDirty != 0) {
            // Example: a title change gives flags 2, so 2 & 19 is nonzero and only the title is
            // reread. 2 & 17, 2 & 21 and 2 & 25 are zero, leaving the other views alone.
            if ((dirtyFlags & 17) != 0 && listViewModel != null) {
                CloseAction cachedCloseAction = this.mViewModelCloseActionProfileUiViewModelsListViewModel;
                if (cachedCloseAction == null) {
                    cachedCloseAction = new CloseAction();
                    this.mViewModelCloseActionProfileUiViewModelsListViewModel = cachedCloseAction;
                }
                closeActionValue = cachedCloseAction.bind(listViewModel);
            }
            if ((dirtyFlags & 19) != 0 && listViewModel != null) {
                titleValue = listViewModel.getTitle();
            }
            // A null view model leaves list null, which is still pushed to the RecyclerView when
            // its bits are set.
            if ((dirtyFlags & 21) != 0 && listViewModel != null) {
                list = listViewModel.getItems();
            } else {
                list = null;
            }
            if ((dirtyFlags & 25) != 0 && listViewModel != null) {
                inProgressValue = listViewModel.isInProgress();
            }
            inProgress = inProgressValue;
            title = titleValue;
            closeAction = closeActionValue;
        } else {
            list = null;
            inProgress = false;
            title = null;
            closeAction = null;
        }
        if ((25 & dirtyFlags) != 0) {
            ViewAdaptersKt.setVisibleIf(this.mboundView3, inProgress);
        }
        if ((16 & dirtyFlags) != 0) {
            // The adapter is installed only on full invalidation and before setItems, so on the
            // first pass the adapter exists before items are set.
            this.list.setAdapter(ItemAdapter.create());
        }
        if ((dirtyFlags & 21) != 0) {
            RecyclerViewExtensionsKt.setItems(this.list, list);
        }
        if ((dirtyFlags & 17) != 0) {
            this.toolbar.setOnCloseAction(closeAction);
        }
        if ((dirtyFlags & 19) != 0) {
            this.toolbar.setToolbarTitle(title);
        }
    }

    private BubbleListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (RecyclerView) bindings[2], (ConstraintLayout) bindings[0], (ToolbarView) bindings[1]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 16.
        this.mDirtyFlags = -1L;
        BubbleLoadView bubbleLoadView = (BubbleLoadView) bindings[3];
        this.mboundView3 = bubbleLoadView;
        bubbleLoadView.setTag(null);
        this.list.setTag(null);
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

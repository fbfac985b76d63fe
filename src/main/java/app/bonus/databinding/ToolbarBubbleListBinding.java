/*
 * Binds an AccountBonusHistoryViewModel to a screen with a toolbar, a list, an empty-state text
 * and a BubbleLoadView. The view model is observed through registration slot 0, so notifications
 * for items, loadingRemaining, empty and error each set their own dirty bit, and only the views
 * that depend on that value are rebound. executeBindings reads the view model, decides whether the
 * empty text or the bubble view is visible, fills the list, wires load-more, and sets the toolbar
 * title and close action. CloseAction and ReloadAction are reusable Function0 adapters that
 * forward calls to the view model.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.bonus.history.AccountBonusHistoryAdapter;
import app.bonus.history.AccountBonusHistoryViewModel;
import app.ui.support.RecyclerViewExtensionsKt;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import java.util.List;

import bonus.BR;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ToolbarBubbleListBinding extends ToolbarListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView emptyText;
    @NonNull
    private final BubbleLoadView bubbleLoadView;
    private CloseAction closeAction;
    private ReloadAction reloadAction;
    /**
     * Bits: 0x1 whole view model, 0x2 items, 0x4 loadingRemaining, 0x8 empty, 0x10 error, 0x20
     * full invalidation; 0x40 to 0x200 are set inside executeBindings to mark which branch of the
     * isEmpty conditional is live.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBubbleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarBubbleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the view model is observed in slot 0; bindings index 1 is
        // the toolbar and index 2 the list, both passed to the parent, while indexes 3 and 4 are
        // kept here.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (ToolbarView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        emptyText = (TextView) bindings[3];
        emptyText.setTag(null);
        bubbleLoadView = (BubbleLoadView) bindings[4];
        bubbleLoadView.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object dataGroup, int sourceId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field, so every other id falls through and returns
                // false.
                return onChangeViewModelField((AccountBonusHistoryViewModel) dataGroup, sourceId);
        }
        return false;
    }

    private boolean onChangeViewModelField(AccountBonusHistoryViewModel viewModel, int fieldId) {
        // BR._all marks the whole model dirty, each named property sets its own bit, and an
        // unknown id returns false so no rebind is requested for it.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.items) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.loadingRemaining) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.empty) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.error) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountBonusHistoryViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountBonusHistoryViewModel viewModel) {
        // Registers the new model in observed slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountBonusHistoryViewModel viewModel = this.viewModel;
        boolean itemsIsEmpty = false;
        List items = null;
        boolean viewModelIsEmpty = false;
        boolean bubbleLoadViewSuccessLoading = false;
        CloseAction closeActionJavaLangObjectNullClosureUnbind = null;
        TextResource viewModelHeaderTitle = null;
        ReloadAction reloadActionJavaLangObjectNullClosureUnbind = null;
        int viewModelLoadingRemaining = 0;
        // 0x3f is the union of all six source bits, and each inner mask lists the bits one value
        // depends on; for example 0x25 is model, loadingRemaining and invalidation, which drive
        // the reload action and the remaining count.
        if((dirtyFlags & 0x3fL) != 0) {
            if((dirtyFlags & 0x25L) != 0) {
                if(viewModel != null) {
                    // Each action object is created once and re-bound on every pass, so the list
                    // and toolbar keep receiving the same instances; with a null model bind
                    // returns null, and null is passed on.
                    if(reloadAction == null) {
                        reloadAction = new ReloadAction();
                    }
                    reloadActionJavaLangObjectNullClosureUnbind = reloadAction.bind(viewModel);
                    viewModelLoadingRemaining = viewModel.getLoadingRemaining();
                }
            }
            if((dirtyFlags & 0x21L) != 0) {
                if(viewModel != null) {
                    viewModelHeaderTitle = viewModel.getHeaderTitle();
                    if(closeAction == null) {
                        closeAction = new CloseAction();
                    }
                    closeActionJavaLangObjectNullClosureUnbind = closeAction.bind(viewModel);
                }
            }
            // 0x39 is model, empty, error and invalidation. An empty model adds 0x80 and 0x200, a
            // non-empty one adds 0x40 and 0x100, so isError is read only when the list is empty.
            if((dirtyFlags & 0x39L) != 0) {
                if(viewModel != null) {
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                if((dirtyFlags & 0x39L) != 0) {
                    // mark which branch of the conditional still has to be evaluated
                    if(viewModelIsEmpty) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }
            }
            if((dirtyFlags & 0x23L) != 0) {
                if(viewModel != null) {
                    items = viewModel.getItems();
                }
            }
        }
        boolean viewModelIsError = false;
        if((dirtyFlags & 0x280L) != 0) {
            if(viewModel != null) {
                viewModelIsError = viewModel.isError();
            }
            if((dirtyFlags & 0x200L) !=0) {
                // itemsIsEmpty is just the negated error flag, used only on the empty branch.
                itemsIsEmpty = !viewModelIsError;
            }
        }
        boolean showEmptyText = false;
        if((dirtyFlags & 0x39L) != 0) {
            // Only an empty model shows either view: empty with an error shows the bubble view and
            // hides the text, empty without an error shows the text and hides the bubble view, and
            // a non-empty model hides both.
            bubbleLoadViewSuccessLoading = !viewModelIsEmpty? false : viewModelIsError;
            showEmptyText = viewModelIsEmpty ? itemsIsEmpty : false;
        }
        if((dirtyFlags & 0x39L) != 0) {
            ViewAdaptersKt.setVisibleIf(bubbleLoadView, bubbleLoadViewSuccessLoading);
            ViewAdaptersKt.setVisibleIf(emptyText, showEmptyText);
        }
        if((dirtyFlags & 0x20L) != 0) {
            // 0x20 is set only by invalidateAll, so a new adapter is created only on a full
            // invalidation, and later item changes reuse it.
            recyclerView.setAdapter(AccountBonusHistoryAdapter.newInstance());
        }
        if((dirtyFlags & 0x23L) != 0) {
            RecyclerViewExtensionsKt.setItems(recyclerView, items);
        }
        if((dirtyFlags & 0x25L) != 0) {
            // With a null model the remaining count is 0 and the action is null.
            ViewAdaptersKt.addLoadMoreListener(recyclerView, viewModelLoadingRemaining, reloadActionJavaLangObjectNullClosureUnbind);
        }
        if((dirtyFlags & 0x21L) != 0) {
            // A null model passes a null close action and a null title.
            toolbar.setOnCloseAction(closeActionJavaLangObjectNullClosureUnbind);
            toolbar.setToolbarTitle(viewModelHeaderTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Forwards a toolbar close to viewModel.navigateBack(). bind returns null for a null view model, so
     * no action pointing at null is handed out.
     */
    public static class CloseAction implements Function0<Unit> {
        private AccountBonusHistoryViewModel viewModel;

        @Override
        public Unit invoke() {
            viewModel.navigateBack();
            return null;
        }

        public CloseAction bind(AccountBonusHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            if(viewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Works like CloseAction but forwards to viewModel.reload(); bind returns it only when a model
     * is set, so invoke relies on a bound model.
     */
    public static class ReloadAction implements Function0<Unit> {
        private AccountBonusHistoryViewModel viewModel;

        @Override
        public Unit invoke() {
            viewModel.reload();
            return null;
        }

        public ReloadAction bind(AccountBonusHistoryViewModel viewModel) {
            this.viewModel = viewModel;
            if(viewModel == null) {
                return null;
            }
            return this;
        }
    }
}

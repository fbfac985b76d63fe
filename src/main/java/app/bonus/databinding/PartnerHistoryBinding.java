/*
 * Binds a paged partner bonus history list and its toolbar to a PartnerBonusHistoryViewModel.
 * setPartnerHistory registers the model as observable slot 0 and sets bit 0x1. Changes to
 * BR.allItems and BR.nextPageIndex set 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings
 * installs the statement adapter on a full refresh and feeds allItems to the list. It also wires a
 * load-more listener that calls loadNextPage with the current nextPageIndex, and gives the toolbar
 * a close action that calls onBackClicked.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bonus.BR;
import app.binding2.ViewAdaptersKt;
import app.ui.support.RecyclerViewExtensionsKt;
import bonus.statement.ui.BonusStatementAdapter;
import com.ixtafen.bonus.history.partner.PartnerBonusHistoryViewModel;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listadapter.DiffItem;

import java.util.List;

public class PartnerHistoryBinding extends PartnerHistoryBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout mRootLayout;
    /**
     * Cached wrappers, created on first use and rebound to the current model on each pass whose
     * mask covers them.
     */
    private PartnerHistoryBinding.ReloadAction mItemAction;
    private PartnerHistoryBinding.CloseAction mCloseAction;
    /**
     * Bits: 0x1 is the model or BR._all, 0x2 is allItems, 0x4 is nextPageIndex and 0x8 is a full
     * refresh. The -1L here and in the constructor is overwritten by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PartnerHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartnerHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (ToolbarView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.list.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Example: BR.nextPageIndex ORs in 0x4. The next pass matches only mask 0xd, so the load-more
     * listener is reattached with the new index while the items and toolbar are left alone.
     */
    private boolean markDirty(PartnerBonusHistoryViewModel partnerHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.allItems) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.nextPageIndex) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which each mask in executeBindings contains.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty((PartnerBonusHistoryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is accepted under BR.viewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            setPartnerHistory((PartnerBonusHistoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPartnerHistory(PartnerBonusHistoryViewModel partnerHistory) {
        // Moves the change listener to the new model, so its notifications reach onFieldChange as
        // local id 0.
        updateRegistration(0, partnerHistory);
        this.mPartnerHistory = partnerHistory;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        PartnerHistoryBinding.ReloadAction itemAction = null;
        List<DiffItem> allItems = null;
        int nextPageIndex = 0;
        PartnerHistoryBinding.CloseAction closeAction = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PartnerBonusHistoryViewModel partnerHistory = this.mPartnerHistory;
        // 0xf spans all four bits, so the model is read whenever any bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is full refresh, plus nextPageIndex, plus the model bit. The load-more action
            // and the page index are read together because addLoadMoreListener takes both.
            if ((dirtyFlags & 0xdL) != 0) {
                if (partnerHistory != null) {
                    if (this.mItemAction == null) {
                        this.mItemAction = new PartnerHistoryBinding.ReloadAction();
                    }
                    itemAction = this.mItemAction.bind(partnerHistory);
                    nextPageIndex = partnerHistory.getNextPageIndex();
                }
            }
            // 0x9 has no property bit, so the close action changes only with the model or on a
            // full refresh.
            if ((dirtyFlags & 0x9L) != 0) {
                if (partnerHistory != null) {
                    if (this.mCloseAction == null) {
                        this.mCloseAction = new PartnerHistoryBinding.CloseAction();
                    }
                    closeAction = this.mCloseAction.bind(partnerHistory);
                }
            }
            // 0xb is full refresh, plus allItems, plus the model bit.
            if ((dirtyFlags & 0xbL) != 0) {
                if (partnerHistory != null) {
                    allItems = partnerHistory.getAllItems();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The adapter goes in first, so setItems below in the same pass fills this adapter.
            this.list.setAdapter(BonusStatementAdapter.create());
        }
        if ((dirtyFlags & 0xbL) != 0) {
            RecyclerViewExtensionsKt.setItems(this.list, allItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model, index 0 and a null action are passed.
            ViewAdaptersKt.addLoadMoreListener(this.list, nextPageIndex, itemAction);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbar.setOnCloseAction(closeAction);
        }
    }

    /**
     * Function0 wrapper that calls loadNextPage on the stored model; it serves as the list's
     * load-more callback.
     */
    public static class ReloadAction implements Function0<Unit> {
        private PartnerBonusHistoryViewModel value;

        @Override
        public Unit invoke() {
            this.value.loadNextPage();
            return null;
        }

        public PartnerHistoryBinding.ReloadAction bind(PartnerBonusHistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so the listener gets no action.
            return value == null ? null : this;
        }
    }

    /**
     * Function0 wrapper that calls onBackClicked on the stored model; it is set as the toolbar's
     * close action.
     */
    public static class CloseAction implements Function0<Unit> {
        private PartnerBonusHistoryViewModel value;

        @Override
        public Unit invoke() {
            this.value.onBackClicked();
            return null;
        }

        public PartnerHistoryBinding.CloseAction bind(PartnerBonusHistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so the toolbar gets no action at all.
            return value == null ? null : this;
        }
    }
}

/*
 * Binds a toolbar and a RecyclerView to a FeatureViewModel. setMember registers the model as
 * observable slot 0 and sets bit 0x1; a BR.items change sets 0x2, and invalidateAll sets 0x4.
 * executeBindings swaps out the bits and installs the TitleBinderItem adapter on a full refresh.
 * It pushes the model's items into the list on every pass, and rebinds the toolbar close action
 * only when the model itself changes or on a full refresh.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bonus.BR;
import app.feature.titles.FeatureViewModel;
import app.feature.titles.TitleBinderItem;
import app.feature.titles.TitleItem;
import app.ui.support.RecyclerViewExtensionsKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public class MemberListBinding extends MemberListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; all three bound views are found through their binding
        // tags.
        sViewsWithIds = null;
    }

    private final LinearLayout mRootLayout;
    /**
     * A single cached action object, rebound to each new model and handed to the toolbar as its
     * close action.
     */
    private MemberListBinding.MemberReloadAction mCloseAction;
    /**
     * Bits: 0x1 is the model or BR._all, 0x2 is BR.items, and 0x4 is a full refresh.
     */
    private long mDirtyFlags;

    public MemberListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root LinearLayout, 1 the toolbar and 2 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MemberListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (ToolbarView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.list.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Replaces any pending bits with the full-refresh bit, which every mask in
            // executeBindings includes.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markDirty((FeatureViewModel) object, fieldId);
        }
        return false;
    }

    private boolean markDirty(FeatureViewModel member, int fieldId) {
        // Example: BR.items ORs in 0x2. The next pass matches mask 0x7 and refreshes the list, but
        // not mask 0x5, so the toolbar action is untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.items) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The variable is accepted under BR.viewModel even though it is stored in mMember; any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setMember((FeatureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMember(FeatureViewModel member) {
        updateRegistration(0, member);
        this.mMember = member;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        MemberListBinding.MemberReloadAction closeAction = null;
        List<TitleItem> items = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeatureViewModel member = this.mMember;
        // Every bit falls within 0x7, so this block and the setItems call below run on each pass.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (member != null) {
                    if (this.mCloseAction == null) {
                        this.mCloseAction = new MemberListBinding.MemberReloadAction();
                    }
                    // Rebinding the same instance keeps the toolbar's callback object the same
                    // across model changes.
                    closeAction = this.mCloseAction.bind(member);
                }
            }
            // items are re-read whenever anything is dirty, including a model swap; a null model
            // leaves items null for setItems.
            if (member != null) {
                items = member.getItems();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The adapter is set before setItems in the same pass, so the first items go to this
            // adapter.
            this.list.setAdapter(TitleBinderItem.create());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.list, items);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.toolbar.setOnCloseAction(closeAction);
        }
    }

    /**
     * Function0 wrapper that calls onContinueClick on the stored model; it is given to the toolbar
     * as its close action.
     */
    public static class MemberReloadAction implements Function0<Unit> {
        private FeatureViewModel value;

        @Override
        public Unit invoke() {
            this.value.onContinueClick();
            return null;
        }

        public MemberListBinding.MemberReloadAction bind(FeatureViewModel value) {
            this.value = value;
            // Returns null for a null model, so the toolbar gets no action at all.
            return value == null ? null : this;
        }
    }
}

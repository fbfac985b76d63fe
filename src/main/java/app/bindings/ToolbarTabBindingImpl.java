/*
 * Binds an observed ToolbarTabViewModel to a tabbed toolbar screen. The model's visibility flag
 * drives the loading bubble, and a reusable CloseAction forwards the toolbar's close to the
 * model's onClose. setViewModel registers the model in observation slot 0 and sets dirty bit 1;
 * onChangeViewModel sets bit 1 for an all-properties change and bit 2 for property 161;
 * invalidateAll sets bit 4. executeBindings refreshes visibility for any of the three bits, and
 * the close action only for bits 1 and 4.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.ViewAdaptersKt;
import app.navigation3.ViewIds;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarTabView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import tabs.ToolbarTabViewModel;

public class ToolbarTabBindingImpl extends ToolbarTabBinding {
    /**
     * Created on the first bind and reused on later ones.
     */
    private CloseAction closeAction;
    private long mDirtyFlags;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lets mapBindings place the pager, which is found by id rather than by binding tag, at slot
     * 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public static class CloseAction implements Function0<Unit> {
        private ToolbarTabViewModel viewModel;

        @Override // kotlin.jvm.functions.Function0
        public Unit invoke() {
            this.viewModel.onClose();
            return null;
        }

        public CloseAction bind(ToolbarTabViewModel toolbarTabViewModel) {
            this.viewModel = toolbarTabViewModel;
            // A null model yields no close action.
            return toolbarTabViewModel == null ? null : this;
        }
    }

    static {
        sViewsWithIds.put(ViewIds.PAGER, 3);
    }

    public ToolbarTabBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There are 4 slots: the root, toolbar and bubble come from binding tags, and the pager
        // from the id lookup.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both the 7 and the 5 masks, so a full refresh updates both visibility
            // and the close action.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModel((ToolbarTabViewModel) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ToolbarTabViewModel toolbarTabViewModel, int i) {
        // Field id 0 marks a change of every property.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 161) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (327 == i) {
            setViewModel((ToolbarTabViewModel) obj);
            return true;
        }
        return false;
    }

    public void setViewModel(ToolbarTabViewModel toolbarTabViewModel) {
        // Moves observation from the previous model to this one before storing it.
        updateRegistration(0, toolbarTabViewModel);
        this.viewModel = toolbarTabViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        CloseAction closeActionBind;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Snapshot and reset happen under the lock; bits set concurrently wait for the next
            // pass.
            this.mDirtyFlags = 0L;
        }
        ToolbarTabViewModel toolbarTabViewModel = this.viewModel;
        CloseAction closeAction = null;
        boolean zIsVisible = false;
        long j2 = j & 7;
        if (j2 != 0) {
            // 5 is 4 | 1, so a change to property 161 alone, which sets bit 2, leaves the close
            // action untouched.
            if (((j & 5) != 0) && toolbarTabViewModel != null) {
                if (this.closeAction == null) {
                    this.closeAction = new CloseAction();
                }
                CloseAction closeAction2 = this.closeAction.bind(toolbarTabViewModel);
                closeAction = closeAction2;
            }
            // Visibility is read on any dirty bit, and with a null model false is passed. Example:
            // bit 2 from property 161 gives 2 & 7 = 2, so only the bubble is updated.
            if (toolbarTabViewModel != null) {
                zIsVisible = toolbarTabViewModel.isVisible();
            }
            closeActionBind = closeAction;
        } else {
            closeActionBind = null;
        }
        if (j2 != 0) {
            ViewAdaptersKt.setVisibleIf(this.bubbleView, zIsVisible);
        }
        if ((j & 5) != 0) {
            this.toolbarTabView.setOnCloseAction(closeActionBind);
        }
    }

    private ToolbarTabBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 0 is the coordinator layout itself. The pager at slot 3 came from the id lookup, so
        // its tag is not among those cleared below.
        super(bindingComponent, view, 1, (CoordinatorLayout) objArr[0], (BubbleLoadView) objArr[2], (ToolbarTabView) objArr[1], (ViewPager2) objArr[3]);
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.bubbleView.setTag(null);
        this.toolbarTabView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}

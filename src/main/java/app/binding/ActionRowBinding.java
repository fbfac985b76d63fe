/*
 * Keeps a panel of three text views and two buttons in step with an app review view model, using a
 * long of dirty bits. Setting the view model, or a property change the view model reports, sets a
 * bit and asks for a rebind. The next executeBindings pass takes a snapshot of the bits, clears
 * them and updates only the views whose mask matches. Bit 0x10, set by invalidateAll from the
 * constructor, drives a one-time pass that applies window and system bar setup and attaches the
 * click listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiControllerKt;

import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import app.ui.WindowInsetsKt;
import listeners.radio.ClickListener;
import sandbox.appreview.SandboxAppReviewViewModel;
import text.TextBindingAdapters;

/**
 * Binds an SandboxAppReviewViewModel one way into three text views and routes two button clicks to it.
 */
public class ActionRowBinding extends PanelBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no id-only views are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final Button firstButton;
    private final TextView subtitleView;
    private final TextView messageView;
    private final Button secondButton;
    private final View.OnClickListener onFirstClick;
    private final View.OnClickListener onSecondClick;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any pass runs. Bits: 0x1 view model, 0x2 feature state, 0x4 scheduled prompt time,
     * 0x8 last prompt time, 0x10 setup.
     */
    private long dirtyFlags = -1;

    public ActionRowBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the six tagged views into an array, indexed 0 to 5 in the order the
        // private constructor reads them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ActionRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which setViewModel fills with the view
        // model.
        super(bindingComponent, view, 1);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        firstButton = (Button) bindings[2];
        firstButton.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        messageView = (TextView) bindings[4];
        messageView.setTag(null);
        secondButton = (Button) bindings[5];
        secondButton.setTag(null);
        setRootTag(view);
        // onFirstClick carries id 2, which onItemClick routes to promptAppReview, and
        // onSecondClick carries id 1, routed to scheduleAppReview; executeBindings puts them on
        // secondButton and firstButton respectively.
        onFirstClick = new ClickListener(this, 2);
        onSecondClick = new ClickListener(this, 1);
        // Runs last, once every view field is assigned, because the rebind it requests touches all
        // of them.
        invalidateAll();
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onItemFieldChanged(
            SandboxAppReviewViewModel appReviewViewModel,
            int fieldId) {
        // _all shares bit 0x1 with a view model swap, and every text mask includes 0x1, so all
        // three views refresh.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        } else if (fieldId == BindingIds.appReviewFeatureState) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        } else if (fieldId == BindingIds.scheduledPromptTime) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId != BindingIds.lastPromptTime) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll leaves 0x10
            // set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: each view mask contains 0x10, so this one bit covers
            // every view plus setup.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onItemFieldChanged((SandboxAppReviewViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false and leaves the current view model in place.
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((SandboxAppReviewViewModel) variable);
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // A click while no view model is bound does nothing.
        if (sourceId == 1) {
            SandboxAppReviewViewModel appReviewViewModel = this.panelViewModel;
            if (appReviewViewModel != null) {
                appReviewViewModel.scheduleAppReview();
            }
        } else if (sourceId == 2) {
            SandboxAppReviewViewModel appReviewViewModel2 = this.panelViewModel;
            if (appReviewViewModel2 != null) {
                appReviewViewModel2.promptAppReview();
            }
        }
    }

    public void setViewModel(SandboxAppReviewViewModel appReviewViewModel) {
        // Moves change observation from the old view model to the new one so its property events
        // reach onFieldChange; null just drops the old one.
        updateRegistration(0, appReviewViewModel);
        this.panelViewModel = appReviewViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets a bit
            // for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SandboxAppReviewViewModel appReviewViewModel = this.panelViewModel;
        String featureState = null;
        TextResource textResource;
        TextResource textResource2;
        // 21 = 0x10|0x4|0x1, 19 = 0x10|0x2|0x1, 25 = 0x10|0x8|0x1. Example: only lastPromptTime
        // changed, so j = 8; 8 & 21 and 8 & 19 are 0 and 8 & 25 is 8, so only getLastPromptTime is
        // read and only messageView is set.
        if ((j & 31) != 0) {
            textResource = (j & 21) != 0 && appReviewViewModel != null ? appReviewViewModel.getScheduledPromptTime() : null;
            featureState = (j & 19) != 0 && appReviewViewModel != null ? appReviewViewModel.getAppReviewFeatureState() : null;
            textResource2 = (j & 25) != 0 && appReviewViewModel != null ? appReviewViewModel.getLastPromptTime() : null;
        } else {
            textResource2 = null;
            textResource = null;
        }
        // Runs only on the 0x10 pass from invalidateAll, not on a view model swap.
        if ((j & 16) != 0) {
            SystemUiControllerKt.setSystemUiRegular(rootLayout, true);
            WindowInsetsKt.applyWindowInsetsPadding(rootLayout, Boolean.TRUE, (Boolean) null, (Boolean) null, false, false);
            firstButton.setOnClickListener(onSecondClick);
            secondButton.setOnClickListener(onFirstClick);
        }
        // With no view model bound the values stay null, and null is what the views receive.
        if ((j & 19) != 0) {
            TextBindingAdapters.setText(titleView, featureState);
        }
        if ((j & 21) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(subtitleView, textResource);
        }
        if ((j & 25) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(messageView, textResource2);
        }
    }
}

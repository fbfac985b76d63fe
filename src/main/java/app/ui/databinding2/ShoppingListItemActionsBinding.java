/*
 * Binds a ShoppingListShareViewModel to the share screen's views: a load indicator, subtitle and
 * caption texts, two buttons and a toolbar close action. Property-change notifications from the
 * view model arrive in onFieldChange, which sets one bit of dirtyFlags per property. setViewModel
 * and invalidateAll set broader bits and request a rebind. executeBindings then takes and clears
 * the bits and updates only the views whose masks match. Button clicks come back through
 * onCallbackClick, which forwards them to the current view model, if there is one.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import callback.ClickCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.shoppinglist.share.ShoppingListShareViewModel;
import shoppinglist.BR;
import shoppinglist.R;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

public class ShoppingListItemActionsBinding extends ItemDetailBaseBinding implements ClickCallback.ItemClickHandler {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created on the first bind that needs it and reused after that; setValue decides whether the
     * toolbar gets this holder or null.
     */
    @Nullable
    private ShoppingListItemActionsBinding.ToolbarCloseAction toolbarCloseAction;
    @NonNull
    private final View.OnClickListener deleteClickListener;
    @NonNull
    private final View.OnClickListener backClickListener;
    // dirtyFlags
    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        // Only imageView and subtitleText are registered by id here; their slots, 7 and 8, index
        // the bindings array that the private constructor unpacks.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.imageView, 7);
        VIEW_IDS.put(R.id.subtitleText, 8);
    }

    public ShoppingListItemActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-entry array whose index 0 is the root layout; the private
        // constructor casts each entry to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private ShoppingListItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[7],
                (BubbleLoadView) bindings[6],
                (TextView) bindings[2],
                (Button) bindings[4],
                (TextView) bindings[8],
                (Button) bindings[5],
                (TextView) bindings[3],
                (ToolbarView) bindings[1]);
        loadView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        captionText.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 come back as sourceId in onCallbackClick, which uses them to pick
        // the view-model method.
        deleteClickListener = new ClickCallback(this, 2);
        backClickListener = new ClickCallback(this, 1);
        // Replaces the initial -1 of dirtyFlags with 0x40 alone and schedules the first bind,
        // which then sets every view and both click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x40 left by invalidateAll, means executeBindings still has
        // work to do.
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so this single bit refreshes every
            // view on the next pass.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            // Local field 0 is the view model registered by setViewModel; any other id is reported
            // as unhandled.
            case 0 :
                return onViewModelChanged((ShoppingListShareViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each notified property to its own bit: all 0x1, shareDetailsText 0x2,
     * subscribersCountText 0x4, hasSubscribers 0x8, stopShareVisibility 0x10, inProgress 0x20. Any
     * other property returns false and leaves dirtyFlags unchanged.
     */
    private boolean onViewModelChanged(ShoppingListShareViewModel viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.shareDetailsText) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.subscribersCountText) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.hasSubscribers) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.stopShareVisibility) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.inProgress) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((ShoppingListShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListShareViewModel viewModel) {
        // Registering first moves change listening from the old view model to the new one under
        // local field 0, before the field itself is replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every view-model mask, so a new or null view model refreshes every
            // view that reads from it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // The field is copied to a local first, so the null check and the call use the same
        // reference. A click while no view model is set does nothing.
        switch (sourceId) {
            case 1 : {
                ShoppingListShareViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.loadShareLink();
                }
                break;
            }
            case 2 : {
                ShoppingListShareViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.onStopShareClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a notification that arrives mid-bind
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // read viewModel
        final ShoppingListShareViewModel viewModel = this.viewModel;
        ShoppingListItemActionsBinding.ToolbarCloseAction viewModelCloseScreen = null;
        TextResource viewModelSubscribersCountText;
        TextResource viewModelShareDetailsText;
        boolean viewModelHasSubscribers;
        boolean viewModelStopShareVisibility;
        boolean viewModelInProgress;

        // 0x7f covers every bit. Each getter runs only when its own mask matches and a view model
        // exists; otherwise the value falls back to null or false. Example: a lone inProgress
        // notification gives 0x20, which only 0x61 matches, so only getInProgress is read and only
        // loadView changes.
        if ((dirtyFlags & 0x7fL) != 0L) {
            viewModelSubscribersCountText = (dirtyFlags & 0x45L) != 0L && viewModel != null
                    ? viewModel.getSubscribersCountText() : null;
            viewModelShareDetailsText = (dirtyFlags & 0x43L) != 0L && viewModel != null
                    ? viewModel.getShareDetailsText() : null;
            // The close action holder is reused across binds; with a null view model the close
            // action stays null, and the toolbar then receives null.
            if ((dirtyFlags & 0x41L) != 0L && viewModel != null) {
                ShoppingListItemActionsBinding.ToolbarCloseAction closeAction = toolbarCloseAction;
                if (closeAction == null) {
                    closeAction = new ShoppingListItemActionsBinding.ToolbarCloseAction();
                    toolbarCloseAction = closeAction;
                }
                viewModelCloseScreen = closeAction.setValue(viewModel);
            }
            viewModelHasSubscribers = (dirtyFlags & 0x49L) != 0L && viewModel != null
                    ? viewModel.hasSubscribers() : false;
            viewModelStopShareVisibility = (dirtyFlags & 0x51L) != 0L && viewModel != null
                    ? viewModel.getStopShareVisibility() : false;
            viewModelInProgress = (dirtyFlags & 0x61L) != 0L && viewModel != null
                    ? viewModel.getInProgress() : false;
        } else {
            viewModelInProgress = false;
            viewModelHasSubscribers = false;
            viewModelStopShareVisibility = false;
            viewModelShareDetailsText = null;
            viewModelSubscribersCountText = null;
            viewModelCloseScreen = null;
        }

        if ((dirtyFlags & 0x61L) != 0L) {
            ViewAdaptersKt.setVisibleIf(loadView, viewModelInProgress);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            ViewAdaptersKt.setTextResourceSpannable(subtitleText, viewModelShareDetailsText);
        }
        // 0x40 is only set by invalidateAll: click listeners are bound once
        if ((dirtyFlags & 0x40L) != 0L) {
            // primaryButton routes to loadShareLink and secondaryButton to onStopShareClick,
            // through the source ids given in the constructor.
            primaryButton.setOnClickListener(backClickListener);
            secondaryButton.setOnClickListener(deleteClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            ViewAdaptersKt.setVisibleIf(secondaryButton, viewModelStopShareVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            ViewAdaptersKt.setTextResourceSpannable(captionText, viewModelSubscribersCountText);
        }
        // captionText takes its text from subscribersCountText and its visibility from
        // hasSubscribers, and each is updated under its own mask, so either can change without the
        // other.
        if ((dirtyFlags & 0x49L) != 0L) {
            ViewAdaptersKt.setVisibleIf(captionText, viewModelHasSubscribers);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            toolbar.setOnCloseAction(viewModelCloseScreen);
        }
    }

    /**
     * A Kotlin no-argument callback that forwards to closeScreen on the held view model; invoke
     * returns null where a Unit value is expected.
     */
    public static class ToolbarCloseAction implements Function0<Unit> {
        private ShoppingListShareViewModel value;

        @Override
        public Unit invoke() {
            value.closeScreen();
            return null;
        }

        /**
         * Stores the model and returns this holder, or null when the model is null, so the toolbar
         * receives no action rather than one that would call through null.
         */
        public ShoppingListItemActionsBinding.ToolbarCloseAction setValue(ShoppingListShareViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}

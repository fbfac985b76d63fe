/*
 * Binds a BaseTicketSelectionViewModel to a ticket-selection screen. Setting the model or any of
 * its observed properties ORs one bit into dirtyFlags and requests a rebind. executeBindings then
 * re-reads only the getters whose mask overlaps those bits and pushes them into the button,
 * description text, item list, loading view and toolbar. A button click calls the model's
 * onConfirmClicked, and the toolbar close action calls onBackPressed through a reused
 * CloseActionListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import java.util.List;

import app.binding2.ViewAdaptersKt;
import app.callback.ClickCallbacks;
import app.coupon.BindingVariables;
import app.coupon.ViewIds;
import app.ui.support.RecyclerViewExtensionsKt;
import coupons.tickets.BaseTicketSelectionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FooterActionBindingImpl extends FooterActionBinding implements ClickCallbacks.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts bindingIncludes;

    /**
     * Maps the frame root's view id to slot 6 of the bindings array.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Bits: 0x1 view model, 0x2 background colour, 0x4 confirm action, 0x8 toolbar title, 0x10
     * description, 0x20 items, 0x40 button enabled, 0x80 button text, 0x100 in progress, 0x200
     * full invalidation.
     */
    private long dirtyFlags = -1L;

    /**
     * Created in the constructor with this object as its ClickHandler; set on the action button on
     * each full pass.
     */
    private final View.OnClickListener clickListener;

    /**
     * Root and loading views exist only here, taken from slots 0 and 5 in the constructor.
     */
    private final ConstraintLayout rootLayout;

    private final BubbleLoadView bubbleLoadView;

    /**
     * Created lazily on the first pass with a view model and reused afterwards, so the toolbar can
     * keep one listener instance.
     */
    private CloseActionListener closeListener;

    public FooterActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, bindingIncludes, viewIdMap));
    }

    // ClickHandler

    @Override
    public final void onCloseClicked(final int viewId, final View view) {
        // Copies the field into a local; with no model set the click does nothing.
        final BaseTicketSelectionViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onConfirmClicked();
        }
    }

    // ViewDataBinding implementation

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the full-invalidation bit that every mask in executeBindings contains.
            dirtyFlags = 512L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the view model is observed (local field 0); other ids cause no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeOfferScreenViewModel((BaseTicketSelectionViewModel) object, fieldId);
    }

    /**
     * Each property id of the model maps to its own bit; for example a change to items sets 0x20,
     * so the next pass only calls setItems on the list. Any other id returns false.
     */
    private boolean onChangeOfferScreenViewModel(BaseTicketSelectionViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BindingVariables.backgroundColor) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BindingVariables.confirmAction) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == BindingVariables.toolbarTitle) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == BindingVariables.description) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingVariables.items) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingVariables.isConfirmationButtonEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingVariables.confirmationButtonText) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BindingVariables.isInProgress) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object value) {
        boolean variableSet = true;
        // Accepts only the viewModel variable id; any other id returns false.
        if (BindingVariables.viewModelVariable == localFieldId) {
            setOfferScreenViewModel((BaseTicketSelectionViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOfferScreenViewModel(BaseTicketSelectionViewModel viewModel) {
        // Registers the new model under local field 0 so its changes reach
        // onChangeOfferScreenViewModel and the old model is no longer observed; bit 0x1 then
        // refreshes every view.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModelVariable);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CloseActionListener listener = null;
        List items = null;
        boolean inProgress = false;
        boolean confirmEnabled = false;
        TextResource title = null;
        TextResource description = null;
        TextResource buttonText = null;
        ColorResource background = null;
        Function0<Unit> confirm = null;

        // Takes and clears the flags under the lock, so changes arriving mid-pass trigger another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final BaseTicketSelectionViewModel viewModel = this.viewModel;

        // Every mask below is 0x200 plus 0x1 plus one property bit. For example, isInProgress
        // changing sets 0x100, which matches only 0x301, so only the loading view's visibility is
        // updated.
        if ((0x3ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x241L) != 0L) {
                confirmEnabled = viewModel != null && viewModel.isConfirmationBtnEnabled();
            }
            if ((dirtyFlags & 0x209L) != 0L) {
                title = viewModel != null ? viewModel.getToolbarTitle() : null;
            }
            // The listener is created or rebound only when a model exists; otherwise listener
            // stays null and the toolbar gets no close action.
            if ((dirtyFlags & 0x201L) != 0L && viewModel != null) {
                CloseActionListener closeListener = this.closeListener;
                if (closeListener == null) {
                    closeListener = new CloseActionListener();
                    this.closeListener = closeListener;
                }
                listener = closeListener.bindViewModel(viewModel);
            }

            confirm = (dirtyFlags & 0x205L) != 0L && viewModel != null ? viewModel.getConfirmAction() : null;
            description = (dirtyFlags & 0x211L) != 0L && viewModel != null ? viewModel.getDescription() : null;
            background = (dirtyFlags & 0x203L) != 0L && viewModel != null ? viewModel.getBackgroundColor() : null;
            buttonText = (dirtyFlags & 0x281L) != 0L && viewModel != null ? viewModel.getConfirmationButtonText() : null;
            items = (dirtyFlags & 0x221L) != 0L && viewModel != null ? viewModel.getItems() : null;
            inProgress = (dirtyFlags & 0x301L) != 0L && viewModel != null ? viewModel.isInProgress() : false;
        }

        if ((dirtyFlags & 0x241L) != 0L) {
            actionButton.setEnabled(confirmEnabled);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Attached only on a full invalidation, since the listener itself never changes.
            actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x281L) != 0L) {
            ViewAdaptersKt.setTextResourceSpannable(actionButton, buttonText);
        }
        if ((dirtyFlags & 0x211L) != 0L) {
            // The model's description is shown in titleText.
            ViewAdaptersKt.setTextResourceSpannable(titleText, description);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            ViewAdaptersKt.setVisibleIf(bubbleLoadView, inProgress);
        }
        if ((dirtyFlags & 0x221L) != 0L) {
            RecyclerViewExtensionsKt.setItems(itemList, items);
        }
        if ((dirtyFlags & 0x203L) != 0L) {
            // Sets the background colour on the toolbar.
            ViewAdaptersKt.setBackgroundColorResource(toolbar, background);
        }
        if ((dirtyFlags & 0x201L) != 0L) {
            toolbar.setOnCloseAction(listener);
        }
        if ((dirtyFlags & 0x209L) != 0L) {
            toolbar.setToolbarTitle(title);
        }
        if ((dirtyFlags & 0x205L) != 0L) {
            // Hands the model's confirm action to configureBackButton as its third argument.
            ToolbarBackActionKt.configureBackButton(toolbar, null, confirm);
        }
    }

    private FooterActionBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots: 0 root layout, 1 toolbar, 2 title text, 3 item list, 4 action button, 5 loading
        // view, 6 frame root; the local field count of 1 matches the single observed model.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (Button) bindings[4],
                (TextView) bindings[2], (RecyclerView) bindings[3], (ToolbarView) bindings[1]
        );

        actionButton.setTag(null);
        titleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        bubbleLoadView = (BubbleLoadView) bindings[5];
        bubbleLoadView.setTag(null);
        itemList.setTag(null);
        toolbar.setTag(null);

        setRootTag(root);
        clickListener = new ClickCallbacks(this, 1);

        // Starts with 0x200 so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Adapts the model's onBackPressed to a Kotlin no-argument function for the toolbar close
     * action.
     */
    public static class CloseActionListener implements Function0<Unit> {
        private BaseTicketSelectionViewModel viewModel;

        @Override
        public Unit invoke() {
            // Calls onBackPressed on the model stored by the last bindViewModel call.
            this.viewModel.onBackPressed();
            return null;
        }

        public CloseActionListener bindViewModel(BaseTicketSelectionViewModel value) {
            this.viewModel = value;
            // Returns null for a null model, so a caller that passes null gets no listener.
            return (value == null) ? null : this;
        }
    }

    static {
        bindingIncludes = null;

        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.frameRoot, 6);
    }
}

/*
 * Binds a credit card cell's logo, title, container and three link buttons to a
 * CreditCardViewModel, and forwards button taps to it. mDirtyFlags records what must be refreshed.
 * Bit 1 is set when the view model is replaced or reports a change of all its properties, and bit
 * 2 is set when invalidateAll asks for a full rebind. Setters and observer callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits under the lock, reads the
 * view model once and pushes the values into the views. Click ids 1, 2 and 3 each lead to one
 * view-model action in onItemClick.
 */
package app.payment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.color.DrawableResource;
import app.paymentsettings.di.BindingVariables;
import app.paymentsettings.di.ViewIds;
import app.binding2.ViewAdaptersKt;
import settings.ui.CreditCardViewModel;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LinkButton;

import listeners2.ClickListener;

public class CreditCardActionsBinding extends CreditCardCellBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression get fixed places after the tagged ones: the divider
        // at index 6 and the label at index 7 of the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.label, 7);
    }

    /**
     * Each listener carries the id that onItemClick switches on; the three are created once in the
     * constructor and attached to the buttons only when bit 2 is set.
     */
    @Nullable
    private final ClickListener mCallback38;
    @Nullable
    private final ClickListener mCallback39;
    @Nullable
    private final ClickListener mCallback40;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CreditCardActionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from the root: indexes 0 to 5 are found by their binding
        // tags, and 6 and 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CreditCardActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponent1) {
        // The 1 passed to the superclass is the number of observable slots; only slot 0, used for
        // the view model, is ever registered.
        super(bindingComponent, root, 1, (View) bindingComponent1[6], (LinkButton) bindingComponent1[5], (ImageView) bindingComponent1[1], (LinkButton) bindingComponent1[3], (ConstraintLayout) bindingComponent1[0], (TextView) bindingComponent1[2], (LinkButton) bindingComponent1[4], (TextView) bindingComponent1[7]);
        // The tags used to locate the views are cleared once each view has been found.
        settingsButton.setTag(null);
        cardLogo.setTag(null);
        changeButton.setTag(null);
        cardContainer.setTag(null);
        cardTitle.setTag(null);
        unbindButton.setTag(null);
        setRootTag(root);
        // Id 3 goes to the settings button, 1 to the change button and 2 to the unbind button, as
        // wired in executeBindings.
        mCallback40 = new ClickListener(this, 3);
        mCallback38 = new ClickListener(this, 1);
        mCallback39 = new ClickListener(this, 2);
        // Replaces the initial all-ones flags with bit 2 and requests the first rebind. Because
        // mask 3 also contains bit 2, that first pass attaches the listeners and reads the view
        // model.
        invalidateAll();
    }

    /**
     * Only a notice for all properties (BindingVariables._all) marks the cell dirty; a change to a
     * single property returns false and triggers no rebind here.
     */
    private boolean onChangeViewModel(CreditCardViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * True while any bit is set, including the -1 start value that is in place until the
     * constructor's invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags instead of OR-ing them: bit 2 alone is enough, because executeBindings
     * treats it as covering both listener wiring and view-model values.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only registered slot, set up by setViewModel; any other index is ignored.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeViewModel((CreditCardViewModel) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Accepts only the viewModel variable id; an object of another type passed under that id fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((CreditCardViewModel) obj);
        return true;
    }

    /**
     * Case 1 shows the change confirmation, case 2 shows the unbind confirmation and case 3 opens
     * payment settings. With a null view model every tap is dropped.
     */
    @Override
    public final void onItemClick(int clickFlags, View view) {
        switch (clickFlags) {
            case 1: {
                CreditCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showChangeConfirmation();
                    return;
                }
                return;
            }
            case 2: {
                CreditCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showUnbindConfirmation();
                    return;
                }
                return;
            }
            case 3: {
                CreditCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openPaymentSettings();
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * updateRegistration(0, …) moves the property observer from the old view model to the new one,
     * or removes it when null, before the field is replaced. Bit 1 and requestRebind then defer
     * the view updates to executeBindings.
     */
    @Override
    public void setViewModel(CreditCardViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextResource textResource = null;
        DrawableResource drawableResource = null;
        boolean isUnbound = false;
        boolean isCreditCardAvailable;
        boolean isBound;
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CreditCardViewModel viewModel = this.viewModel;
        // Example: after setViewModel alone the flags are 1, so the values are read and applied
        // but the listeners are left untouched. After invalidateAll the flags are 2, and both
        // blocks run.
        if ((3L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                textResource = viewModel.getCardTitle();
                isCreditCardAvailable = viewModel.isCreditCardAvailable();
                isUnbound = viewModel.isUnbound();
                drawableResource = viewModel.getCardLogo();
            } else {
                isCreditCardAvailable = false;
            }
            isBound = !isUnbound;
        } else {
            isCreditCardAvailable = false;
            isBound = false;
        }
        if ((dirtyFlags & 2L) != 0L) {
            this.settingsButton.setOnClickListener(this.mCallback40);
            this.changeButton.setOnClickListener(this.mCallback38);
            this.unbindButton.setOnClickListener(this.mCallback39);
        }
        if ((3L & dirtyFlags) != 0L) {
            // The settings button and the unbind button show in opposite states: settings while
            // unbound, unbind while bound.
            ViewAdaptersKt.setVisibleIf(this.settingsButton, isUnbound);
            ViewAdaptersKt.setImageDrawableResource(this.cardLogo, drawableResource);
            ViewAdaptersKt.setVisibleIf(this.cardContainer, isCreditCardAvailable);
            ViewAdaptersKt.setTextResourceSpannable(this.cardTitle, textResource);
            ViewAdaptersKt.setVisibleIf(this.unbindButton, isBound);
        }
    }
}

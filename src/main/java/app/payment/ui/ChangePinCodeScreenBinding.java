/*
 * Keeps the PIN entry and the ChangePinCodeViewModel in step through ViewDataBinding's rebind
 * cycle. setViewModel, or any property change of the observed view model, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits, installs the listeners after
 * invalidateAll, and copies progress, title, subtitle, hint and code into the views.
 */
package app.payment.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.paymentsettings.di.BindingVariables;
import app.pin.ChangePinCodeViewModel;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.pincode.PinCodeView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import kotlin.Unit;
import pincode.PinCodeViewKt;

/**
 * Binds the create/change PIN screen: title, subtitle and hint of the step, the entered code (both ways),
 * a full code hands it to the view model, the toolbar's close leaves, the progress view while it works.
 */
public class ChangePinCodeScreenBinding extends ChangePinCodeBinding {

    @NonNull
    private final View mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ChangePinCodeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds four tagged views: index 0 is the root, and 1 to 3 are the toolbar,
        // PIN entry and progress view, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ChangePinCodeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarView) bindings[1], (PinCodeView) bindings[2], (BubbleLoadView) bindings[3]);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        toolbar.setTag(null);
        pinCode.setTag(null);
        bubbleLoad.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 means a full rebind, listeners included, and setViewModel adds bit 1. After
            // construction and a first setViewModel the flags are 3; a later property change alone
            // gives 1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((ChangePinCodeViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ChangePinCodeViewModel viewModel) {
        // Slot 0 observes the view model, so its property changes reach onFieldChange and rebind
        // the screen.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangePinCodeViewModel viewModel = this.viewModel;
        // Listeners are installed only on a full rebind. Each one reads this.viewModel when it
        // fires, so it reaches a later view model without being reinstalled, and events before one
        // is set do nothing.
        if ((dirtyFlags & 2L) != 0) {
            PinCodeViewKt.setOnChangeListener(pinCode, () -> {
                if (this.viewModel != null) this.viewModel.setPinCode(PinCodeViewKt.getCode(pinCode));
            });
            PinCodeViewKt.setOnCodeInserted(pinCode, () -> {
                if (this.viewModel != null) this.viewModel.onPinCodeInserted();
                return Unit.INSTANCE;
            });
            toolbar.setOnCloseAction(() -> {
                if (this.viewModel != null) this.viewModel.navigateBack();
                return Unit.INSTANCE;
            });
        }
        ViewAdaptersKt.setVisibleIf(bubbleLoad, viewModel != null && viewModel.isInProgress());
        if (viewModel != null) {
            pinCode.setTitle(viewModel.getTitle());
            pinCode.setSubTitle(viewModel.getSubtitle());
            pinCode.setDisclaimer(viewModel.getHint());
            // The code is written into the view only when it differs. What the user just typed has
            // already reached setPinCode through the change listener, so it is not written back.
            if (!viewModel.getPinCode().equals(PinCodeViewKt.getCode(pinCode))) {
                PinCodeViewKt.setCode(pinCode, viewModel.getPinCode());
            }
        }
    }
}

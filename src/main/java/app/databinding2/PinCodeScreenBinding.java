/*
 * Connects a PaymentPinCodeViewModel to a toolbar, a pin-code entry view and a loading bubble in
 * both directions. Model notifications reach onFieldChange through slot 0 and set dirty bits: 0x1
 * for a general change, 0x2 for pinCode and 0x4 for inProgress. invalidateAll sets 0x8, and
 * executeBindings re-reads and applies only what the set bits cover. Edits typed into the pin view
 * flow back through pinCodeCallback into setPinCode. The submit and back actions are cached
 * Function0 wrappers, rebound to the current model whenever bit 0x1 or 0x8 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;

import app.payment.BR;
import payment.R;
import app.payment.pincode.PaymentPinCodeViewModel;
import app.binding2.ViewAdaptersKt;
import pincode.PinCodeViewKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class PinCodeScreenBinding extends PinCodeBaseBinding  {

    /**
     * VIEW_IDS is null, so mapBindings fills its four slots only from tagged views: root 0,
     * toolbar 1, pin code 2, bubble 3.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Both wrappers are created on the first pass that has a non-null model and are reused
     * afterwards; later passes only rebind the model they call into.
     */
    private PrimaryAction insertFunction;
    private SecondaryAction startPaymentSession;
    private final ConstraintLayout root;

    public PinCodeScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    private PinCodeScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (com.ixtafen.core.ui.BubbleLoadView) bindings[3]
            , (com.ixtafen.core.ui.pincode.PinCodeView) bindings[2]
            , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
            );
        this.bubbleLoad.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.pinCode.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-refresh bit, and it is contained in every mask used by
            // executeBindings (0xf, 0x9, 0xd, 0xb).
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((PaymentPinCodeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any property id other than _all, pinCode and inProgress returns false and leaves the flags
     * unchanged.
     */
    private boolean onFieldChanged(PaymentPinCodeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.pinCode) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.inProgress) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentPinCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(PaymentPinCodeViewModel ViewModel) {
        // Moves the change listener in slot 0 to this model, so its notifications arrive as
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so bits set by a notification during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentPinCodeViewModel viewModel = this.viewModel;
        String viewModelPinCode = null;
        boolean viewModelIsInProgress = false;
        PrimaryAction viewModelInsertFunction = null;
        SecondaryAction viewModelStartPaymentSession = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: an inProgress notification sets 0x4; since 0x4 & 0x9 = 0, the actions are
            // not rebound, while 0x4 & 0xd is non-zero, so isInProgress is re-read.
            if (((dirtyFlags & 0x9L) != 0)) {
                    // With a null model both actions stay null, and the pin view and toolbar below
                    // receive null callbacks.
                    if (viewModel != null) {
                        // read (viewModel::submitPinCode)
                        viewModelInsertFunction = (((insertFunction == null) ? (insertFunction = new PrimaryAction()) : insertFunction).bind(viewModel));
                        // read (viewModel::startPaymentSession)
                        viewModelStartPaymentSession = (((startPaymentSession == null) ? (startPaymentSession = new SecondaryAction()) : startPaymentSession).bind(viewModel));
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isInProgress
                        viewModelIsInProgress = viewModel.isInProgress();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.pinCode
                        viewModelPinCode = viewModel.getPinCode();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model leaves the flag false, which hides the bubble.
            ViewAdaptersKt.setVisibleIf(this.bubbleLoad, viewModelIsInProgress);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            PinCodeViewKt.setOnCodeInserted(this.pinCode, viewModelInsertFunction);
            ToolbarBackActionKt.configureBackButton(this.toolbar, null, viewModelStartPaymentSession);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Title, subtitle and the inverse change listener are installed only on full refresh
            // (0x8), not on each model change.
            this.pinCode.setSubTitle(this.pinCode.getResources().getString(R.string.pin_code_subtitle));
            this.pinCode.setTitle(this.pinCode.getResources().getString(R.string.pin_code_title));
            PinCodeViewKt.setOnChangeListener(this.pinCode, pinCodeCallback);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Pushes the model's code into the view for a pinCode change, a new model or a full
            // refresh; a null model writes null.
            PinCodeViewKt.setCode(this.pinCode, viewModelPinCode);
        }
    }
    // callback impls
    private InverseBindingListener pinCodeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pinCode
            String pinCodeGetCode = PinCodeViewKt.getCode(PinCodeScreenBinding.this.pinCode);
            // The model is read when the callback fires, so the edit goes to whichever model is
            // bound then and is dropped when none is.
            PaymentPinCodeViewModel viewModel = PinCodeScreenBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPinCode(pinCodeGetCode);
            }
        }
    };
    // Listener Stub Implementations
    public static class PrimaryAction implements Function0<Unit> {
        /**
         * Model captured by the latest bind; invoke calls into it.
         */
        private PaymentPinCodeViewModel value;
        @Override
        public Unit invoke() {
            this.value.submitPinCode();
            return null;
        }
        /**
         * Stores the model and returns this wrapper, or null for a null model, so the caller hands
         * the view no callback.
         */
        public PrimaryAction bind(PaymentPinCodeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    public static class SecondaryAction implements Function0<Unit> {
        /**
         * Model captured by the latest bind; invoke starts the payment session on it.
         */
        private PaymentPinCodeViewModel value;
        @Override
        public Unit invoke() {
            this.value.startPaymentSession();
            return null;
        }
        /**
         * Same contract as PrimaryAction.bind: returns null for a null model, otherwise this
         * wrapper.
         */
        public SecondaryAction bind(PaymentPinCodeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}

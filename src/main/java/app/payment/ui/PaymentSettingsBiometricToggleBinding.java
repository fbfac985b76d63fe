/*
 * Shows the biometric switch cell only while the BiometricStatus reports it available, and mirrors
 * its enabled flag into the switch; toggling the switch calls setBiometricEnabled. No fields are
 * observed: the local field count is 0 and onFieldChange returns false. The views therefore update
 * only when setViewModel is called again or everything is invalidated.
 */
package app.payment.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.paymentsettings.di.BindingVariables;

import settings.ui.BiometricStatus;

/**
 * Binds the biometric PIN cell: shown while biometrics can be used; its switch (binding_1) shows and sets
 * whether the PIN may be unlocked biometrically.
 */
public class PaymentSettingsBiometricToggleBinding extends BiometricCellBinding {

    @NonNull
    private final View mboundView0;
    @NonNull
    private final CompoundButton mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PaymentSettingsBiometricToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: index 0 is the root, index 1 the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PaymentSettingsBiometricToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (View) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (CompoundButton) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id returns false, and a value of another type under the viewModel id fails at
        // the cast.
        setViewModel((BiometricStatus) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable BiometricStatus viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BiometricStatus viewModel = this.viewModel;
        // With a null view model, available is false, so the cell is hidden and the switch
        // unchecked.
        boolean available = viewModel != null && viewModel.isAvailable();
        ViewAdaptersKt.setVisibleIf(mboundView0, available);
        // The listener is removed before setChecked so that the programmatic update does not call
        // setBiometricEnabled back. It is then put back for the user's taps.
        mboundView1.setOnCheckedChangeListener(null);
        // available is true only with a non-null view model, so the short circuit keeps
        // isBiometricEnabled from being called on null.
        mboundView1.setChecked(available && viewModel.isBiometricEnabled());
        mboundView1.setOnCheckedChangeListener((button, checked) -> {
            if (this.viewModel != null) this.viewModel.setBiometricEnabled(checked);
        });
    }
}

/*
 * Wires the alerts sandbox layout to a SandboxAlertViewModel. The constructor collects 22 views
 * from mapBindings. executeBindings attaches the click and check listeners and copies the view
 * model's eight overlay flags into the check boxes. The listeners route each tap by index to the
 * matching view-model call. A dirty-flag word, read and cleared under the object's lock, decides
 * which of those two jobs a rebind does: setViewModel and onFieldChange set the data bit, and
 * invalidateAll sets both.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;

import app.sandbox.SandboxAlertViewModel;
import app.sandbox.di.BindingIds;

/**
 * Binds sandbox_alerts_screen to a SandboxAlertViewModel: views 1-13 are the buttons (one per alert,
 * then "show the checked alerts"), views 14-21 the check boxes of the alerts showPendingAlerts opens.
 * The check boxes write their flag back to the view model and show it when it changes.
 */
public class SandboxAlertsScreenBinding extends PlainBaseBinding {

    /**
     * The two counts fix the layout of the bindings array: index 0 is the root, 1-13 the buttons
     * and 14-21 the boxes, so changing a count shifts every later index.
     */
    private static final int BUTTONS = 13;
    private static final int FLAGS = 8;

    private final Button[] buttons = new Button[BUTTONS];
    private final CheckBox[] flags = new CheckBox[FLAGS];

    /** 0x1 the view model or one of its flags changed, 0x2 the listeners are still to be set. */
    private long mDirtyFlags = -1;

    public SandboxAlertsScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 22 = 1 root + 13 buttons + 8 boxes; the casts below expect the views in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1 + BUTTONS + FLAGS, null, null));
    }

    private SandboxAlertsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < BUTTONS; i++) {
            buttons[i] = (Button) bindings[1 + i];
            buttons[i].setTag(null);
        }
        for (int i = 0; i < FLAGS; i++) {
            flags[i] = (CheckBox) bindings[1 + BUTTONS + i];
            flags[i].setTag(null);
        }
        setRootTag(root);
        // Sets both dirty bits, so the first executeBindings installs the listeners and, once a
        // view model is set, copies its flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets just the two bits executeBindings reads; a later invalidateAll also reattaches
            // the listeners.
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the view model, is observed; returning true asks the base class to rebind.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller this binding has no such variable.
        if (BindingIds.viewModel != variableId) return false;
        setViewModel((SandboxAlertViewModel) variable);
        return true;
    }

    public void setViewModel(SandboxAlertViewModel viewModel) {
        // Registering under field 0 makes the view model's property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    private void onButtonClick(int index) {
        SandboxAlertViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        switch (index) {
            case 0: viewModel.onInfoAlertClick(); break;
            case 1: viewModel.onErrorAlertClick(); break;
            case 2: viewModel.onConfirmationAlertClick(); break;
            case 3: viewModel.onActionsAlertClick(); break;
            case 4: viewModel.onInputAlertClick(); break;
            case 5: viewModel.onCancellableAlertClick(); break;
            case 6: viewModel.onIllustrationAlertClick(); break;
            case 7: viewModel.onIllustrationAlertWithCancelButtonClick(); break;
            case 8: viewModel.onWizardAlertClick(); break;
            case 9: viewModel.onWizardAlertSlideUpClick(); break;
            case 10: viewModel.onWizardAlertWithOnePageClick(); break;
            case 11: viewModel.onDialogFragmentClick(); break;
            // Index 12, the last button, lands here, as would any higher index.
            default: viewModel.showPendingAlerts(); break;
        }
    }

    private void onFlagChanged(int index, boolean checked) {
        SandboxAlertViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        switch (index) {
            case 0: viewModel.setInfoAlertForOverlay(checked); break;
            case 1: viewModel.setErrorAlertForOverlay(checked); break;
            case 2: viewModel.setConfirmationAlertForOverlay(checked); break;
            case 3: viewModel.setActionsAlertForOverlay(checked); break;
            case 4: viewModel.setInputAlertForOverlay(checked); break;
            case 5: viewModel.setIllustrationAlertForOverlay(checked); break;
            case 6: viewModel.setWizardAlertForOverlay(checked); break;
            default: viewModel.setDialogFragmentForOverlay(checked); break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change arriving during the rest of
            // this method sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        SandboxAlertViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < BUTTONS; i++) {
                final int index = i;
                // Each lambda captures its own copy of i, so button 3 always calls index 3. The
                // listeners read mViewModel at tap time, so they need not be replaced when the
                // view model changes.
                buttons[i].setOnClickListener(v -> onButtonClick(index));
            }
            for (int i = 0; i < FLAGS; i++) {
                final int index = i;
                flags[i].setOnCheckedChangeListener((CompoundButton b, boolean checked) -> onFlagChanged(index, checked));
            }
        }
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            boolean[] values = {
                viewModel.getInfoAlertForOverlay(), viewModel.getErrorAlertForOverlay(),
                viewModel.getConfirmationAlertForOverlay(), viewModel.getActionsAlertForOverlay(),
                viewModel.getInputAlertForOverlay(), viewModel.getIllustrationAlertForOverlay(),
                viewModel.getWizardAlertForOverlay(), viewModel.getDialogFragmentForOverlay(),
            };
            for (int i = 0; i < FLAGS; i++) {
                // Only boxes whose state differs are set. A box that is set fires its listener,
                // which writes the same value back through onFlagChanged.
                if (flags[i].isChecked() != values[i]) flags[i].setChecked(values[i]);
            }
        }
    }
}

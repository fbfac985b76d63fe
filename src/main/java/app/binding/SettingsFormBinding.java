/*
 * Binds a permissions form in both directions. View model values flow into six check boxes, three
 * text inputs, a spinner and a status label, and each of those controls writes user edits back
 * through one view model setter. Outbound updates use a long of dirty bits: setViewModel or a
 * reported property change sets a bit and asks for a rebind, and executeBindings takes a snapshot
 * of the bits, clears them and refreshes only the views whose masks match. Bit 0x1000, set by
 * invalidateAll from the constructor, drives a one-time pass that attaches every listener, the
 * spinner adapter and the two click handlers. Edits and clicks are dropped while no view model is
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.core.ui.inputview.TextInputLayoutView;

import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import app.ui.WindowInsetsKt;
import listeners.radio.ClickListener;
import sandbox.permissions.SandboxPermission;
import sandbox.permissions.SandboxPermissionAdapter;
import sandbox.permissions.SandboxPermissionsViewModel;
import text.CompoundButtonBindingAdapters;
import text.TextBindingAdapters;

import java.util.List;

public class SettingsFormBinding extends TextBaseBinding implements ClickListener.ClickCallback {

    /**
     * No included layouts and no id-only views are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    private final CheckBox firstCheckBox;
    private final CheckBox secondCheckBox;
    private final TextInputLayoutView firstInputLayout;
    private final TextInputEditText nameInput;
    private final Spinner categorySpinner;
    private final Button primaryButton;
    private final Button secondaryButton;
    private final CheckBox thirdCheckBox;
    private final CheckBox fourthCheckBox;
    private final CheckBox fifthCheckBox;
    private final TextInputLayoutView secondInputLayout;
    private final TextInputEditText secondInput;
    private final CheckBox sixthCheckBox;
    private final TextInputLayoutView thirdInputLayout;
    private final TextInputEditText thirdInput;
    private final View.OnClickListener onPrimaryClick;
    private final View.OnClickListener onSecondaryClick;
    /**
     * Each inverse listener reads its view's current state and hands it to one view model setter,
     * and skips the call while viewModel is null. Each is attached once, in the setup pass of
     * executeBindings.
     */
    private InverseBindingListener onFirstCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = firstCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setSilentCheck(checked);
            }
        }
    };
    private InverseBindingListener onSecondCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reading back the same value goes through bit 0x100, which also drives
            // firstInputLayout's visibility.
            boolean checked = secondCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setMaxRequestsCountEnabled(checked);
            }
        }
    };
    private InverseBindingListener onFirstTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The raw text goes to setMaxRequestsCount as a String, unparsed; the value comes back
            // into nameInput through bit 0x200.
            String str = TextBindingAdapters.getTextString(nameInput);
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setMaxRequestsCount(str);
            }
        }
    };
    private InverseBindingListener onSpinnerSelected = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The spinner's selected index goes back as setSelectedPermissionPosition and returns
            // through bit 0x400.
            int position = ViewAdaptersKt.getSelectedPosition(categorySpinner);
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setSelectedPermissionPosition(position);
            }
        }
    };
    private InverseBindingListener onThirdCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = thirdCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setUnlimited(checked);
            }
        }
    };
    private InverseBindingListener onFourthCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = fourthCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setPrePermissionEnabled(checked);
            }
        }
    };
    private InverseBindingListener onFifthCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = fifthCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setMaxPrePermissionShowCountEnabled(checked);
            }
        }
    };
    private InverseBindingListener onSecondTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of secondInput is passed on unparsed to setMaxPrePermissionShowCount.
            String str = TextBindingAdapters.getTextString(secondInput);
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setMaxPrePermissionShowCount(str);
            }
        }
    };
    private InverseBindingListener onSixthCheckChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = sixthCheckBox.isChecked();
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setDurationEnabled(checked);
            }
        }
    };
    private InverseBindingListener onThirdTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text of thirdInput is passed on unparsed to setDuration and comes back through
            // bit 0x80.
            String str = TextBindingAdapters.getTextString(thirdInput);
            SandboxPermissionsViewModel androidViewModel = SettingsFormBinding.this.viewModel;
            if (androidViewModel != null) {
                androidViewModel.setDuration(str);
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1000.
     * Bits: 0x1 view model, 0x2 silentCheck, 0x4 unlimited, 0x8 prePermissionEnabled, 0x10
     * maxPrePermissionShowCountEnabled, 0x20 maxPrePermissionShowCount, 0x40 durationEnabled, 0x80
     * duration, 0x100 maxRequestsCountEnabled, 0x200 maxRequestsCount, 0x400
     * selectedPermissionPosition, 0x800 statusText, 0x1000 setup.
     */
    private long dirtyFlags = -1;

    public SettingsFormBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the seventeen tagged views into an array, indexed 0 to 16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private SettingsFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 16 goes to the superclass constructor, and the 1 reserves observable slot 0 for
        // the view model.
        super(bindingComponent, view, 1, (TextView) bindings[16]);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        firstCheckBox = (CheckBox) bindings[1];
        firstCheckBox.setTag(null);
        // Array indexes do not follow field order: the second check box is at 10, the buttons at
        // 14 and 15, and the third to sixth boxes and the second and third inputs sit between 2
        // and 9.
        secondCheckBox = (CheckBox) bindings[10];
        secondCheckBox.setTag(null);
        firstInputLayout = (TextInputLayoutView) bindings[11];
        firstInputLayout.setTag(null);
        nameInput = (TextInputEditText) bindings[12];
        nameInput.setTag(null);
        categorySpinner = (Spinner) bindings[13];
        categorySpinner.setTag(null);
        primaryButton = (Button) bindings[14];
        primaryButton.setTag(null);
        secondaryButton = (Button) bindings[15];
        secondaryButton.setTag(null);
        thirdCheckBox = (CheckBox) bindings[2];
        thirdCheckBox.setTag(null);
        fourthCheckBox = (CheckBox) bindings[3];
        fourthCheckBox.setTag(null);
        fifthCheckBox = (CheckBox) bindings[4];
        fifthCheckBox.setTag(null);
        secondInputLayout = (TextInputLayoutView) bindings[5];
        secondInputLayout.setTag(null);
        secondInput = (TextInputEditText) bindings[6];
        secondInput.setTag(null);
        sixthCheckBox = (CheckBox) bindings[7];
        sixthCheckBox.setTag(null);
        thirdInputLayout = (TextInputLayoutView) bindings[8];
        thirdInputLayout.setTag(null);
        thirdInput = (TextInputEditText) bindings[9];
        thirdInput.setTag(null);
        // label is inherited, and its tag is cleared here like the others.
        label.setTag(null);
        setRootTag(view);
        // In onItemClick, id 1 leads to requestSelectedPermission and id 2 to checkAllPermissions.
        onPrimaryClick = new ClickListener(this, 1);
        onSecondaryClick = new ClickListener(this, 2);
        // Runs last, once every view field is set, because the rebind it requests touches all of
        // them.
        invalidateAll();
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onViewModelFieldChanged(
            SandboxPermissionsViewModel androidViewModel,
            int fieldId) {
        // _all shares bit 0x1 with a view model swap, and every mask in executeBindings includes
        // 0x1, so all views refresh.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingIds.silentCheck) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BindingIds.unlimited) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingIds.prePermissionEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingIds.maxPrePermissionShowCountEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BindingIds.maxPrePermissionShowCount) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BindingIds.durationEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BindingIds.duration) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BindingIds.maxRequestsCountEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BindingIds.maxRequestsCount) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BindingIds.selectedPermissionPosition) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId != BindingIds.statusText) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll leaves
            // 0x1000 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: every mask includes 0x1000, so this one bit covers all views
            // plus setup.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered by setViewModel, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelFieldChanged((SandboxPermissionsViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids are refused with false and leave the view model as it is.
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((SandboxPermissionsViewModel) variable);
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Clicks while no view model is bound are ignored.
        if (sourceId == 1) {
            SandboxPermissionsViewModel androidViewModel = viewModel;
            if (androidViewModel != null) {
                androidViewModel.requestSelectedPermission();
            }
        } else if (sourceId == 2) {
            SandboxPermissionsViewModel androidViewModel2 = viewModel;
            if (androidViewModel2 != null) {
                androidViewModel2.checkAllPermissions();
            }
        }
    }

    public void setViewModel(SandboxPermissionsViewModel androidViewModel) {
        // Moves change observation to the new view model so its property events reach
        // onFieldChange; passing null stops observation.
        updateRegistration(0, androidViewModel);
        viewModel = androidViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed, while bit 0x1, set
        // above, makes the next pass reread every value.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during the pass set bits for
            // the following pass instead of being lost.
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        SandboxPermissionsViewModel androidViewModel = viewModel;
        List<SandboxPermission> list;
        int position;
        boolean maxRequestsCountEnabled;
        String statusText;
        String maxPrePermissionShowCount;
        boolean prePermissionEnabled;
        String duration;
        String maxRequestsCount;
        boolean unlimited;
        boolean silentCheck;
        boolean maxPrePermissionShowCountEnabled;
        boolean durationEnabled;
        // 8191 is 0x1FFF, every defined bit. Each getter runs only if its mask matches and a view
        // model exists. Otherwise a boolean falls back to false, a string or the list to null and
        // the position to 0, and the views then receive those defaults.
        if ((8191 & j) != 0) {
            // 5121 = 0x1000|0x400|0x1. Position and list are read together because setSpinnerItems
            // takes both.
            if ((j & 5121) != 0 && androidViewModel != null) {
                position = androidViewModel.getSelectedPermissionPosition();
                list = androidViewModel.getPermissions();
            } else {
                list = null;
                position = 0;
            }
            // Each mask is 0x1000|0x1 plus one property bit, e.g. 4353 = 4096 + 256 + 1 for
            // maxRequestsCountEnabled and 6145 = 4096 + 2048 + 1 for statusText.
            maxRequestsCountEnabled = (j & 4353) != 0 && androidViewModel != null ? androidViewModel.isMaxRequestsCountEnabled() : false;
            statusText = (j & 6145) != 0 && androidViewModel != null ? androidViewModel.getStatusText() : null;
            maxPrePermissionShowCount = (j & 4129) != 0 && androidViewModel != null ? androidViewModel.getMaxPrePermissionShowCount() : null;
            prePermissionEnabled = (j & 4105) != 0 && androidViewModel != null ? androidViewModel.isPrePermissionEnabled() : false;
            duration = (j & 4225) != 0 && androidViewModel != null ? androidViewModel.getDuration() : null;
            maxRequestsCount = (j & 4609) != 0 && androidViewModel != null ? androidViewModel.getMaxRequestsCount() : null;
            unlimited = (j & 4101) != 0 && androidViewModel != null ? androidViewModel.isUnlimited() : false;
            durationEnabled = (j & 4161) != 0 && androidViewModel != null ? androidViewModel.isDurationEnabled() : false;
            silentCheck = (j & 4099) != 0 && androidViewModel != null ? androidViewModel.isSilentCheck() : false;
            maxPrePermissionShowCountEnabled = (j & 4113) != 0 && androidViewModel != null ? androidViewModel.isMaxPrePermissionShowCountEnabled() : false;
        } else {
            list = null;
            maxRequestsCount = null;
            statusText = null;
            maxPrePermissionShowCount = null;
            duration = null;
            silentCheck = false;
            maxRequestsCountEnabled = false;
            position = 0;
            unlimited = false;
            prePermissionEnabled = false;
            maxPrePermissionShowCountEnabled = false;
            durationEnabled = false;
        }
        // Setup pass, run only after invalidateAll: each inverse listener is tied to its view, the
        // click listeners are attached and a new spinner adapter is installed. A plain view model
        // swap does not repeat it.
        if ((j & 4096) != 0) {
            SystemUiControllerKt.setSystemUiRegular(scrollView, true);
            WindowInsetsKt.applyWindowInsetsPadding(scrollView, Boolean.TRUE, (Boolean) null, (Boolean) null, false, false);
            // The first listener argument is null, so the inverse listener is the only one this
            // adapter attaches to each check box.
            CompoundButtonBindingAdapters.setListeners(firstCheckBox, null, onFirstCheckChanged);
            CompoundButtonBindingAdapters.setListeners(secondCheckBox, null, onSecondCheckChanged);
            // Only the inverse listener is given; the before, on and after text callbacks are
            // null.
            TextBindingAdapters.setTextWatcher(nameInput, null, null, null, onFirstTextChanged);
            Spinner spinner = categorySpinner;
            // Set before setSpinnerItems further down, so on the first pass the spinner already
            // holds this adapter when its items are applied.
            spinner.setAdapter(SandboxPermissionAdapter.createAdapter());
            ViewAdaptersKt.setSelectionListener(spinner, onSpinnerSelected);
            primaryButton.setOnClickListener(onPrimaryClick);
            secondaryButton.setOnClickListener(onSecondaryClick);
            CompoundButtonBindingAdapters.setListeners(thirdCheckBox, null, onThirdCheckChanged);
            CompoundButtonBindingAdapters.setListeners(fourthCheckBox, null, onFourthCheckChanged);
            CompoundButtonBindingAdapters.setListeners(fifthCheckBox, null, onFifthCheckChanged);
            TextBindingAdapters.setTextWatcher(secondInput, null, null, null, onSecondTextChanged);
            CompoundButtonBindingAdapters.setListeners(sixthCheckBox, null, onSixthCheckChanged);
            TextBindingAdapters.setTextWatcher(thirdInput, null, null, null, onThirdTextChanged);
        }
        if ((j & 4099) != 0) {
            CompoundButtonBindingAdapters.setChecked(firstCheckBox, silentCheck);
        }
        // The check box and the input layout's visibility share one flag. Example: the user ticks
        // secondCheckBox, onSecondCheckChanged calls setMaxRequestsCountEnabled(true), and if the
        // view model reports the change, bit 0x100 is set. On the next pass j = 0x100, 0x100 &
        // 4353 is nonzero so the box and firstInputLayout update, while 0x100 & 4609 is 0, so
        // nameInput's text is left alone.
        if ((j & 4353) != 0) {
            CompoundButtonBindingAdapters.setChecked(secondCheckBox, maxRequestsCountEnabled);
            ViewAdaptersKt.setVisibleIf(firstInputLayout, maxRequestsCountEnabled);
        }
        if ((j & 4609) != 0) {
            ViewAdaptersKt.setTextIfChanged(nameInput, maxRequestsCount);
        }
        // When no view model is bound, a null list and position 0 are passed.
        if ((j & 5121) != 0) {
            ViewAdaptersKt.setSpinnerItems(categorySpinner, list, position);
        }
        if ((j & 4101) != 0) {
            CompoundButtonBindingAdapters.setChecked(thirdCheckBox, unlimited);
        }
        if ((j & 4105) != 0) {
            CompoundButtonBindingAdapters.setChecked(fourthCheckBox, prePermissionEnabled);
        }
        // As with the second box, this flag sets both the check box and secondInputLayout's
        // visibility.
        if ((j & 4113) != 0) {
            CompoundButtonBindingAdapters.setChecked(fifthCheckBox, maxPrePermissionShowCountEnabled);
            ViewAdaptersKt.setVisibleIf(secondInputLayout, maxPrePermissionShowCountEnabled);
        }
        if ((j & 4129) != 0) {
            ViewAdaptersKt.setTextIfChanged(secondInput, maxPrePermissionShowCount);
        }
        // durationEnabled drives both sixthCheckBox and thirdInputLayout's visibility, while the
        // duration text itself follows bit 0x80 below.
        if ((j & 4161) != 0) {
            CompoundButtonBindingAdapters.setChecked(sixthCheckBox, durationEnabled);
            ViewAdaptersKt.setVisibleIf(thirdInputLayout, durationEnabled);
        }
        if ((j & 4225) != 0) {
            ViewAdaptersKt.setTextIfChanged(thirdInput, duration);
        }
        // statusText goes to the inherited label on bit 0x800, 0x1 or 0x1000.
        if ((j & 6145) != 0) {
            TextBindingAdapters.setText(label, statusText);
        }
    }
}

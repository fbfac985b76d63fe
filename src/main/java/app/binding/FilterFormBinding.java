/*
 * Binds a form of eight check boxes, a duration text input and a close button to a
 * SandboxSnackbarViewModel in both directions. When the observed view model reports a property
 * change, onFieldChange and onFieldChanged set a bit in mDirtyFlags. executeBindings later takes
 * those bits, re-reads only the properties whose masks match and pushes the values into the views.
 * In the other direction, each inverse listener copies a check box state or the typed text into a
 * setter on the view model, and a close button click calls showSnackbar. While no view model is
 * set, the listeners and the click handler do nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.core.ui.inputview.TextInputLayoutView;

import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import app.sandbox.snackbar.SandboxSnackbarViewModel;
import app.ui.WindowInsetsKt;
import listeners.radio.ClickListener;
import text.TextBindingAdapters;

/**
 * Implements ClickCallback so the ClickListener built in the constructor can route close button
 * clicks back into onItemClick.
 */
public class FilterFormBinding extends ButtonBarBinding implements ClickListener.ClickCallback {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id lookup, and every
     * view comes from its binding array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final CheckBox option1CheckBox;
    private final CheckBox option2CheckBox;
    private final CheckBox option3CheckBox;
    private final CheckBox option4CheckBox;
    private final CheckBox option5CheckBox;
    private final CheckBox option6CheckBox;
    private final CheckBox option7CheckBox;
    private final TextInputLayoutView textInputLayout;
    private final TextInputEditText textInputEditText;
    private final CheckBox option8CheckBox;

    /**
     * Two-way write-back for option1CheckBox: a toggle stores the checked state as showIcon. The
     * field is copied to a local first so a concurrent setViewModel cannot null it between the
     * check and the call. With no view model the change is dropped.
     */
    private androidx.databinding.InverseBindingListener firstCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option1CheckBox.isChecked();

            SandboxSnackbarViewModel localDialogViewModel = dialogViewModel;
            if (localDialogViewModel != null) {
                localDialogViewModel.setShowIcon(checked);
            }
        }
    };
    /**
     * Same pattern for option2CheckBox, whose state goes to topSnackbarPosition.
     */
    private androidx.databinding.InverseBindingListener secondCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option2CheckBox.isChecked();

            SandboxSnackbarViewModel localDialogViewModel = dialogViewModel;
            if (localDialogViewModel != null) {
                localDialogViewModel.setTopSnackbarPosition(checked);
            }
        }
    };
    /**
     * option3CheckBox feeds leftActionEnabled; the following listeners repeat the pattern for the
     * right action, primary background, legacy component and custom duration boxes.
     */
    private androidx.databinding.InverseBindingListener thirdCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option3CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setLeftActionEnabled(checked);
            }
        }
    };
    private androidx.databinding.InverseBindingListener fourthCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option4CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setRightActionEnabled(checked);
            }
        }
    };
    private androidx.databinding.InverseBindingListener fifthCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option5CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setUsePrimaryBackground(checked);
            }
        }
    };
    private androidx.databinding.InverseBindingListener sixthCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option6CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setUseLegacyComponent(checked);
            }
        }
    };
    private androidx.databinding.InverseBindingListener seventhCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option7CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setUseCustomDuration(checked);
            }
        }
    };
    /**
     * Two-way write-back for the duration field: TextBindingAdapters.getText reads the current
     * text of textInputEditText, and setDuration receives that raw string rather than a parsed
     * number.
     */
    private androidx.databinding.InverseBindingListener textChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String duration = TextBindingAdapters.getText(textInputEditText);

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setDuration(duration);
            }
        }
    };
    /**
     * option8CheckBox feeds addSlideOffset.
     */
    private androidx.databinding.InverseBindingListener eighthCheckBoxListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = option8CheckBox.isChecked();

            SandboxSnackbarViewModel requiredViewModel = dialogViewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setAddSlideOffset(checked);
            }
        }
    };

    /**
     * Wraps this binding with callback id 1. It is attached to closeButton during the
     * full-invalidation pass, and its clicks arrive in onItemClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Pending-update bits: 0x1 view model replaced or all properties changed, 0x2 showIcon, 0x4
     * leftActionEnabled, 0x8 rightActionEnabled, 0x10 useLegacyComponent, 0x20
     * usePrimaryBackground, 0x40 useCustomDuration, 0x80 duration, 0x100 addSlideOffset, 0x200
     * topSnackbarPosition, 0x400 full invalidation. Every read and write is inside synchronized
     * (this). The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    /**
     * Has mapBindings collect the twelve bound views of the inflated root, then hands the array to
     * the private constructor.
     */
    public FilterFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FilterFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable, the view model, which is
        // registered as local field 0. bindings[11] is passed up to the ButtonBarBinding
        // constructor as a Button.
        super(bindingComponent, root, 1
                , (Button) bindings[11]
        );
        // Array indices do not follow the field numbering: option2CheckBox sits at index 10 and
        // option8CheckBox at index 9. A change to the layout's view order must keep these casts in
        // step, or a ClassCastException follows.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.option1CheckBox = (CheckBox) bindings[1];
        this.option1CheckBox.setTag(null);
        this.option2CheckBox = (CheckBox) bindings[10];
        this.option2CheckBox.setTag(null);
        this.option3CheckBox = (CheckBox) bindings[2];
        this.option3CheckBox.setTag(null);
        this.option4CheckBox = (CheckBox) bindings[3];
        this.option4CheckBox.setTag(null);
        this.option5CheckBox = (CheckBox) bindings[4];
        this.option5CheckBox.setTag(null);
        this.option6CheckBox = (CheckBox) bindings[5];
        this.option6CheckBox.setTag(null);
        this.option7CheckBox = (CheckBox) bindings[6];
        this.option7CheckBox.setTag(null);
        this.textInputLayout = (TextInputLayoutView) bindings[7];
        this.textInputLayout.setTag(null);
        this.textInputEditText = (TextInputEditText) bindings[8];
        this.textInputEditText.setTag(null);
        this.option8CheckBox = (CheckBox) bindings[9];
        this.option8CheckBox.setTag(null);
        // closeButton is the button handed to the superclass above; its tag is cleared like those
        // of the other captured views.
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-invalidation bit, means executeBindings still has work
        // to do. The lock pairs with every writer of mDirtyFlags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 1024 is 0x400. It overwrites any bits already set, and nothing is lost because
                // every mask in executeBindings includes 0x400. The next pass therefore re-reads
                // every property and also runs the setup block that attaches the listeners.
                mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Maps a property id reported by the view model to its dirty bit and returns true so the
     * caller knows a rebind is needed. Unknown ids return false and mark nothing. BindingIds._all
     * sets 0x1, the same bit that replacing the view model sets, so every property is re-read.
     */
    private boolean onFieldChanged(SandboxSnackbarViewModel dialogViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.showIcon) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.leftActionEnabled) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.rightActionEnabled) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingIds.useLegacyComponent) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingIds.usePrimaryBackground) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingIds.useCustomDuration) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingIds.duration) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingIds.addSlideOffset) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BindingIds.topSnackbarPosition) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((SandboxSnackbarViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts only BindingIds.viewModel, and any other id returns false without touching the
        // binding. The cast throws ClassCastException if the object is not a
        // SandboxSnackbarViewModel.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SandboxSnackbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The callback id is not checked because closeButton is the only view given a ClickListener
     * here.
     */
    @Override
    public final void onItemClick(int _internalCallbackViewAttributeId, View v) {
        // localize variables for thread safety
        // dialogViewModel
        SandboxSnackbarViewModel dialogViewModel = FilterFormBinding.this.dialogViewModel;

        if (dialogViewModel != null) {
            dialogViewModel.showSnackbar();
        }
    }

    /**
     * The order matters. updateRegistration(0, …) first points the property observer at the new
     * model so its later changes reach onFieldChange. Bit 0x1 then makes the next pass re-read
     * every property from it, and requestRebind schedules that pass.
     */
    public void setViewModel(SandboxSnackbarViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.dialogViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change reported while the views are
        // being updated then sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // dialogViewModel
        SandboxSnackbarViewModel dialogViewModel = this.dialogViewModel;
        // dialogViewModelShowIcon
        boolean dialogViewModelShowIcon = false;
        // dialogViewModelUseLegacyComponent
        boolean dialogViewModelUseLegacyComponent = false;
        // textInputEditTextViewImeEnabled
        boolean textInputEditTextViewImeEnabled = false;
        // dialogViewModelDuration
        String dialogViewModelDuration = null;
        // dialogViewModelUseCustomDuration
        boolean dialogViewModelUseCustomDuration = false;
        // dialogViewModelRightActionEnabled
        boolean dialogViewModelRightActionEnabled = false;
        // dialogViewModelUsePrimaryBackground
        boolean dialogViewModelUsePrimaryBackground = false;
        // dialogViewModelAddSlideOffset
        boolean dialogViewModelAddSlideOffset = false;
        // dialogViewModelTopSnackbarPosition
        boolean dialogViewModelTopSnackbarPosition = false;
        // dialogViewModelLeftActionEnabled
        boolean dialogViewModelLeftActionEnabled = false;

        // 0x7ff covers every bit from 0x1 to 0x400. When the model is null, or its bits do not
        // match, the reads are skipped and the locals keep false and null, so the boxes are bound
        // unchecked and the text null.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // useLegacyComponent is read under 0x451 (view model, legacy, custom duration, full
            // invalidation) because the input layout's visibility depends on both flags.
            // textInputEditTextViewImeEnabled is just its negation and later drives the visibility
            // of four check boxes.
            if ((dirtyFlags & 0x451L) != 0) {
                    if (dialogViewModel != null) {
                        // read dialogViewModel.useLegacyComponent
                        dialogViewModelUseLegacyComponent = dialogViewModel.getUseLegacyComponent();
                    }
                textInputEditTextViewImeEnabled = !dialogViewModelUseLegacyComponent;
                if((dirtyFlags & 0x451L) != 0) {
                    // When the legacy component is off, bit 0x1000 is added to the local copy so
                    // that useCustomDuration is read again below. When it is on, 0x800 is added
                    // instead. Neither bit is ever written back to mDirtyFlags.
                    if(!dialogViewModelUseLegacyComponent) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }


            // Each block reads one property when its own bit, 0x1 or 0x400 is set. Example: a
            // showIcon change sets 0x2. 0x403 & 0x2 is non-zero while 0x451 & 0x2 is zero, so only
            // showIcon is read and only option1CheckBox is updated.
            if ((dirtyFlags & 0x403L) != 0) {


                if (dialogViewModel != null) {
                    // read dialogViewModel.showIcon
                    dialogViewModelShowIcon = dialogViewModel.getShowIcon();
                }
            }


            if ((dirtyFlags & 0x481L) != 0) {


                if (dialogViewModel != null) {
                    // read dialogViewModel.duration
                    dialogViewModelDuration = dialogViewModel.getDuration();
                }
            }


            if ((dirtyFlags & 0x441L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.useCustomDuration
                        dialogViewModelUseCustomDuration = dialogViewModel.getUseCustomDuration();
                    }
            }


            if ((dirtyFlags & 0x421L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.usePrimaryBackground
                        dialogViewModelUsePrimaryBackground = dialogViewModel.getUsePrimaryBackground();
                    }
            }


            if ((dirtyFlags & 0x409L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.rightActionEnabled
                        dialogViewModelRightActionEnabled = dialogViewModel.getRightActionEnabled();
                    }
            }


            if ((dirtyFlags & 0x405L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.leftActionEnabled
                        dialogViewModelLeftActionEnabled = dialogViewModel.getLeftActionEnabled();
                    }
            }


            if ((dirtyFlags & 0x501L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.addSlideOffset
                        dialogViewModelAddSlideOffset = dialogViewModel.getAddSlideOffset();
                    }
            }


            if ((dirtyFlags & 0x601L) != 0) {

                    if (dialogViewModel != null) {
                        // read dialogViewModel.topSnackbarPosition
                        dialogViewModelTopSnackbarPosition = dialogViewModel.getTopSnackbarPosition();
                    }
            }
        }

        // Covers a pass started by a useLegacyComponent change alone (0x10). There 0x441 & 0x10 is
        // zero, so the block above skipped useCustomDuration, but the input's visibility below
        // still needs it.
        if ((dirtyFlags & 0x1000L) != 0) {


            if (dialogViewModel != null) {
                // read dialogViewModel.useCustomDuration
                dialogViewModelUseCustomDuration = dialogViewModel.getUseCustomDuration();
            }
        }

        boolean dialogViewModelUseCustomDurationViewImeEnabled = false;

        // Stays false whenever the legacy component is on. Example: legacy false with custom
        // duration true gives true, while legacy true gives false whatever useCustomDuration
        // holds.
        if ((dirtyFlags & 0x451L) != 0) {

            if(textInputEditTextViewImeEnabled) {
                    dialogViewModelUseCustomDurationViewImeEnabled = dialogViewModelUseCustomDuration;
            }
        }
        // Runs only when invalidateAll's 0x400 bit is set. It applies system UI and window-inset
        // padding to the root, attaches every inverse listener so user edits flow back to the view
        // model, and wires closeButton to clickListener.
        if ((dirtyFlags & 0x400L) != 0) {

            SystemUiControllerKt.setSystemUiRegular(this.rootLayout, true);
            WindowInsetsKt.applyWindowInsetsPadding(this.rootLayout, true, null, null, false, false);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option1CheckBox, null, firstCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option2CheckBox, null, secondCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option3CheckBox, null, thirdCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option4CheckBox, null, fourthCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option5CheckBox, null, fifthCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option6CheckBox, null, sixthCheckBoxListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option7CheckBox, null, seventhCheckBoxListener);
            text.TextBindingAdapters.setTextWatcher(this.textInputEditText, null, null, null, textChangedListener);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.option8CheckBox, null, eighthCheckBoxListener);
            this.closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option1CheckBox, dialogViewModelShowIcon);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option2CheckBox, dialogViewModelTopSnackbarPosition);
        }
        // Mask 0x411 leaves out 0x40, so these views react only to the legacy flag. setVisibleIf
        // gets true for option2, option4, option7 and option8 when the legacy component is off,
        // and option6CheckBox mirrors the flag itself.
        if ((dirtyFlags & 0x411L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.option2CheckBox, textInputEditTextViewImeEnabled);
            ViewAdaptersKt.setVisibleIf(this.option4CheckBox, textInputEditTextViewImeEnabled);
            text.CompoundButtonBindingAdapters.setChecked(this.option6CheckBox, dialogViewModelUseLegacyComponent);
            ViewAdaptersKt.setVisibleIf(this.option7CheckBox, textInputEditTextViewImeEnabled);
            ViewAdaptersKt.setVisibleIf(this.option8CheckBox, textInputEditTextViewImeEnabled);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option3CheckBox, dialogViewModelLeftActionEnabled);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option4CheckBox, dialogViewModelRightActionEnabled);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option5CheckBox, dialogViewModelUsePrimaryBackground);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option7CheckBox, dialogViewModelUseCustomDuration);
        }
        // Uses 0x451 rather than 0x411 because the input layout depends on useCustomDuration as
        // well as useLegacyComponent.
        if ((dirtyFlags & 0x451L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.textInputLayout, dialogViewModelUseCustomDurationViewImeEnabled);
        }
        // Gated by the duration bit 0x80 plus 0x1 and 0x400, so typing, which writes duration back
        // through textChangedListener, also marks this block dirty.
        if ((dirtyFlags & 0x481L) != 0) {

            ViewAdaptersKt.setTextIfChanged(this.textInputEditText, dialogViewModelDuration);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.option8CheckBox, dialogViewModelAddSlideOffset);
        }
    }
}

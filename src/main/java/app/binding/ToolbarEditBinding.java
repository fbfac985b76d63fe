/*
 * Binds a mock-overlay settings screen to a MockOverlayViewModel in both directions. setViewModel
 * registers the model in observable slot 0, so its changes come back through onFieldChange as
 * dirty bits: 0x1 for state or model replacement, 0x2 for mockOverlay, 0x4 for overlayDelay, and
 * 0x8 for a full refresh. executeBindings reads only the values whose masks match and pushes them
 * into the checkbox, the input and the toolbar. checkedListener and textListener write user edits
 * back to the model. The save button's ClickListener calls onItemClick, which calls saveAndExit.
 * The nested CloseAction wraps the model as the toolbar's close callback.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BR;
import listeners.radio.ClickListener;

public class ToolbarEditBinding extends ToolbarBaseBinding implements ClickListener.ClickCallback {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // hintText is found by view id in slot 5. Its tag is never cleared, and executeBindings
        // never writes to it.
        sViewsWithIds.put(app.sandbox.di.ViewIds.hintText, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // variables
    @Nullable
    private ToolbarEditBinding.CloseAction closeAction;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ToolbarEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 toolbar, 2 checkbox, 3 input, 4 save button, 5 hint text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observable slot that setViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.ixtafen.core.ui.inputview.TextInputView) bindings[3]
            , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
            );
        this.saveButton.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.enabledCheck.setTag(null);
        this.inputView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Each mask below includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((debug.mockoverlay.MockOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable debug.mockoverlay.MockOverlayViewModel viewModel) {
        // Moves observation in slot 0 to the new model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((debug.mockoverlay.MockOverlayViewModel) object, fieldId);
        }
        return false;
    }
/**
 * state sets 0x1, the same bit set by model replacement, so every value is read again. mockOverlay
 * sets 0x2 and overlayDelay sets 0x4. Any other property returns false, so no rebind is requested.
 */
private boolean onChangeViewModelField(debug.mockoverlay.MockOverlayViewModel viewModel, int fieldId) {
    if (fieldId == BR.state) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.mockOverlay) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BR.overlayDelay) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMockOverlay2 = false;
        ToolbarEditBinding.CloseAction viewModelNavigateBack = null;
        java.lang.String viewModelOverlayDelay2 = null;
        debug.mockoverlay.MockOverlayViewModel viewModel = mViewModel;

        // For example, an overlayDelay change alone gives 0x4: 0x4 & 0xb and 0x4 & 0x9 are 0, and
        // 0x4 & 0xd is non-zero. So only the delay is read and written into the input.
        if ((dirtyFlags & 0xfL) != 0) {
                // With a null model, the checkbox is given false.
                if (((dirtyFlags & 0xbL) != 0) && viewModel != null) {
                    viewModelMockOverlay2 = viewModel.getMockOverlay();
                }
                if (((dirtyFlags & 0x9L) != 0) && viewModel != null) {
                    // the close action is created once and reused
                    if (closeAction == null) {
                        closeAction = new ToolbarEditBinding.CloseAction();
                    }
                    // The same CloseAction instance is pointed at the current model. With a null
                    // model, this step is skipped and the toolbar's close action becomes null.
                    viewModelNavigateBack = closeAction.setValue(viewModel);
                }
                if (((dirtyFlags & 0xdL) != 0) && viewModel != null) {
                    viewModelOverlayDelay2 = viewModel.getOverlayDelay();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The save button's listener uses source id 1, which onItemClick treats as save.
            this.saveButton.setOnClickListener(clickListener);
            // No plain checked-change listener is passed. checkedListener carries user toggles
            // back to setMockOverlay.
            text.CompoundButtonBindingAdapters.setCheckedChangeListener(this.enabledCheck, null, checkedListener);
            textinput.ext.TextInputViewKt.bindTextChange(this.inputView, textListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            text.CompoundButtonBindingAdapters.setChecked(this.enabledCheck, viewModelMockOverlay2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            textinput.ext.TextInputViewKt.setTextIfChanged(this.inputView, viewModelOverlayDelay2);
        }
        // Mask 0x9 includes neither property bit, so the close action is set again only when the
        // model is replaced or on a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbar.setOnCloseAction(viewModelNavigateBack);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Only the save button is wired here, so no source-id switch is needed. With a null model,
        // the click does nothing.
        debug.mockoverlay.MockOverlayViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (viewModel != null) {
                viewModel.saveAndExit();
            }
        }
    }
    // writes the checkbox state back into the view model
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the checkbox state and passes it to setMockOverlay. With a null model, the
            // change is dropped.
            boolean viewModelMockOverlay2 = enabledCheck.isChecked();
            debug.mockoverlay.MockOverlayViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMockOverlay(viewModelMockOverlay2);
            }
        }
    };
    // writes the input text back into the view model
    private androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input text and passes it to setOverlayDelay. With a null model, the change
            // is dropped.
            java.lang.String viewModelOverlayDelay2InputViewText = textinput.ext.TextInputViewKt.getText(ToolbarEditBinding.this.inputView);
            debug.mockoverlay.MockOverlayViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setOverlayDelay(viewModelOverlayDelay2InputViewText);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Adapts the view model to the Kotlin no-argument function that the toolbar takes as its close
     * action, and calls navigateBack when invoked. setValue repoints the instance and returns it,
     * or returns null when given a null model, so the toolbar never receives an instance that
     * holds no model. invoke returns null in place of Unit.
     */
    public static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        @Nullable
        private debug.mockoverlay.MockOverlayViewModel value;
        @Override
        public kotlin.Unit invoke() { value.navigateBack(); return null; }
        @Nullable
        public ToolbarEditBinding.CloseAction setValue(@Nullable debug.mockoverlay.MockOverlayViewModel value) {
            this.value = value;
            return ((value) == (null)) ? null : this;
        }
    }
}

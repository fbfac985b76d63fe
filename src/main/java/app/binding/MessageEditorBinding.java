/*
 * Binds a notifications screen to a SandboxNotificationsViewModel in both directions. setViewModel
 * registers the model in observable slot 0, so each field change comes back through onFieldChange
 * and sets its own dirty bit. executeBindings then reads and applies only the values whose masks
 * match. The text input is two-way: the deep link is written into inputView, and edits return
 * through inverseTextListener to setDeepLink. Four ClickListener instances with source ids 1 to 4
 * call onItemClick, which dispatches to the view model's actions. Bit 0x40 is a full refresh that
 * also attaches the listeners and applies the one-time root setup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BR;
import listeners.radio.ClickListener;

public class MessageEditorBinding extends ItemRowBaseBinding implements ClickListener.ClickCallback {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // footerText is found by view id in slot 10 rather than by binding tag. The constructor
        // does not clear its tag, and executeBindings never writes to it.
        sViewsWithIds.put(app.sandbox.di.ViewIds.footerText, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final com.ixtafen.core.ui.inputview.TextInputView inputView;
    @NonNull
    private final com.ixtafen.core.ui.BubbleLoadView loadView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public MessageEditorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 5 the input view, 9 the load view, and the rest are the
        // base class's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot for the view model. The views are
        // passed in the base constructor's order; for example, titleText is slot 8 and
        // subtitleText is slot 7.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[4]
            );
        this.actionButton.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.inputView = (com.ixtafen.core.ui.inputview.TextInputView) bindings[5];
        this.inputView.setTag(null);
        this.loadView = (com.ixtafen.core.ui.BubbleLoadView) bindings[9];
        this.loadView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.optionCheck.setTag(null);
        this.secondaryButton.setTag(null);
        this.detailText.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new ClickListener(this, 3);
        // Source ids: 1 is optionCheck, 2 is secondaryButton, 3 is closeButton and 4 is
        // actionButton, as wired in executeBindings.
        this.fourthClickListener = new ClickListener(this, 4);
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Each per-field mask includes it, so a full refresh
                // reads and applies every value.
                mDirtyFlags = 0x40L;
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
            setViewModel((sandbox.notifications.SandboxNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable sandbox.notifications.SandboxNotificationsViewModel viewModel) {
        // Moves observation in slot 0 from the old model to the new one, so the new model's
        // property changes reach onFieldChange with localFieldId 0.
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
                return onChangeViewModelField((sandbox.notifications.SandboxNotificationsViewModel) object, fieldId);
        }
        return false;
    }
/**
 * Gives each observed property its own dirty bit: state 0x1, token 0x2, notificationsEnabled 0x4,
 * deepLink 0x8, notificationDataText 0x10 and inProgress 0x20. Returning true tells the caller a
 * rebind is needed.
 */
private boolean onChangeViewModelField(sandbox.notifications.SandboxNotificationsViewModel viewModel, int fieldId) {
    // A state change sets 0x1, the same bit set when the model is replaced, so every value is read
    // again.
    if (fieldId == BR.state) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.token) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BR.notificationsEnabled) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == BR.deepLink) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == BR.notificationDataText) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == BR.inProgress) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    // Returning false for any other property means no rebind is requested.
    return false;
}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeepLink2 = null;
        java.lang.String viewModelToken2 = null;
        java.lang.String viewModelNotificationDataText = null;
        boolean viewModelInProgress22 = false;
        sandbox.notifications.SandboxNotificationsViewModel viewModel = mViewModel;
        boolean viewModelNotificationsEnabled = false;

        // 0x7f covers every bit, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Each mask is the field's bit plus 0x1 and 0x40. For example, a deepLink change
                // alone gives 0x8, and 0x8 & 0x49 is non-zero, while the other masks (0x45, 0x43,
                // 0x61, 0x51) all give 0. So only the deep link is read and applied.
                if (((dirtyFlags & 0x49L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.deepLink2
                            viewModelDeepLink2 = viewModel.getDeepLink();
                        }
                }
                if (((dirtyFlags & 0x45L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.notificationsEnabled
                            viewModelNotificationsEnabled = viewModel.areNotificationsEnabled();
                        }
                }
                if (((dirtyFlags & 0x43L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.token2
                            viewModelToken2 = viewModel.getToken();
                        }
                }
                if (((dirtyFlags & 0x61L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.inProgress22
                            viewModelInProgress22 = viewModel.isInProgress();
                        }
                }
                if (((dirtyFlags & 0x51L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.notificationDataText
                            viewModelNotificationDataText = viewModel.getNotificationDataText();
                        }
                }
        }
        // Runs only on a full refresh. The click and text listeners read mViewModel when they
        // fire, so they do not need re-attaching when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(fourthClickListener);
            com.ixtafen.core.ui.SystemUiControllerKt.setSystemUiRegular(this.root, true);
            app.ui.WindowInsetsKt.applyWindowInsetsPadding(this.root, true, null, null, false, false);
            // Hands inverseTextListener to the input view, which connects user edits to
            // setDeepLink.
            textinput.ext.TextInputViewKt.bindTextChange(this.inputView, inverseTextListener);
            this.titleText.setMovementMethod(android.text.method.ScrollingMovementMethod.getInstance());
            this.optionCheck.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
            this.closeButton.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // A null model gives null here, which is what the input view receives.
            textinput.ext.TextInputViewKt.setTextIfChanged(this.inputView, viewModelDeepLink2);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The loader's visibility follows inProgress; a null model gives false.
            app.binding2.ViewAdaptersKt.setVisibleIf(this.loadView, viewModelInProgress22);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The same notification text controls the visibility of both text views, but only
            // titleText receives the text itself.
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.titleText, viewModelNotificationDataText);
            text.TextBindingAdapters.setText(this.titleText, viewModelNotificationDataText);
            app.binding2.ViewAdaptersKt.setVisibleIfNotNull(this.subtitleText, viewModelNotificationDataText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The checkbox's checked state follows notificationsEnabled; a null model gives false.
            text.CompoundButtonBindingAdapters.setChecked(this.optionCheck, viewModelNotificationsEnabled);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            text.TextBindingAdapters.setText(this.detailText, viewModelToken2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read when the click happens; with a null model, nothing is called.
        sandbox.notifications.SandboxNotificationsViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    if (viewModel != null) {
                        viewModel.onEnableNotificationsClick();
                    }
                    break;
                }
                case 2: {
                    if (viewModel != null) {
                        viewModel.onRegisterTokenClick();
                    }
                    break;
                }
                case 3: {
                    if (viewModel != null) {
                        viewModel.onUnregisterTokenClick();
                    }
                    break;
                }
                case 4: {
                    if (viewModel != null) {
                        viewModel.onTestNotificationClick();
                    }
                    break;
                }
            }
        }
    }
    // writes the input text back into the view model
    private androidx.databinding.InverseBindingListener inverseTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current input text and passes it to setDeepLink. If no model is set, the
            // edit is dropped.
            java.lang.String inputViewText = textinput.ext.TextInputViewKt.getText(MessageEditorBinding.this.inputView);
            sandbox.notifications.SandboxNotificationsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                if (viewModel != null) {
                    viewModel.setDeepLink(inputViewText);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

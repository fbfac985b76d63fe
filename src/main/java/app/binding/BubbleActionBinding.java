/*
 * Binds a DevConfigViewModel to a screen with a toolbar, a radio group of config options, four
 * buttons, text views and a loading view. Property changes on the view model arrive through
 * onFieldChange, which sets one bit per property in dirtyFlags; setViewModel and invalidateAll set
 * broader bits and request a rebind. executeBindings later takes a snapshot of those bits, calls
 * only the view model getters they cover and pushes the values to the views. Button clicks come
 * back through onItemClick by source id. The toolbar close action and radio selections go through
 * two small adapter objects that forward to the same view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import devconfig.DevConfigViewModel;
import devconfig.RemoteConfigOptionItem;

import listeners.radio.ClickListener;

public class BubbleActionBinding extends app.binding.ToolbarScreenBinding implements ClickListener.ClickCallback {

    /**
     * Both are null, so mapBindings has no included layouts to expand and no extra id-to-index
     * entries to use.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener firstClickListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.ixtafen.core.ui.BubbleLoadView bubbleLoader;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener fourthClickListener;

    private app.binding.BubbleActionBinding.ActionListener actionListenerCache;
    private app.binding.BubbleActionBinding.TextForwarder textForwarder;
    /**
     * Bit set of pending work, guarded by this: 0x1 view model replaced or all its properties
     * changed, 0x2 hasOptions, 0x4 options, 0x8 configsHash, 0x10 loggedIn, 0x20 inProgress, 0x40
     * full rebind. Starting at -1 sets every bit until the constructor's invalidateAll replaces it
     * with 0x40.
     */
    private long dirtyFlags = -1L;

    public BubbleActionBinding(DataBindingComponent component, View root) {
        // mapBindings collects the 11 views of the inflated layout into an array, and the private
        // constructor below casts and assigns them by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, includedLayouts, viewsWithIds));
    }

    /**
     * Kotlin no-argument callback used as the toolbar close action; invoking it runs onBackClick
     * on the view model last bound.
     */
    public static class ActionListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {

        private DevConfigViewModel viewModel;

        /**
         * Returns null rather than this when the view model is null, so the toolbar receives no
         * close action at all; executeBindings reuses one instance and rebinds it on each pass.
         */
        public app.binding.BubbleActionBinding.ActionListener bindViewModel(DevConfigViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public kotlin.Unit invoke() {
            viewModel.onBackClick();
            return null;
        }
    }

    /**
     * Forwards the text of a chosen radio option to setSelectedUrl on the bound view model.
     */
    public static class TextForwarder implements app.sandbox.di.ItemSelectionListener {

        private DevConfigViewModel viewModel;

        /**
         * Follows the same rule as ActionListener.bindViewModel: a null view model yields a null
         * listener for bindRadioOptions.
         */
        public app.binding.BubbleActionBinding.TextForwarder bindViewModel(DevConfigViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onItemSelected(String text) {
            viewModel.setSelectedUrl(text);
        }
    }

    /**
     * Maps a BindingIds property id from the view model to its dirty bit. BindingIds.all maps to
     * 0x1, the same bit a new view model sets, so every block derived from the view model reruns.
     * Unknown ids return false, which tells the caller that nothing needs rebinding. Each OR
     * happens under the same lock that executeBindings uses to read and clear the flags.
     */
    private boolean markFieldDirty(DevConfigViewModel viewModel, int bindingField) {

        switch (bindingField) {
            case app.sandbox.di.BindingIds.all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.hasOptions: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.options: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.configsHash: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.loggedIn: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.inProgress: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true while any bit is set, including the initial -1 and the 0x40 set by
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 is part of every mask in executeBindings and
            // any bit it overwrites would run anyway. Example: with 0x4 pending, invalidateAll
            // leaves 0x40, and 0x40 & 0x45 is still nonzero, so the radio group is still rebuilt.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // Local field 0 is the view model, registered by updateRegistration(0, ...) in
        // setViewModel; there is no other observable slot here.
        switch (localFieldId) {
            case 0: {
                return markFieldDirty(((DevConfigViewModel) object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and leaves state
        // untouched.
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setViewModel((DevConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each ClickListener receives in the constructor. Id 1 is on backButton
        // and runs onConfirmClick, 2 is on confirmButton and runs onRetryClick, 3 is on
        // cancelButton and runs onDoneClick, and 4 is on nextButton and runs onLogoutClick. The
        // view model is read at click time, so a click with no view model bound does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                DevConfigViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.onConfirmClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                DevConfigViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.onRetryClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                DevConfigViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.onDoneClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                DevConfigViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.onLogoutClick();
                }
                break;
            }
        }
    }

    public void setViewModel(DevConfigViewModel ViewModel) {
        // Registers the new view model as observable field 0 before storing it, so its later
        // property changes reach onFieldChange. Bit 0x1 then makes every derived block in
        // executeBindings read it again.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.sandbox.di.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // These locals keep their defaults (false or null) when the view model is null, so the
        // views below are hidden or cleared rather than left with old values.
        String viewModelConfigsHash = null;

        // viewModel
        DevConfigViewModel viewModel = this.viewModel;

        java.util.List<RemoteConfigOptionItem> viewModelOptions = null;
        boolean viewModelHasOptions = false;
        boolean viewModelIsLoggedIn = false;
        app.binding.BubbleActionBinding.TextForwarder viewModelTextForwarder = null;
        app.binding.BubbleActionBinding.ActionListener viewModelOnBackClick = null;
        boolean viewModelIsInProgress20 = false;

        // 0x7f covers all seven bits, and each nested mask is one property bit plus 0x1 and 0x40.
        // Example: an options change sets 0x4, which matches 0x45 but not 0x43, so the radio
        // contents are rebuilt while the radio group's visibility is not recomputed.
        if ((dirtyFlags & 0x7fL) != 0) {

                viewModelJavaLangObjectNull = ((viewModel) != (null));
            if ((dirtyFlags & 0x45L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelOptions = viewModel.getOptions();
                    }
                    {

                        // The forwarder is created once and rebound to the current view model on
                        // each pass, so the radio group keeps getting the same object unless the
                        // view model is null.
                        if (textForwarder == null) {
                            textForwarder = new app.binding.BubbleActionBinding.TextForwarder();
                        }
                        viewModelTextForwarder = textForwarder.bindViewModel(viewModel);
                    }
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelHasOptions = viewModel.hasOptions();
                    }
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        if (actionListenerCache == null) {
                            actionListenerCache = new app.binding.BubbleActionBinding.ActionListener();
                        }
                        viewModelOnBackClick = actionListenerCache.bindViewModel(viewModel);
                    }
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelIsLoggedIn = viewModel.isLoggedIn();
                    }
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelConfigsHash = viewModel.getConfigsHash();
                    }
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelIsInProgress20 = viewModel.isInProgress();
                    }
                }
            }
        }
        // Click listeners are attached only on a full rebind; they read the view model at click
        // time and never need replacing.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backButton.setOnClickListener(this.firstClickListener);
            this.nextButton.setOnClickListener(this.fourthClickListener);
            this.cancelButton.setOnClickListener(this.thirdClickListener);
            this.confirmButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The options and the forwarder share mask 0x45, so both are supplied together
            // whenever options change or the view model is replaced.
            app.sandbox.di.RadioGroupBindingsKt.bindRadioOptions(this.radioGroup, viewModelOptions, viewModelTextForwarder);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelConfigsHash);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.nextButton, viewModelIsLoggedIn);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.messageText, viewModelIsLoggedIn);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.bubbleLoader, viewModelIsInProgress20);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.radioGroup, viewModelHasOptions);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.footerText, viewModelHasOptions);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.toolbar.setOnCloseAction(viewModelOnBackClick);
        }
    }

    private BubbleActionBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the count of observable fields, which is only the view model. Indices 1 to 9 of
        // the mapped array go to the inherited views, while 0 and 10 are kept here as the root
        // layout and the loader.
        super(component, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.cancelButton.setTag(null);
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bubbleLoader = (com.ixtafen.core.ui.BubbleLoadView) bindings[10];
        this.bubbleLoader.setTag(null);
        this.confirmButton.setTag(null);
        this.toolbar.setTag(null);
        this.radioGroup.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new listeners.radio.ClickListener(this, 1);
        this.secondClickListener = new listeners.radio.ClickListener(this, 2);
        this.thirdClickListener = new listeners.radio.ClickListener(this, 3);
        this.fourthClickListener = new listeners.radio.ClickListener(this, 4);
        invalidateAll();
    }
}

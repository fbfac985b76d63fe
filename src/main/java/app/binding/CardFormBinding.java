/*
 * Binds a MockFeatureViewModel to a card holding a title, an on/off switch, a text input and three
 * buttons, with the text input bound in both directions. Changes flow from the view model through
 * onFieldChange into bits of dirtyFlags, and executeBindings calls only the getters whose bits are
 * set before updating the views. User input flows back by three paths: textWatcher writes typed
 * text to setMockConfig, onCheckChanged forwards the switch state to setEnabled, and onItemClick
 * maps each button's source id to a view model action. Every callback reads the current view model
 * and does nothing when none is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixtafen.core.ui.inputview.TextInputView;

import app.sandbox.di.ViewIds;
import features.MockFeatureViewModel;
import listeners.radio.CheckedChangeListener;
import listeners.radio.ClickListener;
import textinput.ext.TextInputViewKt;

public class CardFormBinding extends FormBinding2 implements ClickListener.ClickCallback, CheckedChangeListener.CheckCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled in the static block at the bottom, so mapBindings also captures the barrier, which
     * has an id but no binding expression, at index 7.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final androidx.cardview.widget.CardView cardView;
    private final CompoundButton.OnCheckedChangeListener checkChangeListener;
    private final View.OnClickListener thirdClickListener;

    // Writes text typed into the input field back to the view model
    private InverseBindingListener textWatcher =new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after bindTextChange attaches this listener on a full rebind. The view model is
            // read at call time, so text typed while no view model is bound goes nowhere.
            String callbackArg_0 = TextInputViewKt.getText(inputField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            MockFeatureViewModel viewModel = CardFormBinding.this.viewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setMockConfig(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 0x1 view model replaced or all properties changed, 0x2 mockConfig, 0x4
     * mockConfigModified, 0x8 full rebind. The -1 start is replaced by 0x8 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CardFormBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includedLayouts, viewsWithIds));
    }

    /**
     * BindingIds.all shares bit 0x1 with setViewModel, while mockConfig and mockConfigModified get
     * their own bits. Any other property id returns false, so no rebind is requested.
     */
    private boolean markFieldDirty(MockFeatureViewModel viewModel, int bindingField) {

        switch (bindingField) {
            case app.sandbox.di.BindingIds.all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.mockConfig: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case app.sandbox.di.BindingIds.mockConfigModified: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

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
            // 0x8 is in every mask below, so assigning instead of OR-ing drops no pending work.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        switch (localFieldId) {
            case 0: {
                return markFieldDirty(((MockFeatureViewModel) object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setViewModel((MockFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The source ids come from the constructor. Id 2 is on secondaryButton and runs
        // resetStatus, 3 is on primaryButton and runs resetMockConfig, and 4 is on tertiaryButton
        // and runs notifyConfigChanged. A click with no view model bound does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                MockFeatureViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.resetStatus();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                MockFeatureViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.resetMockConfig();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                MockFeatureViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = ((viewModel) != (null));


                if (viewModelJavaLangObjectNull) {

                    viewModel.notifyConfigChanged();
                }
                break;
            }
        }
    }

    public void setViewModel(MockFeatureViewModel ViewModel) {
        // Registering the view model as field 0 makes its property changes reach onFieldChange;
        // bit 0x1 forces every value derived from it to be read again.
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
        // The snapshot and the clear happen together under the lock, so bits set during the view
        // updates survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel
        MockFeatureViewModel viewModel = this.viewModel;

        String viewModelMockConfig = null;
        boolean viewModelHasStatusOverride = false;
        boolean viewModelKeyFeature = false;
        String viewModelKey = null;
        boolean viewModelIsEnabled = false;
        boolean viewModelIsMockConfigModified = false;

        if ((dirtyFlags & 0xfL) != 0) {

                viewModelJavaLangObjectNull = ((viewModel) != (null));

            // Mask 0x9 has no property bit of its own. Status override, key feature, enabled state
            // and key are therefore refreshed only when the view model is replaced, all its
            // properties change, or a full rebind runs.
            if ((dirtyFlags & 0x9L) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelHasStatusOverride = viewModel.hasStatusOverride();
                    }
                    {

                        viewModelKeyFeature = viewModel.isKeyFeature();
                    }
                    {

                        viewModelIsEnabled = viewModel.isEnabled();
                    }
                    {

                        viewModelKey = viewModel.getKey();
                    }
                }
            }

            // Example: a mockConfigModified change sets 0x4. Because 0x4 & 0xd is nonzero, this
            // getter runs, while 0x4 & 0x9 and 0x4 & 0xb are both zero, so the other getters are
            // skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelIsMockConfigModified = viewModel.isMockConfigModified();
                    }
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {

                if(viewModelJavaLangObjectNull) {
                    {

                        viewModelMockConfig = viewModel.getMockConfig();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.inputField, viewModelKeyFeature);
            TextViewBindingAdapter.setText(this.titleText, viewModelKey);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.secondaryButton, viewModelHasStatusOverride);
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelIsEnabled);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The config text is pushed into the input only under 0xb, so a mockConfigModified
            // change on its own never rewrites the input field.
            TextInputViewKt.setTextIfChanged(this.inputField, viewModelMockConfig);
        }
        // Listeners are wired once per full rebind, and because they look up the view model
        // themselves, replacing it needs no rewiring. setListeners gets a null inverse listener,
        // so the switch reports only through checkChangeListener.
        if ((dirtyFlags & 0x8L) != 0) {

            TextInputViewKt.bindTextChange(this.inputField, textWatcher);
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(thirdClickListener);
            this.tertiaryButton.setOnClickListener(secondClickListener);
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, checkChangeListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.primaryButton, viewModelIsMockConfigModified);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.tertiaryButton, viewModelIsMockConfigModified);
        }
    }

    /**
     * There is only one checked-change source (id 1), so sourceId is ignored and the new checked
     * state goes straight to setEnabled.
     */
    @Override
    public final void onCheckChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel
        MockFeatureViewModel viewModel = this.viewModel;
        viewModelJavaLangObjectNull = ((viewModel) != (null));

        if (viewModelJavaLangObjectNull) {

            viewModel.setEnabled(callbackArg_1);
        }
    }

    private CardFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The observable field count is 1, for the view model. Mapped indices 1 to 7 fill the
        // inherited views, and index 0 is the card root.
        super(component, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (TextInputView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.inputField.setTag(null);
        this.titleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.toggleSwitch.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new listeners.radio.ClickListener(this, 3);
        this.secondClickListener = new listeners.radio.ClickListener(this, 4);
        this.checkChangeListener = new listeners.radio.CheckedChangeListener(this, 1);
        this.thirdClickListener = new listeners.radio.ClickListener(this, 2);
        invalidateAll();
    }

    static {
        // ViewIds.barrier is mapped to slot 7 of the 8-element array built by mapBindings.
        viewsWithIds.put(ViewIds.barrier, 7);
    }
}

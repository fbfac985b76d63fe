/*
 * Binds an auth sandbox panel to a SandboxAuthViewModel. Six radio buttons show descriptions of
 * six token configs, a title shows the latest result text, a load view shows progress, and six
 * buttons trigger model actions. Radio selections go through onGroupChecked to selectConfig, and
 * button clicks go through onItemClick, which switches on the source id each ClickListener was
 * created with. setViewModel and the model's property notifications set bits in mDirtyFlags;
 * executeBindings snapshots and clears them and refreshes only the views those bits affect.
 * Listeners and window styling are attached once, on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SystemUiControllerKt;
import listeners.radio.ClickListener;
import listeners.radio.GroupCheckedChangeListener;
import text.TextBindingAdapters;

public class OptionsPanelBinding extends RadioGroupBinding implements ClickListener.ClickCallback, GroupCheckedChangeListener.GroupCheckCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final RadioGroup optionsGroup;
    private final BubbleLoadView loadView;
    /**
     * Click listeners named after their source id; that id decides which model action onItemClick
     * runs, and executeBindings attaches each listener to one button.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    /**
     * Reports checked changes in the radio group under source id 1.
     */
    private final RadioGroup.OnCheckedChangeListener mCheckedListener;
    /**
     * Bit 0x1 means the model was replaced or all its properties changed, 0x2 that inProgress
     * changed, 0x4 that result2 changed, and 0x8 a full invalidation; the field starts with every
     * bit set.
     */
    private long mDirtyFlags = -1L;

    public OptionsPanelBinding(DataBindingComponent _bindingComponent, View _root) {
        // Sixteen views are mapped: the root container at 0, the radio group at 1, radio buttons
        // at 2 to 7, buttons at 8 to 13, the load view at 14 and the title at 15.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 16, sIncludes, sViewsWithIds));
    }

    private OptionsPanelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _refs) {

        // One observed field, the model at local field 0; each cast picks its view by index in the
        // mapped array.
        super(_bindingComponent, _root, 1
                , (Button) _refs[12]
                , (Button) _refs[8]
                , (Button) _refs[13]
                , (Button) _refs[9]
                , (Button) _refs[10]
                , (Button) _refs[11]
                , (RadioButton) _refs[2]
                , (RadioButton) _refs[7]
                , (RadioButton) _refs[4]
                , (RadioButton) _refs[3]
                , (RadioButton) _refs[6]
                , (RadioButton) _refs[5]
                , (TextView) _refs[15]
        );
        // Clears the tags that mapping used to find these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.container = (LinearLayout) _refs[0];
        this.container.setTag(null);
        this.optionsGroup = (RadioGroup) _refs[1];
        this.optionsGroup.setTag(null);
        this.loadView = (BubbleLoadView) _refs[14];
        this.loadView.setTag(null);
        this.firstRadioButton.setTag(null);
        this.secondRadioButton.setTag(null);
        this.thirdRadioButton.setTag(null);
        this.fourthRadioButton.setTag(null);
        this.fifthRadioButton.setTag(null);
        this.sixthRadioButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(_root);
        // onItemClick handles source ids 2 to 7; id 1 belongs to the checked-change listener.
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCheckedListener = new GroupCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Passes the id argument to selectConfig; with no model attached, the change is dropped.
     */
    @Override
    public void onGroupChecked(int index, RadioGroup group, int id) {
        // localize variables for thread safety
        // viewModel
        sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectConfig(id);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Sets only 0x8, which every mask in executeBindings includes, so the next pass
            // re-reads every model value and reattaches the listeners.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((sandbox.screens.auth.SandboxAuthViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(sandbox.screens.auth.SandboxAuthViewModel ViewModel, int fieldId) {
        // Each recognised property sets its own bit and returns true so that the base class
        // schedules a rebind; any other property returns false and changes nothing.
        if (fieldId == app.sandbox.di.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == app.sandbox.di.BindingIds.inProgress) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == app.sandbox.di.BindingIds.result2) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false.
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setViewModel((sandbox.screens.auth.SandboxAuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: a tap on firstButton, which executeBindings gave mCallback6, arrives as source 6
     * and calls onTryAPICallClick. Each case reads the field again, so the model set at click time
     * handles the tap, and a missing model turns the tap into a no-op.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTryAPICallClick();
                }
                break;
            }
            // Source 4 comes from fifthButton.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRequestNewTokenClick();
                }
                break;
            }
            // Source 2 comes from secondButton.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBearerTokenClick();
                }
                break;
            }
            // Source 7 comes from thirdButton.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCleanCookiesClick();
                }
                break;
            }
            // Source 5 comes from sixthButton.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTryMultipleRequestsClick();
                }
                break;
            }
            // Source 3 comes from fourthButton.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRefreshTokenClick();
                }
                break;
            }
        }
    }

    public void setViewModel(sandbox.screens.auth.SandboxAuthViewModel ViewModel) {
        // Moves observation to the new model, so its inProgress and result2 notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules a
        // binding pass.
        notifyPropertyChanged(app.sandbox.di.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means that changes arriving during this
        // pass set fresh bits and cause another pass, so none is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        sandbox.screens.auth.SandboxAuthViewModel viewModel = this.viewModel;
        // viewModel.idpConfig != null
        boolean viewModelIdpConfigJavaLangObjectNull = false;
        // viewModel.result2
        java.lang.String stateResult2 = null;
        // viewModel.validationPinConfig != null
        boolean viewModelValidationPinConfigJavaLangObjectNull = false;
        // viewModel.paymentConfig != null
        boolean viewModelPaymentConfigJavaLangObjectNull = false;
        // viewModel.paymentConfig.describe()
        java.lang.String stateDescribe1 = null;
        // viewModel.validationPinConfig.describe()
        java.lang.String stateDescribe2 = null;
        // viewModel.bonusConfig != null
        boolean viewModelBonusConfigJavaLangObjectNull = false;
        // viewModel.idpConfig.describe()
        java.lang.String stateDescribe3 = null;
        // viewModel.validationPasswordConfig.describe()
        java.lang.String stateDescribe4 = null;
        // viewModel.isInProgress()
        boolean viewModelIsInProgress = false;
        // viewModel.mainConfig.describe()
        java.lang.String stateDescribe5 = null;
        // viewModel.validationPasswordConfig != null
        boolean viewModelValidationPasswordConfigJavaLangObjectNull = false;
        // viewModel.bonusConfig.describe()
        java.lang.String stateDescribe6 = null;
        // viewModel.validationPinConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelValidationPinConfig = null;
        // viewModel.paymentConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelPaymentConfig = null;
        // viewModel.mainConfig != null
        boolean viewModelMainConfigJavaLangObjectNull = false;
        // viewModel.mainConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelMainConfig = null;
        // viewModel.bonusConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelBonusConfig = null;
        // viewModel.idpConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelIdpConfig = null;
        // viewModel.validationPasswordConfig
        sandbox.screens.auth.SandboxAuthViewModel.TokenConfig viewModelValidationPasswordConfig = null;

        // Mask 0xf matches any bit; inside it, each group reads model values only when a bit it
        // depends on is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 means the model was replaced, all properties changed, or a full
            // invalidation occurred; the config descriptions have no property bit of their own, so
            // they refresh only on these.
            if ((dirtyFlags & 0x9L) != 0) {

                // A null model leaves all six configs null, so every description stays null and
                // setText receives null.
                if (viewModel != null) {
                    // read viewModel.validationPinConfig
                    viewModelValidationPinConfig = viewModel.getValidationPinConfig();
                    // read viewModel.paymentConfig
                    viewModelPaymentConfig = viewModel.getPaymentConfig();
                    // read viewModel.mainConfig
                    viewModelMainConfig = viewModel.getMainConfig();
                    // read viewModel.bonusConfig
                    viewModelBonusConfig = viewModel.getBonusConfig();
                    // read viewModel.idpConfig
                    viewModelIdpConfig = viewModel.getIdpConfig();
                    // read viewModel.validationPasswordConfig
                    viewModelValidationPasswordConfig = viewModel.getValidationPasswordConfig();
                }


                // read viewModel.validationPinConfig != null
                viewModelValidationPinConfigJavaLangObjectNull = (viewModelValidationPinConfig) != (null);
                // read viewModel.paymentConfig != null
                viewModelPaymentConfigJavaLangObjectNull = (viewModelPaymentConfig) != (null);
                // read viewModel.mainConfig != null
                viewModelMainConfigJavaLangObjectNull = (viewModelMainConfig) != (null);
                // read viewModel.bonusConfig != null
                viewModelBonusConfigJavaLangObjectNull = (viewModelBonusConfig) != (null);
                // read viewModel.idpConfig != null
                viewModelIdpConfigJavaLangObjectNull = (viewModelIdpConfig) != (null);
                // read viewModel.validationPasswordConfig != null
                viewModelValidationPasswordConfigJavaLangObjectNull = (viewModelValidationPasswordConfig) != (null);


                // Each description is read only for a non-null config; a missing config leaves its
                // radio button's text null.
                if (viewModelValidationPinConfigJavaLangObjectNull) {


                    // read viewModel.validationPinConfig.describe()
                    stateDescribe2 = viewModelValidationPinConfig.describe();
                }
                if (viewModelPaymentConfigJavaLangObjectNull) {


                    // read viewModel.paymentConfig.describe()
                    stateDescribe1 = viewModelPaymentConfig.describe();
                }
                if (viewModelMainConfigJavaLangObjectNull) {


                    // read viewModel.mainConfig.describe()
                    stateDescribe5 = viewModelMainConfig.describe();
                }
                if (viewModelBonusConfigJavaLangObjectNull) {


                    // read viewModel.bonusConfig.describe()
                    stateDescribe6 = viewModelBonusConfig.describe();
                }
                if (viewModelIdpConfigJavaLangObjectNull) {


                    // read viewModel.idpConfig.describe()
                    stateDescribe3 = viewModelIdpConfig.describe();
                }
                if (viewModelValidationPasswordConfigJavaLangObjectNull) {


                    // read viewModel.validationPasswordConfig.describe()
                    stateDescribe4 = viewModelValidationPasswordConfig.describe();
                }
            }
            // Mask 0xd adds the result2 bit 0x4 to 0x9; the title text comes from getResult.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.result2
                    stateResult2 = viewModel.getResult();
                }
            }
            // Mask 0xb adds the inProgress bit 0x2 to 0x9. Example: an inProgress notification
            // sets 0x2; 0x2 & 0xb is nonzero while 0x2 & 0x9 and 0x2 & 0xd are zero, so only the
            // load view is updated.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isInProgress()
                    viewModelIsInProgress = viewModel.isInProgress();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Button-to-action wiring: first to onTryAPICallClick (6), second to
            // onBearerTokenClick (2), third to onCleanCookiesClick (7), fourth to
            // onRefreshTokenClick (3), fifth to onRequestNewTokenClick (4), sixth to
            // onTryMultipleRequestsClick (5).
            this.firstButton.setOnClickListener(mCallback6);
            this.secondButton.setOnClickListener(mCallback2);
            this.thirdButton.setOnClickListener(mCallback7);
            this.fourthButton.setOnClickListener(mCallback3);
            this.fifthButton.setOnClickListener(mCallback4);
            this.sixthButton.setOnClickListener(mCallback5);
            // The container styling, the inset padding and the group listener sit in this 0x8
            // block, so they are applied once per full invalidation and not on each model change.
            SystemUiControllerKt.setSystemUiRegular(this.container, true)
            ;WindowInsetsKt.applyWindowInsetsPadding(this.container, Boolean.valueOf(true), null, null, false, false)
            ;this.optionsGroup.setOnCheckedChangeListener(mCheckedListener);
        }
        // Shows the load view while the model reports progress; with no model it receives false.
        if ((dirtyFlags & 0xbL) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.loadView, viewModelIsInProgress);
        }
        // Radio labels by config: first is bonus, second main, third payment, fourth idp, fifth
        // validation password, and sixth validation pin.
        if ((dirtyFlags & 0x9L) != 0) {

            TextBindingAdapters.setText(this.firstRadioButton, stateDescribe6);
            TextBindingAdapters.setText(this.secondRadioButton, stateDescribe5);
            TextBindingAdapters.setText(this.thirdRadioButton, stateDescribe1);
            TextBindingAdapters.setText(this.fourthRadioButton, stateDescribe3);
            TextBindingAdapters.setText(this.fifthRadioButton, stateDescribe4);
            TextBindingAdapters.setText(this.sixthRadioButton, stateDescribe2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The title shows the model's result text, or null when there is no model.
            TextBindingAdapters.setText(this.titleView, stateResult2);
        }
    }
}

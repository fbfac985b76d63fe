/*
 * Binds the payment settings screen (toolbar, six included cells and a loading indicator) to a
 * PaymentSettingsViewModel. The screen view model sits in observable slot 4, and four of its
 * presenters (credit card, card list, pin, MobilePay) are observed in slots 0 to 3. An
 * all-properties change on any of those four re-pushes it to its cell, while the biometric and
 * payment-button presenters refresh only when the screen view model announces them. Each screen
 * property has its own bit in mDirtyFlags, with 16 for a new view model and 2048 for
 * invalidateAll. executeBindings reads only the properties whose bits are set, hands the results
 * to the child bindings and toolbar, then runs pending bindings on every child in the same pass.
 */
package app.payment.ui;

import app.payments.PaymentSettingsViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.paymentsettings.di.BindingVariables;
import app.paymentsettings.di.LayoutIds;
import app.binding2.ViewAdaptersKt;
import settings.ui.BiometricSettingsViewModel;
import settings.ui.BiometricStatus;
import settings.ui.BiometricCheckItem;
import settings.ui.CreditCardViewModel;
import settings.ui.MobilePayViewModel;
import settings.ui.ToggleItemViewModel;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PaymentSettingsBinding extends SettingsToolbarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six cell layouts are included inside the view at index 2, and their bindings land at
        // indexes 4 to 9 of the mapBindings array in the listed order.
        sIncludes.setIncludes(2, new String[]{"payment_settings_cell_add_card", "payment_settings_cell_credit_card", "payment_settings_cell_mobilepay", "payment_settings_cell_change_pin", "payment_settings_biometric_toggle", "payment_settings_cell_block_card"}, new int[]{4, 5, 6, 7, 8, 9}, new int[]{LayoutIds.payment_settings_cell_add_card, LayoutIds.payment_settings_cell_credit_card, LayoutIds.payment_settings_cell_mobilepay, LayoutIds.payment_settings_cell_change_pin, LayoutIds.payment_settings_biometric_toggle, LayoutIds.payment_settings_cell_block_card});
        // No view is looked up by id; every other view is found through its binding tag.
        sViewsWithIds = null;
    }

    // views
    private final CellBinding activityPayment;
    /**
     * Child bindings for the included cells. Each is registered as contained in the constructor
     * and receives one presenter from the screen view model in executeBindings.
     */
    private final AddCardCellBinding cellAddCard;
    private final ChangePinCellBinding cellChangePin;
    private final BiometricCellBinding cellFaceUnlock;
    private final BlockCardCellBinding cellVisaBlocker;
    private final CreditCardCellBinding creditCards;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView2;
    /**
     * Loading indicator, shown only while isInProgress is true.
     */
    private final BubbleLoadView mboundView3;
    /**
     * Close action created on the first bind that has a view model, then reused and rebound to
     * each later view model.
     */
    private CloseAction mCbpower;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PaymentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 10 slots: 0 is the root layout, 1 the toolbar, 2 the cell container, 3
        // the loading view and 4 to 9 the included cell bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PaymentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindingComponent1) {
        // Five observable slots: 0 credit card presenter, 1 card list presenter, 2 pin presenter,
        // 3 MobilePay presenter and 4 the screen view model.
        super(bindingComponent, root, 5, (ToolbarView) bindingComponent1[1]);
        mboundView0 = (LinearLayout) bindingComponent1[0];
        mboundView0.setTag(null);
        mboundView2 = (LinearLayout) bindingComponent1[2];
        mboundView2.setTag(null);
        cellAddCard = (AddCardCellBinding) bindingComponent1[4];
        // setContainedBinding links the child to this binding, so a rebind requested by the child
        // is routed through this binding.
        setContainedBinding(this.cellAddCard);
        creditCards = (CreditCardCellBinding) bindingComponent1[5];
        setContainedBinding(this.creditCards);
        activityPayment = (CellBinding) bindingComponent1[6];
        setContainedBinding(this.activityPayment);
        cellChangePin = (ChangePinCellBinding) bindingComponent1[7];
        setContainedBinding(this.cellChangePin);
        cellFaceUnlock = (BiometricCellBinding) bindingComponent1[8];
        setContainedBinding(this.cellFaceUnlock);
        cellVisaBlocker = (BlockCardCellBinding) bindingComponent1[9];
        setContainedBinding(this.cellVisaBlocker);
        mboundView3 = (BubbleLoadView) bindingComponent1[3];
        mboundView3.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        // Sets bit 2048 here and on every child, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Maps each screen property id to its own bit. A presenter property shares the bit of that
     * presenter's observable slot, so a replaced presenter and an all-properties change on the
     * current one both re-push it to its cell. Example: a creditCardPresenter notice sets bit 1,
     * the same bit onChangeCreditCards sets. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeSettingsViewModel(final PaymentSettingsViewModel previous, int observableFlags) {
        if (observableFlags == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (observableFlags == BindingVariables.appearance) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (observableFlags == BindingVariables.toolbarTitle) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (observableFlags == BindingVariables.withBackgroundImage) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (observableFlags == BindingVariables.cardListPresenter) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (observableFlags == BindingVariables.creditCardPresenter) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (observableFlags == BindingVariables.mobilePayPresenter) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (observableFlags == BindingVariables.pinPresenter) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (observableFlags == BindingVariables.biometricPresenter) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else if (observableFlags == BindingVariables.paymentButtonPresenter) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        } else if (observableFlags == BindingVariables.inProgress) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slots 0 to 3 react only to all-properties notices; a single-property change on a presenter
     * is not handled here.
     */
    private boolean onChangeCardListPresenter(BiometricSettingsViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinPresenter(ToggleItemViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditCards(CreditCardViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMobilePayPresenter(MobilePayViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending when this binding has any bit set or when any child reports pending work; the check
     * stops at the first pending child.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return cellAddCard.hasPendingBindings() || creditCards.hasPendingBindings() || activityPayment.hasPendingBindings() || cellChangePin.hasPendingBindings() || cellFaceUnlock.hasPendingBindings() || cellVisaBlocker.hasPendingBindings();
    }

    /**
     * Replaces its own flags with 2048, which every mask in executeBindings contains, and
     * invalidates each child so that the child also fully rebinds when executeBindingsOn runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048L;
        }
        cellAddCard.invalidateAll();
        creditCards.invalidateAll();
        activityPayment.invalidateAll();
        cellChangePin.invalidateAll();
        cellFaceUnlock.invalidateAll();
        cellVisaBlocker.invalidateAll();
        requestRebind();
    }

    /**
     * The index is the observable slot set by updateRegistration, and each slot is cast to the
     * presenter type registered in it.
     */
    @Override
    protected boolean onFieldChange(int index, Object obj, int fieldId) {
        switch (index) {
            case 0:
                return onChangeCreditCards((CreditCardViewModel) obj, fieldId);
            case 1:
                return onChangeCardListPresenter((BiometricSettingsViewModel) obj, fieldId);
            case 2:
                return onChangePinPresenter((ToggleItemViewModel) obj, fieldId);
            case 3:
                return onChangeMobilePayPresenter((MobilePayViewModel) obj, fieldId);
            case 4:
                return onChangeSettingsViewModel((PaymentSettingsViewModel) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((PaymentSettingsViewModel) obj);
        return true;
    }

    /**
     * Registers the new screen view model in slot 4 before storing it. Bit 16 alone re-reads every
     * property, because every mask in executeBindings includes 16.
     */
    public void setViewModel(@Nullable PaymentSettingsViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        boolean withBackgroundImage;
        ToggleItemViewModel toggleItemViewModel;
        MobilePayViewModel mobilePayViewModel;
        CloseAction power;
        BiometricCheckItem blockCardViewModel;
        TextResource textResource;
        BiometricStatus biometric;
        SystemUiAppearance systemUiAppearance;
        boolean isInProgress;
        CreditCardViewModel creditCardViewModel;
        BiometricSettingsViewModel biometricSettingsViewModel;
        // The local snapshot shadows the field; it is taken, and the field is cleared, under the
        // lock.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentSettingsViewModel viewModel = this.viewModel;
        // 4095 covers all 12 bits. Each mask below is 2048 (full rebind) plus 16 (new view model)
        // plus the property's own bit; for example, 2192 = 2048 + 128 + 16 for
        // withBackgroundImage.
        if ((4095 & mDirtyFlags) != 0) {
            if ((mDirtyFlags & 2192) != 0 && viewModel != null) {
                withBackgroundImage = viewModel.getWithBackgroundImage();
            } else {
                withBackgroundImage = false;
            }
            if ((mDirtyFlags & 2065) != 0) {
                if (viewModel != null) {
                    creditCardViewModel = viewModel.getCreditCardPresenter();
                } else {
                    creditCardViewModel = null;
                }
                // Presenters in slots 0 to 3 are re-registered whenever they are re-read, so the
                // observer follows a replaced presenter; a null value unregisters the slot.
                updateRegistration(0, creditCardViewModel);
            } else {
                creditCardViewModel = null;
            }
            // The payment-button and biometric presenters are read but never registered, so only
            // notices from the screen view model refresh them.
            if ((mDirtyFlags & 2576) != 0 && viewModel != null) {
                blockCardViewModel = viewModel.getPaymentButtonPresenter();
            } else {
                blockCardViewModel = null;
            }
            if ((mDirtyFlags & 2128) != 0 && viewModel != null) {
                textResource = viewModel.getToolbarTitle();
            } else {
                textResource = null;
            }
            if ((mDirtyFlags & 2320) != 0 && viewModel != null) {
                biometric = viewModel.getBiometricPresenter();
            } else {
                biometric = null;
            }
            if ((mDirtyFlags & 2096) != 0 && viewModel != null) {
                systemUiAppearance = viewModel.getAppearance();
            } else {
                systemUiAppearance = null;
            }
            if ((mDirtyFlags & 2066) != 0) {
                if (viewModel != null) {
                    biometricSettingsViewModel = viewModel.getCardListPresenter();
                } else {
                    biometricSettingsViewModel = null;
                }
                updateRegistration(1, biometricSettingsViewModel);
            } else {
                biometricSettingsViewModel = null;
            }
            if ((mDirtyFlags & 2068) != 0) {
                if (viewModel != null) {
                    toggleItemViewModel = viewModel.getPinPresenter();
                } else {
                    toggleItemViewModel = null;
                }
                updateRegistration(2, toggleItemViewModel);
            } else {
                toggleItemViewModel = null;
            }
            if ((mDirtyFlags & 2072) != 0) {
                if (viewModel != null) {
                    mobilePayViewModel = viewModel.getMobilePayPresenter();
                } else {
                    mobilePayViewModel = null;
                }
                updateRegistration(3, mobilePayViewModel);
            } else {
                mobilePayViewModel = null;
            }
            // 2064 has no property bit of its own, so the close action is rebound only for a new
            // view model or a full rebind.
            if ((mDirtyFlags & 2064) != 0 && viewModel != null) {
                CloseAction power2 = mCbpower;
                if (power2 == null) {
                    power2 = new CloseAction();
                    mCbpower = power2;
                }
                // viewModel is non-null in this branch, so bind returns the same reused instance.
                power = power2.bind(viewModel);
            } else {
                power = null;
            }
            // Example: an inProgress notice sets 1024. 1024 & 3088 is non-zero while every other
            // mask misses, so only the loading view's visibility changes, and the children still
            // run executeBindingsOn.
            if ((mDirtyFlags & 3088) != 0 && viewModel != null) {
                isInProgress = viewModel.isInProgress();
            } else {
                isInProgress = false;
            }
        } else {
            // With no bit set, every value takes its default and no view block below matches; only
            // the child executeBindingsOn calls run.
            creditCardViewModel = null;
            withBackgroundImage = false;
            isInProgress = false;
            biometricSettingsViewModel = null;
            blockCardViewModel = null;
            systemUiAppearance = null;
            mobilePayViewModel = null;
            biometric = null;
            toggleItemViewModel = null;
            power = null;
            textResource = null;
        }
        // Children receive their presenters before executeBindingsOn runs below, so each child
        // binds against the new value within this same pass.
        if ((mDirtyFlags & 2066) != 0) {
            this.cellAddCard.setViewModel(biometricSettingsViewModel);
        }
        if ((mDirtyFlags & 2065) != 0) {
            this.creditCards.setViewModel(creditCardViewModel);
        }
        if ((mDirtyFlags & 2072) != 0) {
            this.activityPayment.setViewModel(mobilePayViewModel);
        }
        if ((mDirtyFlags & 2068) != 0) {
            this.cellChangePin.setViewModel(toggleItemViewModel);
        }
        if ((mDirtyFlags & 2320) != 0) {
            this.cellFaceUnlock.setViewModel(biometric);
        }
        if ((mDirtyFlags & 2576) != 0) {
            this.cellVisaBlocker.setViewModel(blockCardViewModel);
        }
        if ((mDirtyFlags & 3088) != 0) {
            ViewAdaptersKt.setVisibleIf(this.mboundView3, isInProgress);
        }
        if ((mDirtyFlags & 2096) != 0) {
            this.toolbar.setAppearance(systemUiAppearance);
        }
        // The close action is null whenever the view model is null, which leaves the toolbar with
        // no close handler.
        if ((mDirtyFlags & 2064) != 0) {
            this.toolbar.setOnCloseAction(power);
        }
        if ((mDirtyFlags & 2128) != 0) {
            this.toolbar.setToolbarTitle(textResource);
        }
        if ((mDirtyFlags & 2192) != 0) {
            this.toolbar.setWithBackgroundImage(withBackgroundImage);
        }
        // executeBindingsOn runs each child's pending bindings now, after the child's variables
        // were set above; a child with nothing pending does no work.
        executeBindingsOn(this.cellAddCard);
        executeBindingsOn(this.creditCards);
        executeBindingsOn(this.activityPayment);
        executeBindingsOn(this.cellChangePin);
        executeBindingsOn(this.cellFaceUnlock);
        executeBindingsOn(this.cellVisaBlocker);
    }

    /** Toolbar close action that forwards to the bound view model. */
    public static class CloseAction implements Function0<Unit> {
        /**
         * View model that a toolbar close is forwarded to; assigned by bind.
         */
        private PaymentSettingsViewModel settings;

        /**
         * Calls onCancel on the bound view model and returns null as the Unit result.
         */
        @Override
        public Unit invoke() {
            settings.onCancel();
            return null;
        }

        /**
         * Stores the view model even when it is null, but then returns null, so the toolbar's
         * close action is cleared while the instance stays cached for reuse.
         */
        public CloseAction bind(PaymentSettingsViewModel power) {
            this.settings = power;
            return power == null ? null : this;
        }
    }
}

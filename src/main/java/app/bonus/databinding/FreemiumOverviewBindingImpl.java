/*
 * Binds a BonusFreemiumViewModel to the freemium overview screen: the toolbar close action, the
 * bonus filler gauge, the subtitle, the device button, the progress view, both lists and the total
 * amount. setViewModel registers the model in observation slot 0, so its property changes reach
 * onFieldChange and onChangeViewModel, which turn each BR field id into one bit of mDirtyFlags.
 * executeBindings takes and clears those bits, calls only the getters whose mask overlaps them,
 * then pushes the values to the views. Clicks and the filler's animation end come back through
 * onClick and onAnimationFinished, which forward to the model that is current at that moment.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.list.items.BonusMonthListAdapter;
import app.list.items.CategoryListAdapter;
import app.money.Amount;
import app.ui.support.RecyclerViewExtensionsKt;
import bonus.BonusProgress;
import bonusmodule.BR;
import callback.AnimationHandler;
import callback.ClickHandler;
import com.ixtafen.bonus.overview.freemium.BonusFreemiumViewModel;
import com.ixtafen.bonus.view.BonusFiller;
import com.ixtafen.bonus.view.BonusProgressFreemiumView;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.MoneyTextView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listadapter.DiffItem;

import java.util.List;

public class FreemiumOverviewBindingImpl extends FreemiumOverviewBinding implements ClickHandler.Listener, AnimationHandler.Listener  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ToolbarView toolbar;
    private final TextView infoText;
    private final BonusFiller bonusFiller;
    private final TextView subtitleText;
    private final Button bindDeviceButton;
    private final ImageView secondaryActionIcon;
    private final BonusProgressFreemiumView progressView;
    private final RecyclerView categoryList;
    private final MoneyTextView totalBonusView;
    // variables
    private FreemiumOverviewBindingImpl.CloseActionCallback mViewModelCloseActionAsViewAndroidxDatabindingViewDataBinding;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final BonusFiller.OnAnimationFinishedListener mCallback4;

    /**
     * Bits 0x1 to 0x200 mark view-model properties, with 0x1 shared by a model swap and maxAmount,
     * and 0x400 marks a full rebind; the initial -1 is replaced by 0x400 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FreemiumOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: indexes 0 to 9 are the views stored in the private constructor and index
        // 10 is the month list passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FreemiumOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observation slot 0 for the view model, which
        // setViewModel fills and onFieldChange reads back.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[10]
            );
        this.itemList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarView) bindings[1];
        this.toolbar.setTag(null);
        this.infoText = (TextView) bindings[2];
        this.infoText.setTag(null);
        this.bonusFiller = (BonusFiller) bindings[3];
        this.bonusFiller.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.bindDeviceButton = (Button) bindings[5];
        this.bindDeviceButton.setTag(null);
        this.secondaryActionIcon = (ImageView) bindings[6];
        this.secondaryActionIcon.setTag(null);
        this.progressView = (BonusProgressFreemiumView) bindings[7];
        this.progressView.setTag(null);
        this.categoryList = (RecyclerView) bindings[8];
        this.categoryList.setTag(null);
        this.totalBonusView = (MoneyTextView) bindings[9];
        this.totalBonusView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 3);
        // The ids given to each handler come back as sourceId in onClick (1, 3, 4) or as the
        // animation callback (2), so they must stay in step with the switch in onClick.
        mCallback3 = new ClickHandler(this, 4);
        mCallback1 = new ClickHandler(this, 1);
        mCallback4 = new AnimationHandler(this, 2);
        // Sets only the 0x400 bit, so the first executeBindings runs every block, including the
        // one-time listener and adapter setup.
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
            // 0x400 alone is enough because every mask in executeBindings includes it, so all
            // views are refreshed from the current model.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BonusFreemiumViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed BR field to its dirty bit, and returning true signals that a rebind is
     * needed. For example, a bonusAmount change sets 0x2, which only the 0x403 mask matches, so
     * only the filler balance is refreshed. maxAmount shares 0x1 with a model swap, so it
     * refreshes every value gated by a mask containing 0x1. Unknown fields return false.
     */
    private boolean onChangeViewModel(BonusFreemiumViewModel ViewModel, int fieldId) {
        if (fieldId == BR.maxAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.bonusAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.isFreemium) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.amountText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.membershipAlpha) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.balanceText) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.bonusProgress) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.byCategoryItems) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.totalBonusAmount) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.byMonthItems) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean true_;
        // Only BR.viewModel is accepted; other ids return false and leave the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((BonusFreemiumViewModel) variable);
            true_ = true;
        } else {
            true_ = false;
        }
        return true_;
    }

    public void setViewModel(BonusFreemiumViewModel ViewModel) {
        // Registering slot 0 before storing the model moves observation from the old model to the
        // new one, so changes to a replaced model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model refreshes all views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Listener stub for the toolbar's close action
    public static class CloseActionCallback implements Function0<Unit> {
        private BonusFreemiumViewModel value;
        /**
         * Stores the model and returns this instance, or null when the model is null so that the
         * toolbar gets no close action; a single instance is kept and rebound across model swaps.
         */
        public CloseActionCallback bind(BonusFreemiumViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // Forwards the toolbar close action to the stored model's primary action.
            this.value.onPrimaryActionClicked();
            return null;
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Reads the model at click time, so listeners attached once keep working after
        // setViewModel; with no model the click does nothing.
        BonusFreemiumViewModel viewModel = mViewModel;

        // sourceId is the id handed to each ClickHandler in the constructor.
        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.onSecondaryActionClicked();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onBindDeviceClicked();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.onInfoClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationFinished(int bonusFloat0) {
        // Restarts the model's animation each time the filler reports that its animation has
        // finished, provided a model is set.
        BonusFreemiumViewModel viewModel = mViewModel;

        if (viewModel != null) {
            viewModel.startAnimation();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means changes that arrive while the views are
        // updated set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views only when the model is null, because each setter below
        // uses the same mask as the getter that fills its value; for example, after
        // setViewModel(null) the filler gets max 0f and balance 0f.
        float viewModelMaxAmount = 0f;
        List viewModelByMonthItems2 = null;
        float viewModelBonusAmount2 = 0f;
        List<DiffItem> viewModelByCategoryItems2 = null;
        CloseActionCallback viewModelCloseActionAsViewAndroidxDatabindingViewDataBindingGet = null;
        Amount viewModelTotalBonusAmount2 = null;
        BonusProgress viewModelBonusProgress2 = null;
        TextResource viewModelAmountText = null;
        float viewModelMembershipAlpha2 = 0f;
        BonusFreemiumViewModel viewModel = mViewModel;
        TextResource viewModelBalanceText = null;
        boolean viewModelIsFreemium2 = false;

        // 0x7ff covers all eleven bits, so the getter section is skipped when nothing is dirty.
        long viewModelValue = dirtyFlags & 0x7ffL;
        if (viewModelValue != 0) {
            // Each mask is the field's own bit plus 0x1 for a model swap and 0x400 for a full
            // rebind; for example, 0x601 = 0x400 | 0x200 | 0x1 for the month items.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    viewModelByMonthItems2 = viewModel.getByMonthItems();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    viewModelIsFreemium2 = viewModel.isFreemium();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    viewModelBonusAmount2 = viewModel.getBonusAmount();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    viewModelAmountText = viewModel.getAmountText();
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {
                if (viewModel != null) {
                    // the close callback is created once and rebound to the current view model
                    CloseActionCallback closeActionCallback = mViewModelCloseActionAsViewAndroidxDatabindingViewDataBinding;
                    if (closeActionCallback == null) {
                        closeActionCallback = new CloseActionCallback();
                        mViewModelCloseActionAsViewAndroidxDatabindingViewDataBinding = closeActionCallback;
                    }
                    viewModelCloseActionAsViewAndroidxDatabindingViewDataBindingGet = closeActionCallback.bind(viewModel);
                    // maxAmount has no bit of its own, so it is read under 0x401 together with the
                    // close action.
                    viewModelMaxAmount = viewModel.getMaxAmount();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    viewModelByCategoryItems2 = viewModel.getByCategoryItems();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    viewModelTotalBonusAmount2 = viewModel.getTotalBonusAmount();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    viewModelBonusProgress2 = viewModel.getBonusProgress();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    viewModelMembershipAlpha2 = viewModel.getMembershipAlpha();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    viewModelBalanceText = viewModel.getBalanceText();
                }
            }
        }
        // Placed before the setItems calls, so that on the first pass, where every block runs,
        // both lists get their adapters before their items.
        if ((dirtyFlags & 0x400L) != 0) {
            // one-time setup on a full rebind
            this.itemList.setAdapter(BonusMonthListAdapter.create());
            // The listeners are final and read mViewModel only when fired, so attaching them once
            // here is enough even if the model changes later.
            this.infoText.setOnClickListener(mCallback1);
            this.bonusFiller.setOnAnimationFinished(mCallback4);
            this.bindDeviceButton.setOnClickListener(mCallback2);
            this.secondaryActionIcon.setOnClickListener(mCallback3);
            this.categoryList.setAdapter(CategoryListAdapter.create());
        }
        if ((dirtyFlags & 0x601L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.itemList, viewModelByMonthItems2);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // A null model leaves the callback null here, which clears the toolbar's close action.
            this.toolbar.setOnCloseAction(viewModelCloseActionAsViewAndroidxDatabindingViewDataBindingGet);
            this.bonusFiller.setMaxValue(viewModelMaxAmount);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.bonusFiller.setBalance(viewModelBonusAmount2);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // One isFreemium value drives the filler's description and the visibility of both the
            // subtitle and the device button.
            this.bonusFiller.setShowDescription(viewModelIsFreemium2);
            ViewAdaptersKt.setVisibleIf(this.subtitleText, viewModelIsFreemium2);
            ViewAdaptersKt.setVisibleIf(this.bindDeviceButton, viewModelIsFreemium2);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, viewModelAmountText);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // View.setAlpha exists from API 11, so on older builds the button's alpha is left
            // unchanged.
            if(getBuildSdkInt() >= 11) {
                this.bindDeviceButton.setAlpha(viewModelMembershipAlpha2);
            }
        }
        if ((dirtyFlags & 0x421L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.bindDeviceButton, viewModelBalanceText);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.progressView.setBonusProgress(viewModelBonusProgress2);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.categoryList, viewModelByCategoryItems2);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            ViewAdaptersKt.setMoneyAmount(this.totalBonusView, viewModelTotalBonusAmount2, null);
        }
    }
}

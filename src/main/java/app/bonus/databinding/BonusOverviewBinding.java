/*
 * Binds a bonus overview screen's views (its own fields plus view fields inherited from
 * BonusSummaryBinding) to a BonusOverviewViewModel. The model is registered as observable local
 * field 0, and each property change it reports sets one bit in mDirtyFlags. executeBindings takes
 * and clears those bits, re-reads only the getters whose mask matches, and writes the values into
 * the views. Until a model is set, a pass binds only null, false or 0 defaults. Bit 0x1 stands for
 * the whole model and bit 0x200000 for a full refresh plus one-time setup; every getter mask
 * includes both. Clicks from three views come back through onClick and are forwarded to the model
 * by source id.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.bonus.BR;
import app.bonus.R;
import app.bonus.callback.ClickHandler;
import app.bonus.overview.BonusOverviewViewModel;
import app.bonus.ui.BonusProgressBinder;
import app.binding2.ViewAdaptersKt;
import app.error.EmptyStateViewExtensionsKt;
import app.error.ErrorContent;
import app.list.items.BonusMonthListAdapter;
import app.list.items.CategoryListAdapter;
import app.model.color.DrawableResource;
import app.money.Amount;
import app.ui.support.RecyclerViewExtensionsKt;
import bonus.BonusProgress;
import bonus.ExpiringBalance;
import com.ixtafen.bonus.view.BonusExpiryView;
import com.ixtafen.bonus.view.BonusProgressMemberView;
import com.ixtafen.bonus.view.BonusSummaryView;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.EmptyStateView;
import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listadapter.DiffItem;

import java.util.List;

public class BonusOverviewBinding extends BonusSummaryBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions get slots 15 to 20 of the bindings array, so
     * mapBindings finds them by id instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * ClickHandler listeners built with ids 3, 2 and 1; onClick switches on these same ids to pick
     * the model method to call.
     */
    private final View.OnClickListener mClickListener3;
    private final BubbleLoadView mBubbleLoadView;
    private final EmptyStateView mEmptyState;
    private final FrameLayout mRootLayout;
    private final BonusExpiryView mExpiryView;
    private final LinkButton mLinkButton;
    private final View.OnClickListener mClickListener2;
    private final NestedScrollView mScrollView;
    private final View.OnClickListener mClickListener1;
    /**
     * Created on first need and then rebound to the current model on each matching pass, so the
     * empty state keeps receiving the same instance.
     */
    private BonusOverviewBinding.RefreshAction mButtonClickAction;
    /**
     * One bit per observed model property, written under this object's lock by markDirty,
     * setViewModel and invalidateAll and swapped to zero at the start of executeBindings. Bit 0x1
     * is the model itself or BR._all, 0x2 to 0x100000 are single properties in the order markDirty
     * tests them, and 0x200000 is a full refresh.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.membersTitle, 15);
        sViewsWithIds.put(R.id.bonusSummaryTitle, 16);
        sViewsWithIds.put(R.id.monthListTitle, 17);
        sViewsWithIds.put(R.id.separator, 18);
        sViewsWithIds.put(R.id.left, 19);
        sViewsWithIds.put(R.id.right, 20);
    }

    public BonusOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills 21 slots: 0 to 14 come from views carrying
        // binding tags and 15 to 20 come from sViewsWithIds. The private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private BonusOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot, local id 0, that setViewModel
        // fills. The slot indexes passed here must match the layout, or the casts throw
        // ClassCastException during construction.
        super(bindingComponent, root, 1
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (MoneyTextView) bindings[12]
                , (MoneyTextView) bindings[4]
                , (DividerView) bindings[16]
                , (DividerView) bindings[18]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[10]
                , (BonusProgressMemberView) bindings[9]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[13]
                , (BonusSummaryView) bindings[8]
                , (ImageView) bindings[19]
                , (ImageView) bindings[20]
                , (ToolbarView) bindings[1]
        );
        // -1L marks every bit dirty while the fields below are still being assigned; invalidateAll
        // at the end replaces it with the single full-refresh bit.
        this.mDirtyFlags = -1L;
        // The tag held the binding marker that mapBindings matched; once the view is stored in a
        // field, the marker is no longer needed.
        this.amountText.setTag(null);
        this.balanceText.setTag(null);
        this.headerLayout.setTag(null);
        this.countText.setTag(null);
        this.progressMember.setTag(null);
        this.membersList.setTag(null);
        this.summaryList.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBubbleLoadView = (BubbleLoadView) bindings[14];
        this.mBubbleLoadView.setTag(null);
        this.mEmptyState = (EmptyStateView) bindings[2];
        this.mEmptyState.setTag(null);
        this.mScrollView = (NestedScrollView) bindings[3];
        this.mScrollView.setTag(null);
        this.mLinkButton = (LinkButton) bindings[5];
        this.mLinkButton.setTag(null);
        this.mExpiryView = (BonusExpiryView) bindings[7];
        this.mExpiryView.setTag(null);
        this.summaryView.setTag(null);
        this.toolbar.setTag(null);
        // setRootTag stores this binding on the root view, which is how DataBindingUtil.getBinding
        // finds it again.
        setRootTag(root);
        // Listener 1 goes to mLinkButton, 2 to summaryView and 3 to progressMember, all in the
        // one-time setup block of executeBindings.
        this.mClickListener3 = new ClickHandler(this, 3);
        this.mClickListener2 = new ClickHandler(this, 2);
        this.mClickListener1 = new ClickHandler(this, 1);
        // Sets the full-refresh bit and schedules a pass, so adapters and listeners are installed
        // even before a model is set.
        invalidateAll();
    }

    /**
     * Maps a property id reported by the model to its dirty bit; only the first matching test
     * counts. Returning false for an unknown id tells the base class that no rebind is needed.
     * Example: BR.bonusBalance ORs in 0x80, which on the next pass matches only mask 0x200081 and
     * refreshes balanceText alone.
     */
    private boolean markDirty(BonusOverviewViewModel viewModel, int fieldId) {
        // BR._all means every property changed, so it sets the same bit as replacing the model,
        // and that bit is in every getter mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.showToolbar) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.systemUiAppearance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.helpActionIfEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.helpAction) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.errorContent) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.readyToShow) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BR.bonusBalance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BR.hasExpiringBalance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BR.expiringBalance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BR.hasPartnerBonusBalance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == BR.partnerBonusBalance) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == BR.bonusProgressViewEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == BR.bonusProgress) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == BR.bonusInProgress) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == BR.monthsWithBonusLabel) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == BR.byCategoryItems) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == BR.totalBonusAmount) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == BR.byMonthItems) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == BR.byMonthGraphPosition) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == BR.inProgress) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This is an assignment rather than an OR: the full-refresh bit is in every mask, so it
        // already covers any single bits that were pending.
        synchronized (this) {
            this.mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered by setViewModel, exists; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return markDirty((BonusOverviewViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BonusOverviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BonusOverviewViewModel viewModel) {
        // updateRegistration moves the property-change listener from the previous model to this
        // one, so later changes arrive in onFieldChange with local id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every getter mask, so a new model refreshes every model-backed view on
            // the next pass.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Locals start at null, false or 0. When the model is null they stay that way, and those
        // defaults are what the views receive.
        long dirtyFlags = 0;
        int byMonthGraphPosition = 0;
        List<DiffItem> byCategoryItems = null;
        boolean isReadyToShow = false;
        Amount bonusBalance = null;
        TextResource monthsWithBonusLabel = null;
        BonusOverviewBinding.RefreshAction buttonClickCallback = null;
        DrawableResource value = null;
        Function0<Unit> helpActionIfEnabled = null;
        Function0<Unit> helpAction = null;
        boolean hasPartnerBonusBalance = false;
        Amount partnerBonusBalance = null;
        SystemUiAppearance systemUiAppearance = null;
        Amount totalBonusAmount = null;
        List<DiffItem> byMonthItems = null;
        ErrorContent errorContent = null;
        ExpiringBalance expiringBalance = null;
        boolean isBonusProgressViewEnabled = false;
        boolean isInProgress = false;
        boolean showToolbar = false;
        boolean hasExpiringBalance = false;
        boolean isBonusInProgress = false;
        BonusProgress bonusProgress = null;
        // Taking and clearing the flags under the lock means a change notified during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works with a single model
        // reference.
        BonusOverviewViewModel viewModel = this.viewModel;
        // 0x3fffff spans all 22 bits; the getters run only when at least one bit is set.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            if ((dirtyFlags & 0x2c0001L) != 0) {
                if (viewModel != null) {
                    byMonthItems = viewModel.getByMonthItems();
                    byMonthGraphPosition = viewModel.getByMonthGraphPosition();
                }
            }
            // Bit 0x400 is BR.hasPartnerBonusVisible's slot (BR.hasPartnerBonusBalance), and the
            // value comes from isPartnerBonusVisible.
            if ((dirtyFlags & 0x200401L) != 0) {
                if (viewModel != null) {
                    hasPartnerBonusBalance = viewModel.isPartnerBonusVisible();
                }
            }
            // This mask has no single-property bit. The refresh callback and getBonusTermsLink are
            // re-read only when the model is replaced, BR._all is notified or invalidateAll runs.
            if ((dirtyFlags & 0x200001L) != 0) {
                if (viewModel != null) {
                    if (this.mButtonClickAction == null) {
                        this.mButtonClickAction = new BonusOverviewBinding.RefreshAction();
                    }
                    buttonClickCallback = this.mButtonClickAction.bind(viewModel);
                    value = viewModel.getBonusTermsLink();
                }
            }
            // helpActionIfEnabled comes from getHelpButton and is tracked by bit 0x8, separate
            // from helpAction (bit 0x10) read below.
            if ((dirtyFlags & 0x200009L) != 0) {
                if (viewModel != null) {
                    helpActionIfEnabled = viewModel.getHelpButton();
                }
            }
            if ((dirtyFlags & 0x200011L) != 0) {
                if (viewModel != null) {
                    helpAction = viewModel.getHelpAction();
                }
            }
            if ((dirtyFlags & 0x200801L) != 0) {
                if (viewModel != null) {
                    partnerBonusBalance = viewModel.getPartnerBonusBalance();
                }
            }
            // Bit 0x4 is BR.systemUiAppearance, which feeds the toolbar appearance.
            if ((dirtyFlags & 0x200005L) != 0) {
                if (viewModel != null) {
                    systemUiAppearance = viewModel.getSystemUiAppearance();
                }
            }
            if ((dirtyFlags & 0x200201L) != 0) {
                if (viewModel != null) {
                    expiringBalance = viewModel.getExpiringBalance();
                }
            }
            // Bit 0x80 is BR.bonusBalance, which feeds balanceText.
            if ((dirtyFlags & 0x200081L) != 0) {
                if (viewModel != null) {
                    bonusBalance = viewModel.getBonusBalance();
                }
            }
            if ((dirtyFlags & 0x201001L) != 0) {
                if (viewModel != null) {
                    isBonusProgressViewEnabled = viewModel.isBonusProgressViewFlagEnabled();
                }
            }
            if ((dirtyFlags & 0x204001L) != 0) {
                if (viewModel != null) {
                    isBonusInProgress = viewModel.isBonusInProgress();
                }
            }
            // Bit 0x2 is BR.showToolbar, which controls the toolbar's visibility.
            if ((dirtyFlags & 0x200003L) != 0) {
                if (viewModel != null) {
                    showToolbar = viewModel.getShowToolbar();
                }
            }
            if ((dirtyFlags & 0x200101L) != 0) {
                if (viewModel != null) {
                    hasExpiringBalance = viewModel.isExpiringBalanceVisible();
                }
            }
            if ((dirtyFlags & 0x210001L) != 0) {
                if (viewModel != null) {
                    byCategoryItems = viewModel.getByCategoryItems();
                }
            }
            // Bit 0x40 is BR.readyToShow, which gates mScrollView's visibility.
            if ((dirtyFlags & 0x200041L) != 0) {
                if (viewModel != null) {
                    isReadyToShow = viewModel.isReadyToShow();
                }
            }
            // Bit 0x20 is BR.errorContent, which is passed to the empty state view.
            if ((dirtyFlags & 0x200021L) != 0) {
                if (viewModel != null) {
                    errorContent = viewModel.getErrorContent();
                }
            }
            if ((dirtyFlags & 0x220001L) != 0) {
                if (viewModel != null) {
                    totalBonusAmount = viewModel.getTotalBonusAmount();
                }
            }
            if ((dirtyFlags & 0x208001L) != 0) {
                if (viewModel != null) {
                    monthsWithBonusLabel = viewModel.getMonthsWithBonusString();
                }
            }
            // 0x300001 pairs bit 0x100000 (BR.inProgress) with the full-refresh and model bits; it
            // drives mBubbleLoadView's visibility.
            if ((dirtyFlags & 0x300001L) != 0) {
                if (viewModel != null) {
                    isInProgress = viewModel.isInProgress();
                }
            }
            if ((dirtyFlags & 0x202001L) != 0) {
                if (viewModel != null) {
                    bonusProgress = viewModel.getBonusProgress();
                }
            }
        }
        // Each view is written only under the same mask used to read its value above, so a partial
        // pass never pushes a default into a view whose property did not change.
        if ((dirtyFlags & 0x220001L) != 0) {
            ViewAdaptersKt.setMoneyAmount(this.amountText, totalBonusAmount, null);
        }
        if ((dirtyFlags & 0x200081L) != 0) {
            ViewAdaptersKt.setMoneyAmount(this.balanceText, bonusBalance, null);
        }
        if ((dirtyFlags & 0x200101L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.headerLayout, hasExpiringBalance);
        }
        if ((dirtyFlags & 0x208001L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.countText, monthsWithBonusLabel);
        }
        // One-time setup, only on the pass after invalidateAll()
        if ((dirtyFlags & 0x200000L) != 0) {
            this.progressMember.setOnClickListener(this.mClickListener3);
            // The adapters are installed once, before setItems runs later in the same pass, so all
            // list updates go to these adapter instances.
            this.membersList.setAdapter(CategoryListAdapter.create());
            this.summaryList.setAdapter(BonusMonthListAdapter.create());
            this.mLinkButton.setOnClickListener(this.mClickListener1);
            this.summaryView.setOnClickListener(this.mClickListener2);
            // The icon and text come from fixed resources rather than from the model, so they are
            // set only on a full refresh.
            this.summaryView.setIcon(AppCompatResources.getDrawable(this.summaryView.getContext(),
                    R.drawable.ic_bonus_summary));
            this.summaryView.setText(this.summaryView.getResources().getString(
                    R.string.bonus_summary_text));
        }
        // progressMember takes its visibility, progress data and loading state from three separate
        // bits (0x1000, 0x2000 and 0x4000), so each can change without rebinding the others.
        if ((dirtyFlags & 0x201001L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.progressMember, isBonusProgressViewEnabled);
        }
        if ((dirtyFlags & 0x202001L) != 0) {
            BonusProgressBinder.bindBonusProgress(this.progressMember, bonusProgress);
        }
        if ((dirtyFlags & 0x204001L) != 0) {
            BonusProgressBinder.setLoadingState(this.progressMember, isBonusInProgress);
        }
        if ((dirtyFlags & 0x210001L) != 0) {
            RecyclerViewExtensionsKt.setItems(this.membersList, byCategoryItems);
        }
        if ((dirtyFlags & 0x2c0001L) != 0) {
            RecyclerViewExtensionsKt.setItemsAndScrollTo(this.summaryList, byMonthItems, byMonthGraphPosition);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.mBubbleLoadView, isInProgress);
        }
        // The error content and the retry callback below are applied in separate blocks, because
        // the callback changes only with the model.
        if ((dirtyFlags & 0x200021L) != 0) {
            EmptyStateViewExtensionsKt.bindErrorContent(this.mEmptyState, errorContent);
        }
        // With a null model, both the button callback and the back icon receive null.
        if ((dirtyFlags & 0x200001L) != 0) {
            this.mEmptyState.setOnButtonClick(buttonClickCallback);
            this.toolbar.setBackIcon(value);
        }
        if ((dirtyFlags & 0x200041L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.mScrollView, isReadyToShow);
        }
        if ((dirtyFlags & 0x200201L) != 0) {
            this.mExpiryView.setExpiringBalance(expiringBalance);
        }
        // summaryView's visibility follows bit 0x400, while its balance follows bit 0x800.
        if ((dirtyFlags & 0x200401L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.summaryView, hasPartnerBonusBalance);
        }
        if ((dirtyFlags & 0x200801L) != 0) {
            this.summaryView.setBalance(partnerBonusBalance);
        }
        if ((dirtyFlags & 0x200003L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.toolbar, showToolbar);
        }
        if ((dirtyFlags & 0x200005L) != 0) {
            this.toolbar.setAppearance(systemUiAppearance);
        }
        // helpAction from getHelpAction becomes the toolbar's close action.
        if ((dirtyFlags & 0x200011L) != 0) {
            this.toolbar.setOnCloseAction(helpAction);
        }
        // configureBackButton receives null as its second argument and the getHelpButton function
        // as its third.
        if ((dirtyFlags & 0x200009L) != 0) {
            ToolbarBackActionKt.configureBackButton(this.toolbar, null, helpActionIfEnabled);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BonusOverviewViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMoreDetailsClick();
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBonusShopClick();
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPartnersListClick();
                }
                return;
            default:
        }
    }

    /**
     * Wraps the model's onReloadClick as a Kotlin Function0 so it can be handed to the empty
     * state's button. One instance per binding is rebound to the current model.
     */
    public static class RefreshAction implements Function0<Unit> {
        private BonusOverviewViewModel value;

        @Override
        public Unit invoke() {
            // Calls whichever model bind stored last; the Unit result is returned as null.
            this.value.onReloadClick();
            return null;
        }

        /**
         * Stores the model and returns this, or returns null for a null model so the receiving
         * view gets no callback at all.
         */
        public BonusOverviewBinding.RefreshAction bind(BonusOverviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

/*
 * Binds one ShoppingListItemModel to a shopping item row and keeps it in step with three of the
 * model's observable fields. setViewModel registers the model as local field 0, so changes to
 * checked, note or swiped arrive through onFieldChange and set their own bits in mDirtyFlags;
 * setViewModel and invalidateAll set further bits. executeBindings takes the bits under the lock
 * and refreshes only the view groups those bits affect. Four click listeners, attached on
 * invalidation, route taps on the checkbox, offer label, container and priceText view to the
 * model.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.listitems.ShoppingListItemModel;
import app.model.color.DrawableResource;
import callback.ItemClickListener;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.shoppinglist.AmountSwitcherView;
import com.ixtafen.shoppinglist.OfferLabel;
import com.ixtafen.shoppinglist.OfferLabelView;

import shoppinglist.ActionIds;
import shoppinglist.AmountSwitcherViewKt;
import shoppinglist.StateConfig;

public class ShoppingItemBinding2 extends ShoppingListItemBinding implements ItemClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ActionIds.barrierTop, 10);
        // The two barriers have ids, not binding tags, so they are mapped by id into slots 10 and
        // 11 and skip the tag clearing below.
        sViewsWithIds.put(ActionIds.barrierBottom, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ShoppingItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 root layout, 1 amount switcher, 2 iconView, 3 container, 4 titleText, 5
        // subtitleText, 6 offerLabel, 7 arrowIcon, 8 priceText, 9 checkBox, and 10 and 11 the
        // barriers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShoppingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (Barrier) bindings[10]
            , (AmountSwitcherView) bindings[1]
            , (CheckBox) bindings[9]
            , (ImageView) bindings[2]
            , (OfferLabelView) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (Barrier) bindings[11]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            );
        this.amountSwitcher.setTag(null);
        this.checkBox.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offerLabel.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.priceText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new ItemClickListener(this, 4); // 4 is sourceAction checkBox
        mCallback2 = new ItemClickListener(this, 2); // 2 is sourceAction offerLabel
        mCallback3 = new ItemClickListener(this, 3); // 3 is sourceAction removeText
        mCallback1 = new ItemClickListener(this, 1); // 1 is sourceAction offerLayout
        // Replaces the all-ones initial value with the invalidateAll bit, so the first pass binds
        // every view and attaches all four listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone drives every block: 0x8 & 0x9 and 0x8 & 0xf are both non-zero, so
                // assigning it triggers a full refresh.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; changes reported for any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((ShoppingListItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its dirty bit and returns true so the base class schedules a
     * rebind; unknown property ids return false and cause no work. checked shares bit 0x1 with the
     * model itself, so a check change redraws the whole row, while note (0x2) and swiped (0x4)
     * reach only the amount switcher.
     */
    private boolean onFieldChange(ShoppingListItemModel ViewModel, int fieldId) {
        if (fieldId == StateConfig.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == StateConfig.note) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == StateConfig.swiped) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (StateConfig.viewModel == variableId) {
            setViewModel((ShoppingListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListItemModel ViewModel) {
        // Moves the property listener from the previous model to this one before storing it, so
        // changes on a replaced model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes everything except the listeners, which depend only on 0x8.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps bits set by a field change during this
        // pass for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        ShoppingListItemModel ViewModel = this.viewModel;
        boolean viewModelIconVisible = false;
        boolean viewModelChecked = false;
        int viewModelTitleTextColor = 0;
        OfferLabel viewModelOfferLabel = null;
        DrawableResource viewModelIcon = null;
        boolean viewModelDisplayTextVisible = false;
        java.lang.String viewModelName = null;
        int viewModelMaxLines = 0;
        boolean viewModelRemoveVisible = false;
        boolean viewModelCheckBoxHidden = false;
        boolean viewModelAmountHidden = false;
        java.lang.String viewModelCategoryIconUrl = null;
        boolean viewModelOfferVisible = false;
        boolean viewModelCategoryIconVisible = false;
        TextResource viewModelDisplayText = null;
        boolean viewModelNotChecked = false;
        boolean viewModelAmountVisible = false;
        boolean viewModelEnabled = false;
        int viewModelAmount = 0;
        boolean viewModelSwiped = false;

        // 0xf is any bit. The amount values are read on every change, while the rest are read only
        // for 0x9: a new model, a checked change or an invalidation. Example: a note change sets
        // 0x2, and 0x2 & 0x9 is 0, so only isEnabled, getAmount and isExpanded are read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (ViewModel != null) {
                    viewModelIconVisible = ViewModel.isSimpleOfferVisibleInTile();
                    viewModelChecked = ViewModel.isChecked();
                    viewModelTitleTextColor = ViewModel.getIconRes();
                    viewModelOfferLabel = ViewModel.getOfferLabel();
                    // The arrow icon's drawable comes from getSimpleOfferLabel(), and its
                    // visibility comes from isSimpleOfferVisibleInTile(), read above.
                    viewModelIcon = ViewModel.getSimpleOfferLabel();
                    viewModelDisplayTextVisible = ViewModel.showsText();
                    viewModelName = ViewModel.getName();
                    viewModelMaxLines = ViewModel.getViewType();
                    viewModelRemoveVisible = ViewModel.isNoteVisible();
                    viewModelCheckBoxHidden = ViewModel.isNoNote();
                    // isTileView() feeds two values: the amount switcher is shown when it is false
                    // and the category icon when it is true.
                    viewModelAmountHidden = ViewModel.isTileView();
                    viewModelCategoryIconUrl = ViewModel.getCategoryDisplayName();
                    viewModelOfferVisible = ViewModel.shouldShowOffer();
                    viewModelCategoryIconVisible = ViewModel.isTileView();
                    // subtitleText shows this text, and its visibility follows showsText().
                    viewModelDisplayText = ViewModel.buildSummaryText();
                }
                // These run even for a null model, so with no model the switcher gets true for
                // both visibility and enabled while the checkbox is unchecked.
                viewModelNotChecked = !viewModelChecked;
                viewModelAmountVisible = !viewModelAmountHidden;
            }
            // With a null model these stay false, 0 and false, and bindAmount still receives the
            // null model.
            if (ViewModel != null) {
                viewModelEnabled = ViewModel.isEnabled();
                viewModelAmount = ViewModel.getAmount();
                viewModelSwiped = ViewModel.isExpanded();
            }
        }
        // Only bit 0x1 or 0x8 reaches this group. The same isChecked value sets the checkbox,
        // strikes through the title, and, negated, enables the amount switcher.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewAdaptersKt.setVisibleIf(this.amountSwitcher, viewModelAmountVisible);
            AmountSwitcherViewKt.bindEnabled(this.amountSwitcher, viewModelNotChecked);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
            // The checkbox uses setInvisibleIf driven by isNoNote(), unlike the other views here,
            // which use setVisibleIf.
            ViewAdaptersKt.setInvisibleIf(this.checkBox, viewModelCheckBoxHidden);
            ViewAdaptersKt.setVisibleIf(this.iconView, viewModelCategoryIconVisible);
            // The category icon image loads from getCategoryDisplayName().
            ImageViewExtensionsKt.loadImage(this.iconView, viewModelCategoryIconUrl, null, null, 0.0F, 0, false, false, null, null, null);
            ViewAdaptersKt.setVisibleIf(this.offerLabel, viewModelOfferVisible);
            this.offerLabel.setLabel(viewModelOfferLabel);
            // Maximum lines come from getViewType(); with no model this is 0.
            this.titleText.setMaxLines(viewModelMaxLines);
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
            ViewAdaptersKt.setStrikeThrough(this.titleText, viewModelChecked);
            // The text colour resource comes from getIconRes(); with no model this is 0.
            ViewAdaptersKt.setTextColorRes(this.titleText, viewModelTitleTextColor);
            ViewAdaptersKt.setTextResource(this.subtitleText, viewModelDisplayText);
            ViewAdaptersKt.setVisibleIf(this.subtitleText, viewModelDisplayTextVisible);
            ViewAdaptersKt.setImageDrawableResource(this.arrowIcon, viewModelIcon);
            ViewAdaptersKt.setVisibleIf(this.arrowIcon, viewModelIconVisible);
            // priceText visibility follows isNoteVisible(); its click goes to notifyUndoClick.
            ViewAdaptersKt.setVisibleIf(this.priceText, viewModelRemoveVisible);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on any bit, so a note or swiped change ends here without touching the other
            // views.
            AmountSwitcherViewKt.bindAmount(this.amountSwitcher, ViewModel, viewModelAmount, viewModelEnabled, viewModelSwiped);
        }
        // The listeners and the underline never depend on the model, so they are set only on
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkBox.setOnClickListener(mCallback4);
            this.offerLabel.setOnClickListener(mCallback2);
            this.container.setOnClickListener(mCallback1);
            this.priceText.setOnClickListener(mCallback3);
            ViewAdaptersKt.setUnderline(this.priceText, true);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each ItemClickListener was built with: 1 container, 2 offer
        // label, 3 priceText, 4 checkBox; other ids do nothing. Each case reads the model at click
        // time and skips the call when none is set.
        switch(sourceId) {
            case 1: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ShoppingListItemModel ViewModel = viewModel;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.notifyItemClick();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ShoppingListItemModel ViewModel = viewModel;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.notifyOfferClick();
                }
                break;
            }
            case 3: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ShoppingListItemModel ViewModel = viewModel;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.notifyUndoClick();
                }
                break;
            }
            case 4: {
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                ShoppingListItemModel ViewModel = viewModel;


                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    ViewModel.notifyItemChecked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel, viewModel.checked
        flag 1 (0x2L): viewModel.note
        flag 2 (0x4L): viewModel.swiped
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}

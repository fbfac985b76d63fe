/*
 * Binds a BonusMonthItem to one month row: the bonus amount to the money view, the percentage to
 * the image alpha and the month-year text to the title. setViewModel stores the item and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings clears both bits and, if either was set, reads
 * all three values and pushes them to the views. The item is never registered for observation, so
 * changes inside it show only after another setViewModel or invalidateAll.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import app.list.items.BonusMonthItem;
import app.money.Amount;
import bonusmodule.BR;
import bonusmodule.BindingAdapters;
import bonusmodule.BonusViewIds;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.MoneyTextView;

public class ProgressMoneyItemBindingImpl extends ProgressMoneyItemBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings place the view with id contentLayout in slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(BonusViewIds.contentLayout, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ProgressMoneyItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, title 1, image 2, money 3 and content layout 4, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProgressMoneyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MoneyTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[1]
            );
        this.moneyView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the item is never registered and so no field change can arrive.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean true_;
        if (BR.viewModel == variableId) {
            setViewModel((BonusMonthItem) variable);
            true_ = true;
        } else {
            true_ = false;
        }
        return true_;
    }

    public void setViewModel(BonusMonthItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BonusMonthItem viewModel = mViewModel;
        float viewModelPercentage = 0f;
        TextResource viewModelMonthYearText = null;
        Amount viewModelBonus = null;
        // 0x3 covers a new item (0x1) and a full rebind (0x2); for example, after setViewModel
        // only 0x1 is set, which still refreshes all three views.
        long viewModelValue = dirtyFlags & 0x3L;
        if (viewModelValue != 0) {
            // With a null item the amount and the text stay null and the alpha stays 0f, and those
            // values are still pushed to the views below.
            if (viewModel != null) {
                viewModelPercentage = viewModel.getPercentage();
                viewModelMonthYearText = viewModel.getMonthYearText();
                viewModelBonus = viewModel.getBonus();
            }
        }
        if (viewModelValue != 0) {
            ViewAdaptersKt.setMoneyAmount(this.moneyView, viewModelBonus, null);
            BindingAdapters.setImageAlpha(this.imageView, viewModelPercentage);
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelMonthYearText);
        }
    }
}

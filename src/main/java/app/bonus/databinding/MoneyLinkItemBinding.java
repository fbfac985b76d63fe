/*
 * Binds a BalanceItem to a row of four views: a money amount and a title inherited from
 * MoneyTextItemBinding, plus a LinkButton owned here. Setting the item marks a dirty bit and
 * requests a rebind, and executeBindings then copies the balance, formatter, subtitle and button
 * text into the views. A click on the link button goes through a ClickHandler that wraps this
 * binding, and onLinkClick runs the item's action if one is set. executeBindings reads and clears
 * the dirty bits in one synchronized step, so a bit set after the read stays for the next pass.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;

import app.earnings.listitems.BalanceItem;
import app.binding2.ViewAdaptersKt;
import bonus.BR;
import callback.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.money.Amount;

public class MoneyLinkItemBinding extends MoneyTextItemBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final LinkButton linkButton;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation; the constructor's
     * invalidateAll replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public MoneyLinkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into an array of four, which the private
        // constructor casts by position: 0 root, 1 money, 2 title, 3 link button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoneyLinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MoneyTextView) bindings[1], (TextView) bindings[2]);
        moneyView.setTag(null);
        titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        linkButton = (LinkButton) bindings[3];
        linkButton.setTag(null);
        // Built once here and attached only on a full invalidation in executeBindings, so the same
        // listener instance serves every item bound later.
        clickListener = new ClickHandler(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object dataGroup, int sourceId) {
        // No observable fields are registered, since localFieldCount is 0, so changes inside a
        // BalanceItem do not trigger a rebind; only setViewModel does.
        return false;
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((BalanceItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BalanceItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BalanceItem balanceItem = mViewModel;

        TextResource subtitle = null;
        TextResource buttonText = null;
        Amount balance = null;
        Function1<CharSequence, CharSequence> formatter = null;
        // Mask 3 covers both the model bit and the invalidation bit. With a null item every value
        // stays null, and those nulls are still passed to the view adapters.
        if ((dirtyFlags & 3) != 0) { // dirty
            if (balanceItem != null) {
                formatter = balanceItem.getFormatter();
                balance = balanceItem.getBalance();
                subtitle = balanceItem.getSubtitle();
                buttonText = balanceItem.getButtonText();
            }
        }
        if ((dirtyFlags & 3) != 0) { // dirty
            ViewAdaptersKt.setMoneyAmount(moneyView, balance, formatter);
            ViewAdaptersKt.setTextResourceSpannable(titleView, subtitle);
            ViewAdaptersKt.setTextResourceSpannable(linkButton, buttonText);
        }
        // Only bit 2 attaches the listener: after setViewModel alone the flags are 1, and 1 & 2 is
        // 0, so the texts are rebound but the listener is not set again.
        if ((dirtyFlags & 2) != 0) { // dirty
            linkButton.setOnClickListener(clickListener);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Reads the item at click time, not at bind time, so a later setViewModel changes which action
     * runs; a null item or a null action makes the click do nothing. The index and view arguments
     * are not used.
     */
    @Override
    public final void onLinkClick(int index, View view) {
        BalanceItem viewModel = this.mViewModel;

        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            Function0<Unit> onActionClick = viewModel.getOnActionClick();
            if (onActionClick != null) {
                onActionClick.invoke();
            }
        }
    }
}

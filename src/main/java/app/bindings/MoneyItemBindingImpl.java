/*
 * Binds a CouponAmountItem to the money-item views. setViewModel stores the item, sets a dirty bit
 * and asks for a rebind; executeBindings later writes the item's amount into amountView and its
 * date text into titleView. In the 64-bit dirty mask, bit 1 means the view model was replaced and
 * bit 2 means a full refresh, which is also the only case that attaches the click listener. Taps
 * on actionButton reach onClick through a ClickHandler and run the item's about-click callback
 * when one is present.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ViewAdaptersKt;
import app.coupon.list.CouponAmountItem;
import app.money.Amount;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import callback.ClickHandler;

public class MoneyItemBindingImpl extends MoneyItemBinding implements ClickHandler.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once in the constructor, but attached to actionButton only when a full refresh runs.
     */
    private final View.OnClickListener mClickListener;
    /**
     * Guarded by this object's monitor because setters may run while executeBindings reads and
     * clears it.
     */
    private long mDirtyFlags;

    private final ConstraintLayout mRootLayout;

    public MoneyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the 4 tagged views into an array indexed by binding tag;
        // sViewsWithIds is null because no view is found by id alone.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the mask rather than ORing it, so a pending bit 1 is dropped. Bit 2
            // lies inside the 3 mask, so the item's values are still applied.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so edits inside the item never trigger a rebind;
        // only another setViewModel does.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (327 == i) {
            setViewModel((CouponAmountItem) obj);
            return true;
        }
        return false;
    }

    @Override // callback.ClickHandler.ClickListener
    public final void onClick(int i, View view) {
        Function0<Unit> onAboutClick;
        CouponAmountItem couponAmountItem = this.viewModel;
        // onClick ignores its int argument. A null item or a null callback makes the tap a no-op.
        if (couponAmountItem != null && (onAboutClick = couponAmountItem.getOnAboutClick()) != null) {
            Unit unitInvoke = onAboutClick.invoke();
        }
    }

    public void setViewModel(CouponAmountItem couponAmountItem) {
        this.viewModel = couponAmountItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Snapshot and clear happen under the lock, so a concurrent setViewModel sets bits for
            // the next pass instead of having them wiped.
            this.mDirtyFlags = 0L;
        }
        TextResource textResource2 = null;
        CouponAmountItem couponAmountItem = this.viewModel;
        long j2 = j & 3;
        Amount amount = null;
        // With a null item both values stay null and are still pushed, which clears the views.
        // Example: the mask is 2 after construction, and 2 & 3 = 2, so the views are written and
        // the listener is attached.
        if (j2 != 0 && couponAmountItem != null) {
            textResource2 = couponAmountItem.getDateText();
            amount = couponAmountItem.getAmount();
        }
        if ((j & 2) != 0) {
            this.actionButton.setOnClickListener(this.mClickListener);
        }
        if (j2 != 0) {
            ViewAdaptersKt.setMoneyAmount(this.amountView, amount, null);
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, textResource2);
        }
    }

    private MoneyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] objArr) {
        super(bindingComponent, view, 0, (LinkButton) objArr[3], (MoneyTextView) objArr[2], (TextView) objArr[1]);
        // All bits are set here until invalidateAll, at the end of the constructor, narrows the
        // mask to 2.
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.amountView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        this.mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}

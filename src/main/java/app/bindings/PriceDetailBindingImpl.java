/*
 * Binds a CashEarningsItem to the price-detail views. setViewModel stores the item, sets dirty bit
 * 1 and requests a rebind; executeBindings then copies the title resource into titleView and the
 * percent text into subtitleView. Bit 2 marks a full refresh, the only case in which the click
 * listener is attached to actionButton. Taps go through a ClickHandler to onClick, which runs the
 * item's about-click callback if both the item and the callback exist.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ViewAdaptersKt;
import app.items.CashEarningsItem;
import app.navigation3.ViewIds;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LinkButton;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import callback.ClickHandler;

public class PriceDetailBindingImpl extends PriceDetailBinding implements ClickHandler.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to slot 4 of the binding array, so mapBindings can find priceView, which
     * carries no binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags;

    private final ConstraintLayout mRootLayout;

    static {
        // The static initializer fills this map before any instance is built.
        sViewsWithIds.put(ViewIds.PRICE_VIEW, 4);
    }

    public PriceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The array has 5 slots: slots 0 to 3 come from binding tags and slot 4 from the id
        // lookup.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5,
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
            // This assigns the mask instead of ORing it. Bit 2 is inside the 3 mask, so replacing
            // a pending bit 1 still re-reads the item.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so edits inside the item show only after another setViewModel.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (327 == i) {
            setViewModel((CashEarningsItem) obj);
            return true;
        }
        return false;
    }

    @Override // callback.ClickHandler.ClickListener
    public final void onClick(int i, View view) {
        Function0<Unit> onAboutClick;
        CashEarningsItem cashEarningsItem = this.viewModel;
        // The int argument is ignored. With no item or no callback, the tap does nothing.
        if (cashEarningsItem != null && (onAboutClick = cashEarningsItem.getOnAboutClick()) != null) {
            Unit unitInvoke = onAboutClick.invoke();
        }
    }

    public void setViewModel(CashEarningsItem cashEarningsItem) {
        this.viewModel = cashEarningsItem;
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
            // The mask is cleared inside the lock, so bits a concurrent setter sets during this
            // pass survive for the next one.
            this.mDirtyFlags = 0L;
        }
        TextResource textResource2 = null;
        CashEarningsItem cashEarningsItem = this.viewModel;
        long j2 = j & 3;
        TextResource percentText = null;
        // A null item leaves both texts null, and they are still written, which blanks both views.
        if (j2 != 0 && cashEarningsItem != null) {
            textResource2 = cashEarningsItem.getTitleResource();
            percentText = cashEarningsItem.getPercentText();
        }
        // Example: right after construction the mask is 2, so 2 & 2 attaches the listener and 2 &
        // 3 writes the texts. A later setViewModel gives mask 1, which rewrites the texts only.
        if ((j & 2) != 0) {
            this.actionButton.setOnClickListener(this.mClickListener);
        }
        if (j2 != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, textResource2);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, percentText);
        }
    }

    private PriceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] objArr) {
        // priceView comes from slot 4, which is filled by id, so unlike the tagged views its tag
        // is not cleared below and it receives no binding.
        super(bindingComponent, view, 0, (LinkButton) objArr[3], (TextView) objArr[2], (TextView) objArr[1], (TextView) objArr[4]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        this.mClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}

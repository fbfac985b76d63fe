/*
 * Binds a title TextResource and an Amount to a row of three mapped views. setTitle sets bit 0x1,
 * setAmount sets 0x2 and invalidateAll sets 0x4. executeBindings takes and clears the bits, then
 * refreshes the title when the bits overlap 0x5 and the money view when they overlap 0x6. Neither
 * value is observed, so each change has to go through its setter to reach the views.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.money.Amount;
import bonusmodule.BR;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.MoneyTextView;

public class TextResourceMoneyBinding extends TextResourceItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final ImageView imageView;
    
    private final TextView titleView;
    
    private final MoneyTextView moneyView;

    private long dirtyFlags = -1L;

    public TextResourceMoneyBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Three slots in root order: image 0, title 1 and money 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private TextResourceMoneyBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.moneyView = (MoneyTextView) bindings[2];
        this.moneyView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts BR.title and BR.amount and returns true for either; any other id returns false
        // and changes nothing.
        boolean true_;
        if (BR.title == variableId) {
            setTitle((TextResource) variable);
        }
        else if (BR.amount == variableId) {
            setAmount((Amount) variable);
        }
        else {
            true_ = false;
            return true_;
        }
        true_ = true;
        return true_;
    }

    @Override
    public void setAmount(Amount Amount) {
        this.amount = Amount;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.amount);
        super.requestRebind();
    }
    @Override
    public void setTitle(TextResource Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock means setter calls made during binding mark the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextResource title = this.title;
        Amount amount = this.amount;
        long bindingFlags = dirtyFlags;
        long amountValue = dirtyFlags & 0x6L;
        // Separate bits keep updates narrow: setAmount alone gives 0x2, which matches 0x6 but not
        // 0x5, so only the money view is redrawn, while a full rebind (0x4) matches both masks.
        if ((bindingFlags & 0x5L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, title);
        }
        if (amountValue != 0) {
            ViewAdaptersKt.setMoneyAmount(this.moneyView, amount, null);
        }
    }
}

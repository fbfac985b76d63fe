/*
 * Declares the view handles and the CouponAmountItem slot for the money-item layout, and inflates
 * that layout through the data-binding library; the concrete subclass fills the handles and pushes
 * item values into them.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.coupon.list.CouponAmountItem;
import app.navigation3.LayoutIds;

import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class MoneyItemBinding extends androidx.databinding.ViewDataBinding {
    public final LinkButton actionButton;
    public final MoneyTextView amountView;

    protected CouponAmountItem viewModel;

    public final TextView titleView;

    protected MoneyItemBinding(Object obj, View view, int i, LinkButton linkButton,
            MoneyTextView moneyTextView, TextView textView) {
        super(obj, view, i);
        this.actionButton = linkButton;
        this.amountView = moneyTextView;
        this.titleView = textView;
    }

    /**
     * z goes to the inflater as the attach-to-root flag, and the result is cast to this type, so
     * the layout id must map to a binding of this class.
     */
    @Deprecated
    public static MoneyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
            Object obj) {
        return (MoneyItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater,
                LayoutIds.MONEY_ITEM, viewGroup, z, obj);
    }

    /**
     * Uses the library's default binding component, so callers need not supply one.
     */
    public static MoneyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

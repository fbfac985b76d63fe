/*
 * Declares the view handles and the CashEarningsItem slot for the price-detail layout, and
 * inflates that layout through the data-binding library for the concrete subclass to fill.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.items.CashEarningsItem;
import app.navigation3.LayoutIds;

import com.ixtafen.core.ui.LinkButton;

public abstract class PriceDetailBinding extends androidx.databinding.ViewDataBinding {
    public final LinkButton actionButton;

    protected CashEarningsItem viewModel;

    public final TextView priceView;
    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * Argument order differs from field order: the second, third and fourth views become the
     * title, subtitle and price views.
     */
    protected PriceDetailBinding(Object obj, View view, int i, LinkButton linkButton,
            TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.actionButton = linkButton;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
    }

    /**
     * z goes to the inflater as the attach-to-root flag, and the result is cast to this type, so
     * the layout id must map to a binding of this class.
     */
    @Deprecated
    public static PriceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
            Object obj) {
        return (PriceDetailBinding) androidx.databinding.ViewDataBinding.inflateInternal(layoutInflater,
                LayoutIds.PRICE_DETAIL, viewGroup, z, obj);
    }

    /**
     * Uses the library's default binding component.
     */
    public static PriceDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Abstract binding for a money row with a MoneyTextView and a title TextView, holding a
 * BalanceItem as its view model. Both inflate overloads end in inflateInternal with
 * BonusBindingIds.moneyTextItem and cast the result to this type.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.earnings.listitems.BalanceItem;
import bonusmodule.BonusBindingIds;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class MoneyTextItemBinding extends ViewDataBinding {
    public final MoneyTextView moneyView;
    public final TextView titleView;
    protected BalanceItem mViewModel;

    protected MoneyTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MoneyTextView moneyView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moneyView = moneyView;
        this.titleView = titleView;
    }

    public static MoneyTextItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers without a custom binding
        // component can use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoneyTextItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (MoneyTextItemBinding)inflateInternal(inflater, BonusBindingIds.moneyTextItem, root, attachToRoot, _bindingComponent);
    }

}

/*
 * Abstract binding for a bonus-expiry list layout that holds a title TextView and two
 * BonusExpiryItemView rows. The three-argument inflate passes DataBindingUtil's default component
 * to the four-argument one. That overload calls inflateInternal with
 * BonusBindingIds.bonusExpiryList and casts the result to this type.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bonusmodule.BonusBindingIds;
import com.ixtafen.bonus.view.BonusExpiryItemView;

public abstract class BonusExpiryListBinding extends ViewDataBinding {
    public final TextView titleView;
    public final BonusExpiryItemView firstExpiryItem;
    public final BonusExpiryItemView secondExpiryItem;

    protected BonusExpiryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, BonusExpiryItemView firstExpiryItem,
        BonusExpiryItemView secondExpiryItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstExpiryItem = firstExpiryItem;
        this.secondExpiryItem = secondExpiryItem;
    }

    public static BonusExpiryListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BonusExpiryListBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast relies on inflateInternal returning a binding of this type for the
        // bonusExpiryList id; any other binding type would fail here with a ClassCastException.
        return (BonusExpiryListBinding)inflateInternal(inflater, BonusBindingIds.bonusExpiryList, root, attachToRoot, _bindingComponent);
    }

}

/*
 * Abstract binding for a row with a TextResource title and an Amount; it has no public view fields
 * and leaves setTitle and setAmount to subclasses such as TextResourceMoneyBinding. The inflate
 * overloads create the layout through inflateInternal with BonusBindingIds.textResourceItem, and
 * the three-argument overload passes the default binding component.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.money.Amount;
import bonusmodule.BonusBindingIds;
import com.ixtafen.core.resources.TextResource;

public abstract class TextResourceItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass setters and read back when the subclass binds.
     */
    protected TextResource title;
    protected Amount amount;

    protected TextResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static TextResourceItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextResourceItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (TextResourceItemBinding)inflateInternal(inflater, BonusBindingIds.textResourceItem, root, attachToRoot, _bindingComponent);
    }

    public abstract void setAmount(Amount amount);

    public abstract void setTitle(TextResource title);

}

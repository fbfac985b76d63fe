/*
 * Abstract binding for a month bonus row made of a money amount, an image, a content layout and a
 * title, with a BonusMonthItem as its view model. ProgressMoneyItemBindingImpl fills these fields
 * from its mapped views and binds the item. The static inflate overloads create the layout through
 * inflateInternal with BonusBindingIds.progressMoneyItem, and the three-argument overload passes
 * the default binding component.
 */
package app.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.list.items.BonusMonthItem;
import bonusmodule.BonusBindingIds;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class ProgressMoneyItemBinding extends ViewDataBinding {
    public final MoneyTextView moneyView;
    public final ImageView imageView;
    /**
     * The implementation finds this view by its view id in slot 4 and, unlike the other three,
     * never clears its tag or binds data to it.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    protected BonusMonthItem mViewModel;

    protected ProgressMoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MoneyTextView moneyView, ImageView imageView, ConstraintLayout contentLayout,
        TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moneyView = moneyView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    public static ProgressMoneyItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressMoneyItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (ProgressMoneyItemBinding)inflateInternal(inflater, BonusBindingIds.progressMoneyItem, root, attachToRoot, _bindingComponent);
    }

}

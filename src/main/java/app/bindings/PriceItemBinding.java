/*
 * Abstract binding for the price_item layout with a money amount view, a label and a YearItem
 * model slot. The inflate overloads inflate LayoutIds.price_item, the shorter one supplying
 * DataBindingUtil's default component, and cast the result to this type.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.MoneyTextView;

import app.items.YearItem;
import app.navigation3.LayoutIds;

public abstract class PriceItemBinding extends androidx.databinding.ViewDataBinding {

  protected YearItem mModel;

  public final MoneyTextView amountView;

  public final TextView labelView;

  protected PriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoneyTextView amountView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.labelView = labelView;
  }

  public static PriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ((PriceItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.price_item, root, attachToRoot, component));
  }
}

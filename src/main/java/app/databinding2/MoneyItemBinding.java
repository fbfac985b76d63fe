/*
 * Abstract data binding for one payment option row. It holds public final references to the card,
 * icon, title, subtitle, amount, checkbox, arrow and barrier views, plus the bound
 * PaymentOptionItem. The static inflate methods build the binding for the layout id
 * PaymentBindingIds.paymentOptionItem through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.MoneyTextView;

import app.payment.PaymentBindingIds;
import payment.options.PaymentOptionItem;

public abstract class MoneyItemBinding extends ViewDataBinding {
  public final AppCompatImageView arrowView;

  public final MoneyTextView amountView;

  public final Barrier barrier;

  public final CheckBox checkBox;

  public final CardView cardView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  protected PaymentOptionItem viewModel;

  /**
   * Views are assigned only here and in this parameter order, so a subclass must pass them in
   * exactly this order.
   */
  protected MoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoneyTextView amountView, Barrier barrier, CheckBox checkBox, TextView titleView,
      AppCompatImageView arrowView, ImageView iconView, TextView subtitleView, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.arrowView = arrowView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.cardView = cardView;
  }

  public static MoneyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoneyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root serves as the parent for layout parameters and receives the inflated view only when
    // attachToRoot is true.
    return ViewDataBinding.<MoneyItemBinding>inflateInternal(inflater, PaymentBindingIds.paymentOptionItem, root, attachToRoot, component);
  }
}

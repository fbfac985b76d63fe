/*
 * Abstract data binding for the swipe-to-pay screen. It keeps public final references to the
 * toolbar, title, subtitle, chain logo, options list, total amount, swipe control and root layout.
 * The bound PaymentOptionsViewModel sits in a protected field for subclasses to read when binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.MoneyTextView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.payment.swipetopay.AndroidWrapperSwipeToPayView;
import com.ixtafen.stores.ui.ChainImageView;

import payment.options.PaymentOptionsViewModel;

public abstract class SwipeToPayBinding extends ViewDataBinding {
  public final MoneyTextView totalView;

  public final ChainImageView chainLogoView;

  public final AndroidWrapperSwipeToPayView swipeToPayView;

  public final RecyclerView itemsList;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleView;

  public final TextView titleView;

  public final ToolbarView toolbarView;

  protected PaymentOptionsViewModel viewModel;

  /**
   * Each view is stored exactly as passed, so a subclass must supply them in this parameter order;
   * the local field count goes to ViewDataBinding unchanged.
   */
  protected SwipeToPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MoneyTextView totalView, ChainImageView chainLogoView,
      AndroidWrapperSwipeToPayView swipeToPayView, RecyclerView itemsList,
      ConstraintLayout rootLayout, TextView subtitleView, TextView titleView,
      ToolbarView toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalView = totalView;
    this.chainLogoView = chainLogoView;
    this.swipeToPayView = swipeToPayView;
    this.itemsList = itemsList;
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.toolbarView = toolbarView;
  }
}

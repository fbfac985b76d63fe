/*
 * Holds the three text views and money view of a price tag layout plus the PriceTag model they
 * show. Containing bindings hand the model in through setPriceModel, which a concrete subclass
 * implements, and then run this binding's pending work.
 */
package app.ui.binding;

import android.view.View;

public abstract class CouponPriceTagBinding extends androidx.databinding.ViewDataBinding {

  protected app.campaign.PriceTag priceModel;
  public final com.ixtafen.core.ui.MoneyTextView moneyText;
  public final android.widget.TextView primaryText;
  public final android.widget.TextView secondaryText;
  public final android.widget.TextView tertiaryText;

  protected CouponPriceTagBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView primaryText
    , android.widget.TextView secondaryText
    , android.widget.TextView tertiaryText
    , com.ixtafen.core.ui.MoneyTextView moneyText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.moneyText = moneyText;
  }
    public abstract void setPriceModel(app.campaign.PriceTag priceModel);
}

/*
 * Holds two MoneyTextView references, amountText and feeText, and an AmountPreviewViewModel for a
 * binding subclass to use; the constructor forwards localFieldCount to ViewDataBinding and stores
 * both views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.amounts.AmountPreviewViewModel;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class MoneyPairBinding extends ViewDataBinding {
  public final MoneyTextView amountText;
  
  public final MoneyTextView feeText;
  
  protected AmountPreviewViewModel viewModel;
  
  protected MoneyPairBinding(Object bindingComponent, View root, int localFieldCount, MoneyTextView amountText, MoneyTextView feeText) {
    super(bindingComponent, root, localFieldCount);
    this.amountText = amountText;
    this.feeText = feeText;
  }
}

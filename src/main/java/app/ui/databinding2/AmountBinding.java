/*
 * Declares the view handles and the bindable view model for the amount row. A concrete subclass
 * maps the inflated views and passes them to this constructor, then implements setViewModel to
 * store the model and schedule a rebind.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.amount.BaseShoppingListItemActionsViewModel;
import com.ixtafen.shoppinglist.AmountSwitcherView;

public abstract class AmountBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final AmountSwitcherView amountSwitcher;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView;

  @Bindable
  protected BaseShoppingListItemActionsViewModel viewModel;

  protected AmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group group, AmountSwitcherView amountSwitcher, ImageView iconView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.group = group;
    this.amountSwitcher = amountSwitcher;
    this.iconView = iconView;
  }

  /**
   * Implementations must store the model, mark it dirty and request a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable BaseShoppingListItemActionsViewModel viewModel);
}

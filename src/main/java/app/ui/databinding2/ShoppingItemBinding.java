/*
 * Binds a shopping-list item actions model to the amount row. The setter registers the model for
 * change notifications, and each changed property sets its own dirty bit. executeBindings then
 * calls only the getters and updates only the views behind the set bits. Bit 0x1 is set by the
 * setter and by AWAITING_UPDATE, bits 0x2 to 0x10 by AMOUNT, CAN_SHOW_OPTIONS, AMOUNT_EDITABLE and
 * AMOUNT_LABEL, and 0x20 by invalidateAll. Icon taps call onDeleteClick and action-button taps
 * call submit.
 */
package app.ui.databinding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.amount.BaseShoppingListItemActionsViewModel;
import app.binding2.ViewAdaptersKt;
import callback.OnClickListener;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.shoppinglist.AmountSwitcherView;

public class ShoppingItemBinding extends AmountBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener clickListenerOne;
  private final View.OnClickListener clickListenerTwo;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public ShoppingItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five bindings: index 0 is the root layout, 1 the icon, 2 the amount switcher, 3 the group
    // and 4 the action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private ShoppingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives slot 0 to the observed view model.
    super(bindingComponent, root, 1
        , (Button) bindings[4]
        , (Group) bindings[3]
        , (AmountSwitcherView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.actionButton.setTag(null);
    this.group.setTag(null);
    this.amountSwitcher.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickListenerOne = new OnClickListener(this, 1);
    // In executeBindings, listener 1 goes to the icon and listener 2 to the action button; onClick
    // switches on these ids.
    clickListenerTwo = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigning rather than or-ing drops pending partial bits. That is harmless because
            // 0x20 is inside every mask in executeBindings, so all views are rebound anyway.
            dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (shoppinglist.StateConfig.VIEW_MODEL == variableId) {
      setViewModel((BaseShoppingListItemActionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((BaseShoppingListItemActionsViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each known property sets one bit and returns true, so a rebind is scheduled; unknown field ids
   * return false and change nothing.
   */
  private boolean onViewModelChanged(BaseShoppingListItemActionsViewModel ViewModel, int fieldId) {
    if (fieldId == shoppinglist.StateConfig.AWAITING_UPDATE) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == shoppinglist.StateConfig.AMOUNT) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == shoppinglist.StateConfig.CAN_SHOW_OPTIONS) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == shoppinglist.StateConfig.AMOUNT_EDITABLE) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == shoppinglist.StateConfig.AMOUNT_LABEL) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults apply when the model is null: no label, amount 0, not enabled, canShowOptions false
    // and not editable.
    TextResource viewModelAmountLabel = null;
    boolean viewModelIsEnabled = false;
    int viewModelAmount = 0;
    boolean viewModelCanShowOptions = false;
    boolean viewModelCanShowOptionsNot = false;
    boolean viewModelIsAmountEditable = false;
    BaseShoppingListItemActionsViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3fL) != 0) {
      // Example: an AMOUNT change sets 0x2, and 0x2 & 0x23 is non-zero, so the enabled flag and
      // amount are read again, while the label, options and editable reads are skipped.
      if ((dirtyFlags & 0x23L) != 0) {
            if (viewModel != null) {
              // read viewModel.isEnabled()
              viewModelIsEnabled = viewModel.isEnabled();
              // read viewModel.getAmount()
              viewModelAmount = viewModel.getAmount();
            }
      }
      if ((dirtyFlags & 0x31L) != 0) {

          if (viewModel != null) {
            // read viewModel.getAmountLabel()
            viewModelAmountLabel = viewModel.getAmountLabel();
          }
      }
      if ((dirtyFlags & 0x25L) != 0) {

          if (viewModel != null) {
            // read viewModel.canShowOptions()
            viewModelCanShowOptions = viewModel.getCanShowOptions();
          }


          // The action button and the group receive opposite visibility flags, so the button is
          // shown only when options are not.
          viewModelCanShowOptionsNot = !viewModelCanShowOptions;
      }
      if ((dirtyFlags & 0x29L) != 0) {

          if (viewModel != null) {
            // read viewModel.isAmountEditable()
            viewModelIsAmountEditable = viewModel.isAmountEditable();
          }
      }
    }
    if ((dirtyFlags & 0x29L) != 0) {

      this.actionButton.setEnabled(viewModelIsAmountEditable);
    }
    // Click listeners are attached only on a full invalidation, such as the first bind after
    // construction.
    if ((dirtyFlags & 0x20L) != 0) {

      this.actionButton.setOnClickListener(clickListenerTwo);
      this.iconView.setOnClickListener(clickListenerOne);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      ViewAdaptersKt.setTextResource(this.actionButton, viewModelAmountLabel);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      ViewAdaptersKt.setVisible(this.actionButton, viewModelCanShowOptionsNot);
      ViewAdaptersKt.setVisible(this.group, viewModelCanShowOptions);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      // The model itself is passed along with the amount and the enabled flag; the last argument
      // is always false here.
      shoppinglist.AmountSwitcherViewKt.bindAmountSwitcher(this.amountSwitcher, viewModel, viewModelAmount, viewModelIsEnabled, false);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // With no model set, or with an unknown id, a tap has no effect.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        BaseShoppingListItemActionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.onDeleteClick();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        BaseShoppingListItemActionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.submit();
        }
        break;
      }
    }
  }
  // setters

  @Override
  public void setViewModel(@Nullable BaseShoppingListItemActionsViewModel viewModel) {
    // Slot 0 moves observation from the old model to the new one; passing null only stops
    // observing.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
            // Bit 0x1 is shared with AWAITING_UPDATE and falls inside masks 0x23, 0x25, 0x29 and
            // 0x31, so a new model refreshes every view value but does not reattach the listeners.
            dirtyFlags |= 0x1L;
    }
                              notifyPropertyChanged(shoppinglist.StateConfig.VIEW_MODEL);
            super.requestRebind();
  }
}

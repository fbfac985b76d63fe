/*
 * Holds the checked-in screen's root, title and message views. It binds no variables, so nothing
 * in this class sets their content.
 */
package checkinbinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the checked-in screen (layout fragment_checked_in): a title and a message, set by its screen.
 */
public class CheckedInFragmentBinding extends ViewDataBinding {
  public final TextView titleText;
  public final TextView messageText;

  public CheckedInFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the title at 1 and the message at 2, as the constructor below
    // reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private CheckedInFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields. That is why onFieldChange and hasPendingBindings answer false and
    // executeBindings has nothing to do.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.messageText = (TextView) bindings[2];
    this.messageText.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

/*
 * Binds the action_item layout: an abstract view binding that holds a link button, a money text
 * view and a label, plus a BreakdownItem model slot for subclasses to fill. Callers get an
 * instance through inflate, which inflates the layout and casts the result to this type.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;

import app.items.BreakdownItem;
import app.navigation3.LayoutIds;

public abstract class ActionItemBinding extends androidx.databinding.ViewDataBinding {

  public final LinkButton actionButton;

  public final MoneyTextView amountView;

  public final TextView labelView;

  protected BreakdownItem mModel;

  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinkButton actionButton, MoneyTextView amountView,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.amountView = amountView;
    this.labelView = labelView;
  }

  public static ActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, so callers with no component of
    // their own can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    return ((ActionItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.action_item, root, attachToRoot, component));
  }
}

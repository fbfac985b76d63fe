/*
 * Base binding that keeps a SimpleItem in mItem and exposes the TextView showing its title; the
 * subclass supplies the view and binds the item.
 */
package ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.item.SimpleItem;

public abstract class ClickableTitleBinding extends ViewDataBinding {

  protected SimpleItem mItem;

  public final TextView titleView;

  protected ClickableTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

}

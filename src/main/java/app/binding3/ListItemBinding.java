/*
 * Abstract data-binding base for the list item layout. It holds the bound ChainDetailItem and
 * inflates Layouts.LIST_ITEM through ViewDataBinding.inflateInternal, casting the result to this
 * type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cards.ChainDetailItem;
import app.feed.logging.Layouts;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Bound item for subclasses to write and read; this class itself only declares it.
   */
  protected ChainDetailItem viewModel;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent(); use the four-argument overload to pass
   * one explicitly.
   */
  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast narrows the general binding type returned for the Layouts.LIST_ITEM id.
    return (ListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, Layouts.LIST_ITEM, root, attachToRoot, component);
  }
}

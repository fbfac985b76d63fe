/*
 * Abstract data-binding base for the banner layout. It holds the bound ButtonItem and offers
 * static inflate methods. Both build the concrete binding through ViewDataBinding.inflateInternal
 * with the Layouts.BANNER id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cards.ButtonItem;
import app.feed.logging.Layouts;

public abstract class BannerBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Bound item. The subclass's setViewModel writes it, and the subclass reads it when bindings run
   * and when clicks arrive.
   */
  protected ButtonItem viewModel;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent(); to supply one explicitly, use the
   * four-argument overload.
   */
  public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal returns the general binding type, so the result is cast to this layout's
    // base class.
    return (BannerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, Layouts.BANNER, root, attachToRoot, component);
  }
}

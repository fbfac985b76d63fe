/*
 * Abstract data-binding base for the image card layout. It exposes the main ImageView publicly,
 * keeps the bound ChainItem, and inflates Layouts.IMAGE_CARD through
 * ViewDataBinding.inflateInternal.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cards.ChainItem;
import app.feed.logging.Layouts;

public abstract class ImageCardBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView imageView;

  /**
   * Set by the subclass's setViewModel and read by its bindings and click handling.
   */
  protected ChainItem viewModel;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast narrows the general binding that inflateInternal returns; the three-argument
    // overload supplies the default component.
    return (ImageCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, Layouts.IMAGE_CARD, root, attachToRoot, component);
  }
}

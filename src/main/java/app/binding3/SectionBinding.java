/*
 * Abstract data-binding base for the section layout. It holds the bound ActionItem and inflates
 * Layouts.SECTION through ViewDataBinding.inflateInternal, casting the result to this type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cards.ActionItem;
import app.feed.logging.Layouts;

public abstract class SectionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read when bindings execute and clicks arrive.
   */
  protected ActionItem viewModel;

  protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The component comes from androidx.databinding.DataBindingUtil.getDefaultComponent(); to pass one explicitly, use the
   * four-argument overload.
   */
  public static SectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast narrows the general binding type returned for the Layouts.SECTION id.
    return (SectionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, Layouts.SECTION, root, attachToRoot, component);
  }
}

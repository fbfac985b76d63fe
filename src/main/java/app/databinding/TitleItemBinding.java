/*
 * Abstract binding for a two-text row that shows one OpeningHoursItem. The static inflate pair
 * inflates it from the OPENING_HOURS_DETAIL_ITEM layout, and the concrete subclass fills the
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.storefinder.BindingLayouts;

import storedetails.OpeningHoursItem;

public abstract class TitleItemBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  /**
   * Set only through the subclass's setViewModel; it is not observed, so later changes inside the
   * item show up only after the item is set again or the binding is rebound.
   */
  protected OpeningHoursItem viewModel;

  protected TitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // inflateInternal inflates the layout and creates its binding in one step.
    return ViewDataBinding.inflateInternal(inflater, BindingLayouts.OPENING_HOURS_DETAIL_ITEM, parent, attachToParent, component);
  }
}

/*
 * Base binding for a stats row that shows a TierDetailsItem. Its four text views are fixed at
 * construction, and the subclass implements setViewModel. The static inflate methods create an
 * instance from LayoutIds.stats.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.navigation3.LayoutIds;
import app.ralmefen.about.TierDetailsItem;

public abstract class StatsBinding extends ViewDataBinding {
  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      TextView valueView, TextView labelView, TextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.detailView = detailView;
  }

  public final TextView titleView;

  public final TextView valueView;

  public final TextView labelView;

  public final TextView detailView;

  /**
   * Holds the item for the subclass's binding pass, which reads all of its display values from
   * here.
   */
  protected TierDetailsItem viewModel;

  public abstract void setViewModel(@Nullable TierDetailsItem viewModel);

  /**
   * Callers attach the item afterwards with setViewModel; until then the binding has no item to
   * show.
   */
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the component from DataBindingUtil.getDefaultComponent() to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a <code>bindingComponent</code> and delegates to {@link
   * ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup, boolean, Object)}
   */
  @Deprecated
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on LayoutIds.stats being registered to a StatsBinding subclass. Any other
    // binding type would throw a ClassCastException.
    return (StatsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.stats, root, attachToRoot, bindingComponent);
  }
}

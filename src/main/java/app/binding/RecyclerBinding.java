/*
 * Holds the RecyclerView of an illustrations list and the IllustrationsViewModel that a subclass
 * binds to it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import illustrations.IllustrationsViewModel;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  @Bindable
  protected IllustrationsViewModel viewModel;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

}

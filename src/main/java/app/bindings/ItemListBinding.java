/*
 * Abstract binding for a list layout that exposes its RecyclerView and keeps a
 * MemberPatronageViewModel slot that subclasses set and read when binding.
 */
package app.bindings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ralmefen.patronage.MemberPatronageViewModel;

public abstract class ItemListBinding extends androidx.databinding.ViewDataBinding {

  protected MemberPatronageViewModel mModel;

  public final RecyclerView recyclerView;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}

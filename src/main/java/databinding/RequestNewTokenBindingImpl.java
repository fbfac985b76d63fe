/*
 * Inflation-time binding for a layout that declares no variables. The constructor maps the root
 * and two id'd views into the base class's fields, then marks itself dirty so a first binding pass
 * is scheduled. With no variables and no observed fields, that pass and every later one only reset
 * the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class RequestNewTokenBindingImpl extends RequestNewTokenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array built by mapBindings, and slot 0 is the root, so the toolbar
    // lands at 1 and the container at 2; that is why three slots are mapped.
    sViewsWithIds.put(com.pelnoren.store.R.id.toolbar, 1);
    sViewsWithIds.put(com.pelnoren.store.R.id.navHostContainer, 2);
  }

  /**
   * Starts as -1 so hasPendingBindings reports true before the first executeBindings;
   * invalidateAll then uses the single bit 1.
   */
  private long dirtyFlags = -1L;

  public RequestNewTokenBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root and the two views looked up by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RequestNewTokenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Toolbar) bindings[1], (FragmentContainerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Concrete card binding with no bound variables: it only maps the card's views and keeps a dirty
 * flag so the runtime's rebind cycle can run. invalidateAll sets the flag, executeBindings clears
 * it without touching any view, and hasPendingBindings reports whether that clear is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.stores.ui.ChainImageView;

public class ChainCardBindingImpl extends ChainCardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set until the constructor's invalidateAll narrows the value to 0x1; any nonzero
   * value means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public ChainCardBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ChainCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order from mapBindings is 0 nameText, 1 chainImageView, 2 detailText; the 0 passed up
    // means no observable fields are tracked.
    super(bindingComponent, roots[0], 0, (ChainImageView) bindings[1], (TextView) bindings[0], (TextView) bindings[2]);
    this.chainImageView.setTag(null);
    this.nameText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }
}

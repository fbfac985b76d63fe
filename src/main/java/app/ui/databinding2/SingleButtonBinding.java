/*
 * Concrete two-view button binding built from an array of root views. It maps the label and
 * button, clears their tags and keeps a single dirty bit, with no variables to bind.
 */
package app.ui.databinding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleButtonBinding extends ButtonTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public SingleButtonBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings looks for 2 tagged views across the roots: index 0 is the label and index 1 is
    // the button.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includes, viewsWithIds));
  }
  private SingleButtonBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first root becomes the binding's root view. The button is passed before the label to
    // match the parent constructor's parameter order.
    super(bindingComponent, roots[0], 0
        , (Button) bindings[1]
        , (TextView) bindings[0]
        );
    this.actionButton.setTag(null);
    this.label.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only copies and clears the flags, so after any rebind hasPendingBindings returns false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

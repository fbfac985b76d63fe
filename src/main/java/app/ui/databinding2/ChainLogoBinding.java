/*
 * Concrete chain binding for a layout whose views come as an array of roots. It maps the logo and
 * name views, clears their tags and tracks a single dirty bit. It has no variables, so a rebind
 * only clears that bit and writes nothing to the views.
 */
package app.ui.databinding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.stores.ui.ChainImageView;

public class ChainLogoBinding extends ChainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public ChainLogoBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings scans the roots for 2 tagged views, index 0 the logo and index 1 the name, with
    // no includes and no views found by id.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includes, viewsWithIds));
  }
  private ChainLogoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (ChainImageView) bindings[0]
        , (TextView) bindings[1]
        );
    // After mapping, the tags are cleared so the views no longer carry binding markers.
    this.logoImage.setTag(null);
    this.nameText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x1 is the only flag; while it is set, hasPendingBindings returns true until
            // executeBindings clears it.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}

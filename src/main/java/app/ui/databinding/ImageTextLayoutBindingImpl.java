/*
 * Concrete binding for the icon and label layout, built over an array of roots. mapBindings finds
 * both views by tag, they are passed to AbstractImageTextLayoutBinding, and mDirtyFlags records
 * whether a rebind is pending. No expressions are bound, so a rebind only clears that flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageTextLayoutBindingImpl extends AbstractImageTextLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // state tracker
  private long mDirtyFlags = -1L;

  public ImageTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Two slots: slot 0 holds the label and slot 1 the icon.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private ImageTextLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // The casts follow slot numbers, so iconImage takes slot 1 and labelText slot 0.
    super(bindingComponent, roots[0], 0
        , (ImageView) bindings[1]
        , (TextView) bindings[0]
        );
    // Clears the lookup tags that mapBindings used.
    this.iconImage.setTag(null);
    this.labelText.setTag(null);
    // root tag
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks a rebind as pending before requestRebind schedules executeBindings, which sets the
        // flag back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
}

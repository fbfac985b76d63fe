/*
 * Concrete binding for the title, button, icon and caption layout, built over an array of roots.
 * All four views are found by tag, since no id map is given, and then passed to
 * AbstractTextButtonImageLayoutBinding. mDirtyFlags tracks pending rebinds, and executeBindings
 * only clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextButtonImageLayoutBindingImpl extends AbstractTextButtonImageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // state tracker
  private long mDirtyFlags = -1L;

  public TextButtonImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Four slots, 0 to 3.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private TextButtonImageLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slots map out of field order: titleText is slot 2, actionButton 3, iconImage 0, captionText
    // 1.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[2]
        , (Button) bindings[3]
        , (ImageView) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the lookup tags on all four views after they are found.
    this.titleText.setTag(null);
    this.actionButton.setTag(null);
    this.iconImage.setTag(null);
    this.captionText.setTag(null);
    // root tag
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Holds no variables, so nothing is stored for any id, yet true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so clearing the flags is all a rebind does, and hasPendingBindings then
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

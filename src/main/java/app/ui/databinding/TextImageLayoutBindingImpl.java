/*
 * Concrete binding for the title, icon and subtitle layout, with one root view. mapBindings finds
 * the three id-mapped views through sViewsWithIds and the root ConstraintLayout by tag. The root
 * stays private here while the other views go to AbstractTextImageLayoutBinding. mDirtyFlags
 * tracks pending rebinds, and executeBindings only clears it.
 */
package app.ui.databinding;

import app.ui.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextImageLayoutBindingImpl extends AbstractTextImageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots: iconImage 1, subtitleText 2, titleText 3. Slot 0 is the tagged root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.iconImage, 1);
    sViewsWithIds.put(ViewIds.subtitleText, 2);
    sViewsWithIds.put(ViewIds.titleText, 3);
  }

  /**
   * Kept only in this class; the base class does not expose it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  // state tracker
  private long mDirtyFlags = -1L;

  public TextImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TextImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // titleText takes slot 3, iconImage slot 1, subtitleText slot 2.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the lookup tag on the root, the one view found by tag.
    this.rootLayout.setTag(null);
    // root tag
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks a rebind as pending; requestRebind then schedules executeBindings.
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

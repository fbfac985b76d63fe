/*
 * Concrete binding for the card layout, built over an array of root views. It locates six views,
 * passes them to AbstractCardLayoutBinding and tracks pending rebinds in mDirtyFlags. No
 * expressions are bound, so executeBindings only clears the flags.
 */
package app.ui.databinding;

import app.ui.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardLayoutBindingImpl extends AbstractCardLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots: headerText 1, bodyText 2, footerText 3, positiveButton 4, negativeButton 5.
   * Slot 0, the card root, is found by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.headerText, 1);
    sViewsWithIds.put(ViewIds.bodyText, 2);
    sViewsWithIds.put(ViewIds.footerText, 3);
    sViewsWithIds.put(ViewIds.positiveButton, 4);
    sViewsWithIds.put(ViewIds.negativeButton, 5);
  }

  // state tracker
  private long mDirtyFlags = -1L;

  public CardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Six is the size of the bindings array, covering slots 0 to 5.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }
  private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] serves as the binding's root view, while setRootTag below tags every entry in
    // roots.
    super(bindingComponent, roots[0], 0
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[4]
        , (Button) bindings[5]
        );
    // Clears the lookup tag on cardRoot, the one view found by tag.
    this.cardRoot.setTag(null);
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

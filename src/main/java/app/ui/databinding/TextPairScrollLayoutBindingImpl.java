/*
 * Concrete binding for a two-text layout wrapped in a ScrollView, built over an array of roots.
 * mapBindings finds firstText through its id and the other two views by tag. The ScrollView stays
 * private here, the texts go to AbstractTextPairLayoutBinding, and executeBindings only clears
 * mDirtyFlags.
 */
package app.ui.databinding;

import app.ui.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairScrollLayoutBindingImpl extends AbstractTextPairLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the titleText id is mapped, to slot 2, which becomes firstText; slots 0 and 1 come from
   * tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.titleText, 2);
  }

  @NonNull
  private final ScrollView scrollContainer;

  // state tracker
  private long mDirtyFlags = -1L;

  public TextPairScrollLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Three slots: secondText 0, scrollContainer 1, firstText 2.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private TextPairScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot 2 becomes firstText and slot 0 becomes secondText; slot 1 is the ScrollView, handled
    // below.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[2]
        , (TextView) bindings[0]
        );
    this.secondText.setTag(null);
    // Assigned after the super call because the base class has no ScrollView field.
    this.scrollContainer = (ScrollView) bindings[1];
    this.scrollContainer.setTag(null);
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
      // Nonzero flags mean invalidateAll has run since the last executeBindings.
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

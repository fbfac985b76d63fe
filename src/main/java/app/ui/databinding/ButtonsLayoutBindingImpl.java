/*
 * Concrete binding for the buttons layout. It locates the four views, passes them to
 * AbstractButtonsLayoutBinding and tracks pending rebinds in mDirtyFlags. With no variables or
 * expressions to bind, a rebind only clears the flags.
 */
package app.ui.databinding;

import app.ui.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonsLayoutBindingImpl extends AbstractButtonsLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to bindings slots: leftButtonContainer to 1, primaryButton to 2, secondaryButton
   * to 3. Slot 0 comes from the layout's tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.leftButtonContainer, 1);
    sViewsWithIds.put(ViewIds.primaryButton, 2);
    sViewsWithIds.put(ViewIds.secondaryButton, 3);
  }

  // state tracker
  private long mDirtyFlags = -1L;

  public ButtonsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 becomes rightButtonContainer and slot 1 becomes leftButtonContainer, so the casts
    // must follow slot numbers, not field order.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (Button) bindings[2]
        , (Button) bindings[3]
        );
    // Clears the tag that mapBindings used to find this view.
    this.rightButtonContainer.setTag(null);
    // root tag
    setRootTag(root);
    // Sets the pending bit and schedules executeBindings, so a new binding reports pending
    // bindings until its first rebind.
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

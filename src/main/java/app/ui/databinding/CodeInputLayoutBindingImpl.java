/*
 * Concrete binding for the code input layout, built over an array of roots. All four views are
 * located by tag, since no id map is given. They are passed to AbstractCodeInputLayoutBinding, and
 * mDirtyFlags tracks pending rebinds; with nothing bound, executeBindings only clears the flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.pincode.CodeViewContainer;

public class CodeInputLayoutBindingImpl extends AbstractCodeInputLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null, so mapBindings resolves every slot from the layout's tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // state tracker
  private long mDirtyFlags = -1L;

  public CodeInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private CodeInputLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order differs from field order: codeContainer is slot 2, titleText 3, subtitleText 1,
    // errorText 0, and the casts must follow the slots.
    super(bindingComponent, roots[0], 0
        , (CodeViewContainer) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[0]
        );
    // Clears each lookup tag once its view has been found.
    this.codeContainer.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.errorText.setTag(null);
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
    // A nonzero value means invalidateAll has run since the last executeBindings.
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

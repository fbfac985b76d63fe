/*
 * Concrete binding for the labelled text input layout, built over an array of roots. With no id
 * map, mapBindings finds all three views by tag. They are passed to
 * AbstractTextInputLayoutBinding, and mDirtyFlags records whether a rebind is pending;
 * executeBindings simply clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.inputview.TextInputView;

public class TextInputLayoutBindingImpl extends AbstractTextInputLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // state tracker
  private long mDirtyFlags = -1L;

  public TextInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Three slots, 0 to 2.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private TextInputLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Casts follow slots, not fields: labelText is slot 1, hintText 0, inputView 2.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[1]
        , (TextView) bindings[0]
        , (TextInputView) bindings[2]
        );
    // Clears each lookup tag after mapping.
    this.labelText.setTag(null);
    this.hintText.setTag(null);
    this.inputView.setTag(null);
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
    // Accepts any id and stores nothing, since this binding has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, as localFieldCount is 0, so no field change calls for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Concrete binding for the single text layout. It finds messageText by tag and passes it to
 * AbstractSingleTextLayoutBinding. On the first rebind after any invalidateAll, it applies a fixed
 * mask character to the view through ViewAdaptersKt.setMaskSymbol. It is the only binding here
 * whose executeBindings acts on its flags.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;

public class SingleTextLayoutBindingImpl extends AbstractSingleTextLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // state tracker
  private long mDirtyFlags = -1L;

  public SingleTextLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot, index 0, which holds messageText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SingleTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.messageText.setTag(null);
    // root tag
    setRootTag(root);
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
    long dirtyFlags;
    synchronized(this) {
      // Copies and clears the flags under the lock, so the adapter call below runs outside the
      // lock and an invalidateAll made meanwhile stays recorded.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll; after one rebind the flags are 0, so later rebinds
    // skip this call until invalidateAll runs again.
    if ((dirtyFlags & 0x1L) != 0) {
        ViewAdaptersKt.setMaskSymbol(this.messageText, '\u2b24');
    }
  }
}

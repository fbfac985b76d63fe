/*
 * Puts the title of a SandboxLogLevel into the root TextView; setModel or invalidateAll marks the
 * binding dirty and executeBindings applies the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BindingIds;
import sandbox.logging.SandboxLogLevel;
import text.TextBindingAdapters;

/**
 * Shows SandboxLogLevel.getTitle() in the root TextView. Nothing is observed, so a label change
 * needs setModel again.
 */
public class SingleTextBindingImpl extends SingleTextBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final TextView mboundView0;

  /**
   * Bit 0x1 marks a new model and 0x2 a full rebind; both fall in the 0x3 mask.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public SingleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
  }

  private SingleTextBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The root view is the only mapped view, at slot 0, and no slot is observed.
    super(_bindingComponent, _root, 0);
    this.mboundView0 = (TextView) _bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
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

  public void invalidateAll() {
    synchronized(this) {
      // 0x2 lies inside the 0x3 mask, so the first pass applies the title even before any model is
      // set, passing null.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Notifies BindingIds.model, the id setVariable checks.
   */
  public void setModel(@Nullable SandboxLogLevel model) {
    this.viewModel = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.model);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.model == variableId) {
      setModel((SandboxLogLevel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and cleared under the lock, so a setModel during this pass marks the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String modelLabel = null;
    SandboxLogLevel model = this.viewModel;

    // A null model leaves the label null, which is still passed to setText.
    if ((dirtyFlags & 0x3L) != 0) {
        if (model != null) {
          // read model.getTitle()
          modelLabel = model.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapters.setText( this.mboundView0, modelLabel);
    }
  }
}

/*
 * Maps a chain item card's views for ChainItemBaseBinding but binds no data: it holds no
 * variables, observes nothing, and executeBindings only clears the dirty flags. The views are
 * found by resource id and exposed through the base class's public fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.storefinder.R;

import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.stores.ui.ChainImageView;

public class ChainItemBinding2 extends ChainItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // All five child views are found by id, and the root CardView takes slot 0 of the six-slot
    // array.
    sViewsWithIds.put(R.id.chainImage, 1);
    sViewsWithIds.put(R.id.subtitleText, 2);
    sViewsWithIds.put(R.id.infoText, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.linkButton, 5);
  }

  // views
  private final CardView cardView;

  private long mDirtyFlags = -1L;

  public ChainItemBinding2(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
  }
  private ChainItemBinding2(final DataBindingComponent component, final View root,
      final Object[] bindings) {
    // 0 observable slots, matching the empty switch in onFieldChange.
    super(component, root, 0, (ChainImageView) bindings[1], (LinkButton) bindings[5],
        (TextView) bindings[3], (TextView) bindings[2],
        (TextView) bindings[4]);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag this binding uses; a pass does nothing with it beyond clearing it.
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a pass does, which makes hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binds one ChainItem to a chain list row and turns taps on the row container into a call to the
 * item's onClick. setViewModel stores the item and marks dirty bit 0x1, and invalidateAll marks
 * bit 0x2. executeBindings takes and clears both bits under the lock before copying the chain,
 * name, tag and selection state into the views. The click listener is built once in the
 * constructor and attached only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listing.ChainItem;
import app.storefinder.BindingFields;

import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

import text.TextBindingAdapters;

import ui.listeners.PositionClickListener;

public class ChainItemBindingImpl extends ChainItemBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final View.OnClickListener mCallback1;

  /**
   * Bit 0x1 means the view model changed and bit 0x2 means everything must be rebound; the field
   * starts with all bits set.
   */
  private long mDirtyFlags = -1L;

  public ChainItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChainItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order from mapBindings is 0 container, 1 chainImageView, 2 nameText, 3 imageView.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (ChainImageView) bindings[1], (TextView) bindings[2]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    this.chainImageView.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    this.mCallback1 = new PositionClickListener(this, 1);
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks bits; the item is re-read
    // only after setViewModel or invalidateAll.
    switch(localFieldId) {
        default: return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingFields.item == variableId) {
      setViewModel((ChainItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int i, View view) {
    // Reads the current view model at click time, so a tap before any view model is set, or after
    // null is set, does nothing.
    ChainItem viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onClick();
    }
  }

  public void setViewModel(ChainItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The views do not change until the rebind that requestRebind schedules runs executeBindings.
    notifyPropertyChanged(BindingFields.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsSelected = false;
    Chain viewModelChain = null;
    String viewModelName = null;
    String viewModelTag = null;
    ChainItem viewModel = this.viewModel;

    // Either bit re-reads the item. With a null item the chain, tag and name stay null and
    // selected stays false, and those values then clear the views. Example: dirty 0x1 gives 0x1 &
    // 0x3 = 1, so the views update, while 0x1 & 0x2 = 0 skips the listener block.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelChain = viewModel.getChain();
        viewModelTag = viewModel.getTag();
        viewModelIsSelected = viewModel.isSelected();
      }

      // The name comes from the chain, so a non-null item with a null chain still binds a null
      // name.
      if (viewModelChain != null) {
        viewModelName = viewModelChain.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.imageView.setSelected(viewModelIsSelected);
      this.container.setTag(viewModelTag);
      this.chainImageView.setChain(viewModelChain);
      TextBindingAdapters.setText(this.nameText, viewModelName);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.container.setOnClickListener(this.mCallback1);
    }
  }
}

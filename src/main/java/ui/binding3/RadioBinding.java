/*
 * Binds a ToggleItem to the single RadioButton at the layout root, in one direction only:
 * executeBindings copies checked, enabled and title onto the button, and no listener writes user
 * changes back. In mDirtyFlags, bit 1 marks a new view model or a change to its checked property,
 * and bit 2 marks a full invalidation; both lead to the same refresh. The item is observed through
 * local field slot 0.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;

import ui.binding2.BR;
import ui.menu.ToggleItem;
import app.binding2.ViewAdaptersKt;

public class RadioBinding extends BaseRadioBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root view itself, taken from bindings[0], because mapBindings was asked for exactly one
   * view.
   */
  private final RadioButton radioButton;

  /**
   * Set to all ones until the constructor's invalidateAll replaces it with 2.
   */
  private long mDirtyFlags = -1L;

  public RadioBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, slot 0, holds the observed ToggleItem.
    super(bindingComponent, root, 1);
    this.radioButton = (RadioButton) bindings[0];
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
    // Slot 0 is the only slot registered, so notifications from any other slot are ignored.
    if (fieldId != 0) {
      return false;
    }
    return onChangeViewModel((ToggleItem) object, fieldId2);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, replacing any pending bit 1; bit 2 still falls inside the 3L
      // mask, so the full refresh covers it.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // The flags are read and cleared under the lock, so a change arriving while the views are
    // being set adds new bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TextResource viewModelTitle = null;
    boolean viewModelChecked = false;
    boolean viewModelEnabled = false;
    ToggleItem viewModel = this.viewModel;
    // For example, after setViewModel the flags are 1, and 1 & 3 = 1, so the values are read;
    // after invalidateAll they are 2, and 2 & 3 = 2, which also reads them.
    if ((dirtyFlags & 3L) != 0L) {

      // With a null view model the defaults stay in place: unchecked, disabled and a null title.
      if (viewModel != null) {
        // read viewModel.checked
        viewModelChecked = viewModel.getChecked();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.enabled
        viewModelEnabled = viewModel.getEnabled();
      }
    }
    if ((dirtyFlags & 3L) != 0L) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelChecked);
      this.radioButton.setEnabled(viewModelEnabled);
      ViewAdaptersKt.setTextResourceSpannable(this.radioButton, viewModelTitle);
    }
  }

  private boolean onChangeViewModel(ToggleItem viewModel, int fieldId) {
    boolean match = true;
    // Only a checked notification marks the binding dirty; a notification on any other id returns
    // false and leaves the views unchanged until the next full rebind.
    if (fieldId == BR.checked) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return match;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; for any other id the method returns false and stores nothing.
    if (BR.viewModel == variableId) {
      setViewModel((ToggleItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ToggleItem viewModel) {
    // Moves the slot 0 observer from the previous item to the new one; passing null removes it.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings rather than running it now, so several setter calls in a row
    // collapse into one pass.
    super.requestRebind();
  }

}

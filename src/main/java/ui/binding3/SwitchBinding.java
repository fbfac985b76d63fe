/*
 * Binds a CheckableItem to the single CheckBox at the layout root in both directions.
 * executeBindings copies checked, enabled and title onto the box, and the check listener built in
 * the constructor writes user toggles back through onItemChecked. In mDirtyFlags, bit 1 marks a
 * new item or a checked change, and bit 2 marks a full invalidation; only bit 2 reattaches the
 * listener.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;

import ui.binding2.BR;
import bindinglisteners.CheckedChangeListener;
import ui.menu.CheckableItem;
import ui.menu.SwitchItem;
import app.binding2.ViewAdaptersKt;

public class SwitchBinding extends BaseSwitchBinding implements CheckedChangeListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root view itself, from bindings[0].
   */
  private final CheckBox checkBox;

  /**
   * Created once with position 1 and attached to the checkbox only during a full rebind.
   */
  private final CompoundButton.OnCheckedChangeListener CheckedChangeListener6;

  private long mDirtyFlags = -1L;

  public SwitchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.checkBox = (CheckBox) bindings[0];
    this.checkBox.setTag(null);
    setRootTag(root);
    // Built before invalidateAll, so the first executeBindings pass can attach it.
    this.CheckedChangeListener6 = new CheckedChangeListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
    // Only slot 0, the view model registered in setViewModel, is observed.
    if (fieldId != 0) {
      return false;
    }
    return onChangeViewModel((CheckableItem) object, fieldId2);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 2 alone, which causes both the value refresh and the listener attachment.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // Snapshot and clear happen under one lock, so a change made during binding sets fresh bits
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TextResource viewModelTitle = null;
    boolean viewModelChecked = false;
    boolean viewModelEnabled = false;
    SwitchItem viewModel = this.viewModel;
    if ((dirtyFlags & 3L) != 0L) {

      // A null view model leaves the box unchecked and disabled, with a null title.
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
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelChecked);
      this.checkBox.setEnabled(viewModelEnabled);
      ViewAdaptersKt.setTextResourceSpannable(this.checkBox, viewModelTitle);
    }
    // Bit 2 comes only from invalidateAll. For example, setViewModel leaves the flags at 1, and 1
    // & 2 = 0, so the listener is not set again on each view model change.
    if ((dirtyFlags & 2L) != 0) {
      // Passing null as the inverse-binding argument makes CompoundButtonBindingAdapter install
      // CheckedChangeListener6 directly as the box's listener.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, this.CheckedChangeListener6, null);
    }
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
    if (BR.viewModel == variableId) {
      setViewModel((CheckableItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CheckableItem viewModel) {
    // Moves the slot 0 observer to the new item and drops it from the old one; null unregisters.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules the refresh instead of binding at once, so several changes collapse into one pass.
    super.requestRebind();
  }

  @Override
  public final void onItemChecked(int position, CompoundButton b, boolean c) {
    SwitchItem item = this.viewModel;
    // With no view model the toggle is not stored anywhere; if the item notifies checked after
    // setChecked, onChangeViewModel sets bit 1 and the box is rebound to the same state.
    if (item != null) {
      item.setChecked(c);
    }
  }

  private boolean onChangeViewModel(CheckableItem viewModel, int fieldId) {
    boolean match = true;
    // Only a checked notification marks the binding dirty; changes to title or enabled appear only
    // after setViewModel or invalidateAll.
    if (fieldId == BR.checked) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return match;
    }
    return false;
  }

}

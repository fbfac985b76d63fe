/*
 * Shows a SwitchItem on a RadioButton, setting the checked state, enabled state and title. Data
 * flows only from the item to the button, because no listener here writes the button's state back.
 * The item is observed as field 0, and setItem or its whole-object notifications set bit 0x1.
 * executeBindings consumes the bits under the lock and applies all three values.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import text.CompoundButtonBindingAdapters;
import ui.binding2.BR;
import ui.menu.SwitchItem;

public class RadioItemBindingImpl extends RadioItemBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

/**
 * The RadioButton is the root and only mapped view (index 0); it is kept private, so callers reach
 * it only through the root view.
 */
private final RadioButton radioButton;

  public RadioItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.radioButton = (RadioButton) bindings[0];
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SwitchItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setItem(SwitchItem item) {
    // Registers the item as observed field 0 so its notifications reach onFieldChange; the
    // previous item stops being observed.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((SwitchItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(SwitchItem item, int fieldId) {
    // Only a whole-object change marks the binding dirty; single-property ids return false.
    if (fieldId == BR.all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults are what a null item produces: unchecked, disabled and no title.
    boolean itemChecked = false;
    SwitchItem item = this.mItem;
    boolean itemEnabled = false;
    TextResource title = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.checked
          itemChecked = item.getChecked();
          // read item.title
          title = item.getTitle();
          // read item.enabled
          itemEnabled = item.getEnabled();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Because the defaults above are applied when the item is null, the button then ends up
        // unchecked and disabled.
        CompoundButtonBindingAdapters.setChecked(this.radioButton, itemChecked);
        this.radioButton.setEnabled(itemEnabled);
        ViewAdaptersKt.setTextResourceSpannable(this.radioButton, title);
    }
  }
}

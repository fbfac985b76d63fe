/*
 * Fills a RadioGroup from the list that a GroupItem returns from getItems, handing the whole list
 * to bindRadioItems. setItem and the item's whole-object notifications set bit 0x1, invalidateAll
 * sets 0x2, and executeBindings consumes either bit and binds the list again. This class attaches
 * no listener to the group.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import ui.binding2.BR;
import ui.binding2.RadioGroupBindingsKt;
import ui.menu.GroupItem;

public class RadioGroupBindingImpl extends RadioGroupBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

  public RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One view is mapped, the RadioGroup at index 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private RadioGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RadioGroup) bindings[0]
        );
    this.radioGroup.setTag(null);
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
            setItem((GroupItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(GroupItem item) {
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
        return onChangeItem((GroupItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(GroupItem item, int fieldId) {
    // Only the whole-object change id marks the binding dirty; other ids return false and cause no
    // rebind.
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
    GroupItem item = this.mItem;
    // A raw List, which stays null when the item is null and is then passed to bindRadioItems as
    // null.
    List switchList = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.items
          switchList = item.getItems();
        }
    }
    // Both bits lead here, so a new item or a full rebind hands the complete list to
    // bindRadioItems each time; this class does no diffing.
    if ((dirtyFlags & 0x3L) != 0) {

        RadioGroupBindingsKt.bindRadioItems(this.radioGroup, switchList);
    }
  }
}

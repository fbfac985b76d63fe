/*
 * Two-way binding between a SwitchItem and a SwitchCompat: the item's checked state and title are
 * pushed to the switch, and user toggles are written back through item.setChecked. setItem and
 * whole-object notifications from the observed item set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings consumes those bits under the lock. The checked-change listener is attached only
 * during a full rebind, after the checked value has been applied.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import text.CompoundButtonBindingAdapters;
import app.binding2.ViewAdaptersKt;
import ui.binding2.BR;
import ui.listener.CheckedChangeListener;
import ui.menu.SwitchItem;

public class SwitchItemBindingImpl extends SwitchItemBinding implements CheckedChangeListener.CheckListener {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

/**
 * Created once with source id 1 and handed to setCheckedChangeListener only on full rebinds.
 */
private final CompoundButton.OnCheckedChangeListener swtchandroidCheckedAttrChanged;

  public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SwitchCompat) bindings[0]
        );
    this.swtch.setTag(null);
    setRootTag(root);
    // listeners
    this.swtchandroidCheckedAttrChanged = new CheckedChangeListener(this, 1);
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
    // These defaults are what a null item produces: unchecked and no title.
    boolean itemChecked = false;
    SwitchItem item = this.mItem;
    TextResource title = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.checked
          itemChecked = item.getChecked();
          // read item.title
          title = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        CompoundButtonBindingAdapters.setChecked(this.swtch, itemChecked);
        ViewAdaptersKt.setTextResourceSpannable(this.swtch, title);
    }
    // This runs after setChecked above, so on the first pass the initial checked value is applied
    // before this class's listener is installed.
    if ((dirtyFlags & 0x2L) != 0) {

        CompoundButtonBindingAdapters.setCheckedChangeListener(this.swtch, this.swtchandroidCheckedAttrChanged, null);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onCheckedChanged(int sourceId, CompoundButton compoundButton,
      boolean isChecked) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    SwitchItem item = mItem;



    // The local copy of mItem keeps the check and the write on one item; a toggle made while no
    // item is set is not recorded.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {



      // If the item then notifies under BR.all, onChangeItem sets bit 0x1 and the next pass
      // applies the same checked value to the switch again.
      item.setChecked(isChecked);
    }
  }
}

/*
 * Binds a TitleItem's title into one TextView and stores the item in the viewModel field inherited
 * from BaseListBinding. setItem and the observed item's whole-object notifications set bit 0x1,
 * and invalidateAll sets 0x2. executeBindings consumes the bits under the lock and writes the
 * title.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import com.ixtafen.core.resources.TextResource;
import ui.binding2.BR;
import ui.menu.TitleItem;

public class TitleItemBinding extends BaseListBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

/**
 * The root and only mapped view (index 0), kept private.
 */
private final TextView titleText;

  public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed field, the item, which setItem registers.
    super(bindingComponent, root, 1);
    this.titleText = (TextView) bindings[0];
    this.titleText.setTag(null);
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
            setItem((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(TitleItem item) {
    // Registers the item as field 0 before storing it, so its notifications reach onFieldChange;
    // the previous item stops being observed.
    updateRegistration(0, item);
    // The item is kept in the inherited viewModel field, and executeBindings reads it back from
    // there as a TitleItem.
    this.viewModel = item;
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
        return onChangeItem((TitleItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(TitleItem item, int fieldId) {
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
    TitleItem item = this.viewModel;
    TextResource title = null;

    // With a null item the title stays null and is passed to the adapter as null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.title
          title = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewAdaptersKt.setTextResourceSpannable(this.titleText, title);
    }
  }
}

/*
 * Shows a SimpleItem's title in titleView inside a ConstraintLayout root, with no click handling.
 * setItem stores the item, sets bit 0x1 and requests a rebind, and executeBindings consumes the
 * bits under the lock. The item is not observed, so its title refreshes only when setItem or
 * invalidateAll runs again.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import ui.binding2.BR;
import ui.item.SimpleItem;

public class TitleLayoutBindingImpl extends TitleBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

private final ConstraintLayout rootLayout;

  public TitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: index 0 is the root ConstraintLayout and index 1 is the title
    // TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private TitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange never has a case to handle.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Unlike the clickable variant, this root's tag is cleared to null.
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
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
            setItem((SimpleItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(SimpleItem item) {
    // There is no updateRegistration call here, so this binding is not notified of changes inside
    // the item.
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
    SimpleItem item = this.mItem;
    TextResource title = null;

    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.title
          title = item.getTitle();
        }
    }
    // Either bit rewrites the title; with a null item, null is passed to the adapter.
    if ((dirtyFlags & 0x3L) != 0) {

        ViewAdaptersKt.setTextResourceSpannable(this.titleView, title);
    }
  }
}

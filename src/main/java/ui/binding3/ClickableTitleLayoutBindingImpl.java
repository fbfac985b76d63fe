/*
 * Binds a SimpleItem's title into titleView and makes the whole ConstraintLayout root clickable,
 * passing clicks to the item's performClick. setItem stores the item, sets bit 0x1 and requests a
 * rebind, and executeBindings consumes the bits under the lock and updates the view. The item is
 * not registered as an observed field, so the title refreshes only when setItem or invalidateAll
 * runs again.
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
import ui.listener.ClickListener;
import ui.item.SimpleItem;

public class ClickableTitleLayoutBindingImpl extends ClickableTitleBinding implements ClickListener.ClickHandler {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

private final ConstraintLayout rootLayout;
private final View.OnClickListener rootLayoutandroidOnClick;

  public ClickableTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: index 0 is the root ConstraintLayout and index 1 is the title
    // TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private ClickableTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches the empty onFieldChange
    // below.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root gets a fixed tag string instead of null, so the view still carries a tag after the
    // layout's binding tag is replaced.
    this.rootLayout.setTag("aqa_itemRoot");
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.rootLayoutandroidOnClick = new ClickListener(this, 1);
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
    // No updateRegistration call is made here, so changes inside the item do not mark this binding
    // dirty.
    this.mItem = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields there is no case to match, and every notification returns false.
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
    if ((dirtyFlags & 0x2L) != 0) {

        // The listener goes on the root layout rather than the title view, so a tap anywhere in
        // the row counts; it is attached only on a full rebind.
        this.rootLayout.setOnClickListener(this.rootLayoutandroidOnClick);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewAdaptersKt.setTextResourceSpannable(this.titleView, title);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    SimpleItem item = mItem;



    // Reads mItem once so the check and the call see the same item; a click with no item does
    // nothing.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      item.performClick();
    }
  }
}

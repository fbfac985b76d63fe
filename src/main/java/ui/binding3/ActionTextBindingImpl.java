/*
 * Binds a HeaderItem to one TextView: the title becomes the text, iconRes becomes the end
 * drawable, and a click on the view calls the item's performClick. setItem and the item's change
 * notifications only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and pushes the values to the view. The item is
 * registered as observed field 0, so its whole-object notifications come back through
 * onFieldChange into the same flags.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import ui.binding2.BR;
import ui.binding2.RadioGroupBindingsKt;
import ui.listener.ClickListener;
import ui.menu.HeaderItem;

public class ActionTextBindingImpl extends ActionTextBinding implements ClickListener.ClickHandler {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

/**
 * Created once in the constructor and attached only on a full rebind, so swapping the item keeps
 * the same listener.
 */
private final View.OnClickListener textViewandroidOnClick;

  public ActionTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps one view from the root, and index 0 is the TextView itself.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private ActionTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[0]
        );
    // Clears the tag the layout put on the view once the view has been captured in bindings.
    this.textView.setTag(null);
    setRootTag(root);
    // listeners
    this.textViewandroidOnClick = new ClickListener(this, 1);
    // Leaves bit 0x2 set, so the first executeBindings also installs the click listener.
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
        // Only BR.item is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (BR.item == variableId) {
            setItem((HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(HeaderItem item) {
    // Registers the new item as local field 0 so its notifications reach onFieldChange, and drops
    // observation of the previous item before mItem is replaced.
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
        return onChangeItem((HeaderItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(HeaderItem item, int fieldId) {
    // Only a whole-object change marks the binding dirty; a change reported for a single property
    // id returns false and causes no rebind.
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
      // Copying and resetting under the lock keeps any bits set by another thread during this pass
      // for the next pass instead of losing them.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Integer itemIconRes = null;
    HeaderItem item = this.mItem;
    TextResource title = null;

    // Either bit fetches fresh values; with a null item the title and icon stay null and are
    // passed on to the adapters as null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.iconRes
          itemIconRes = item.getIconRes();
          // read item.title
          title = item.getTitle();
        }
    }
    // Example: after construction the flags are 0x2, so the listener, text and icon are all set; a
    // later setItem leaves only 0x1, which refreshes text and icon and skips this block.
    if ((dirtyFlags & 0x2L) != 0) {

        this.textView.setOnClickListener(this.textViewandroidOnClick);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewAdaptersKt.setTextResourceSpannable(this.textView, title);
        RadioGroupBindingsKt.setEndDrawable(this.textView, itemIconRes);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    HeaderItem item = mItem;



    // mItem is read once into a local so a concurrent setItem cannot null it between the check and
    // the call; with no item the click is ignored.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      item.performClick();
    }
  }
}

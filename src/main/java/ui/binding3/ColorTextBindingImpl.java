/*
 * Styles one TextView from a TextItem, setting its text, text appearance, color, start drawable
 * with tint, padding and margins, and passes clicks to the item's performClick. Changes from
 * setItem or from the observed item's whole-object notifications set bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock and reapplies every property in one
 * pass. The click listener is created in the constructor and attached only on a full rebind.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.color.DrawableResource;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import app.binding2.ViewAdaptersKt;
import text.TextViewAdapters;
import ui.binding2.BR;
import ui.listener.ClickListener;
import ui.menu.TextItem;

public class ColorTextBindingImpl extends ColorTextBinding implements ClickListener.ClickHandler {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds = null;

// pending rebind flags: 0x1 item changed, 0x2 full rebind
private long dirtyFlags = -1L;

private final View.OnClickListener tviewandroidOnClick;

  public ColorTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One view is mapped, and index 0 is the TextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private ColorTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[0]
        );
    this.tview.setTag(null);
    setRootTag(root);
    // listeners
    this.tviewandroidOnClick = new ClickListener(this, 1);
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
            // A value of another type passed under BR.item fails at this cast with a
            // ClassCastException.
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  public void setItem(TextItem item) {
    // Moves observation to the new item and drops the old one, so only the current item's
    // notifications reach onFieldChange.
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
        return onChangeItem((TextItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(TextItem item, int fieldId) {
    // Only whole-object changes count; a single-property change id returns false and triggers no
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
    // These defaults are what a null item produces: zero for the int properties and null for the
    // drawable, tint and title.
    int itemPaddingVertical = 0;
    int itemTextColor = 0;
    int itemTextAppearance = 0;
    TextItem item = this.mItem;
    DrawableResource itemImageStart = null;
    TextResource title = null;
    int itemPaddingHorizontal = 0;
    ColorResource itemImageTint = null;

    // Any pending bit fetches all seven properties again; nothing is tracked per property, so one
    // change reapplies everything.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.paddingVertical
          itemPaddingVertical = item.getPaddingVertical();
          // read item.textColor
          itemTextColor = item.getTextColor();
          // read item.textAppearance
          itemTextAppearance = item.getTextAppearance();
          // read item.imageStart
          itemImageStart = item.getImageStart();
          // read item.title
          title = item.getTitle();
          // read item.paddingHorizontal
          itemPaddingHorizontal = item.getPaddingHorizontal();
          // read item.imageTint
          itemImageTint = item.getImageTint();
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {

        this.tview.setOnClickListener(this.tviewandroidOnClick);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The same horizontal value feeds both padding and margin, and the vertical value does the
        // same; for example a paddingHorizontal of 8 reaches both setPaddingHorizontal and
        // setMarginHorizontal as 8.
        TextViewAdapters.setPaddingHorizontal(this.tview, itemPaddingHorizontal);
        TextViewAdapters.setPaddingVertical(this.tview, itemPaddingVertical);
        TextViewAdapters.setMarginHorizontal(this.tview, itemPaddingHorizontal);
        TextViewAdapters.setMarginVertical(this.tview, itemPaddingVertical);
        ViewAdaptersKt.setTextResourceSpannable(this.tview, title);
        ViewAdaptersKt.setTextAppearanceAttr(this.tview, itemTextAppearance);
        ViewAdaptersKt.setTextColorRes(this.tview, itemTextColor);
        // Only the first drawable argument gets an image; the next two drawable arguments are
        // null, and imageTint is passed alongside.
        ViewAdaptersKt.setCompoundDrawables(this.tview, itemImageStart, null, null, itemImageTint);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    TextItem item = mItem;



    // The local copy keeps the null check and the call on the same item; with no item the click is
    // dropped.
    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {


      item.performClick();
    }
  }
}

/*
 * Fills a row's icon and title from a ListItem. Nothing is observed, so values are read only after
 * setItem or invalidateAll marks the binding dirty, and executeBindings then applies the image
 * resource id and the label together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sandbox.di.BindingIds;
import illustrations.ListItem;
import text.TextBindingAdapters;
import app.binding2.ViewAdaptersKt;

public class ItemImageTextBindingImpl extends ItemImageTextBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 marks a new item and 0x2 a full rebind; executeBindings reacts to either through the
   * 0x3 mask.
   */
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public ItemImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private ItemImageTextBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Zero observable slots, so the item is never watched for changes. Slot 2 is the icon and slot
    // 1 the title.
    super(_bindingComponent, _root, 0
        , (ImageView) _bindings[2]
        , (TextView) _bindings[1]
        );
    this.icon.setTag(null);
    this.title.setTag(null);
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * Returns false because no slot is registered to send change events.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Notifies BindingIds.viewModel, the same id setVariable accepts for the item.
   */
  public void setItem(@Nullable ListItem item) {
    this.item = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setItem((ListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    int itemIconResId = 0;
    ListItem item = this.item;

    // With a null item the title stays null and the icon id stays 0, and both are still applied,
    // so a cleared row gets resource id 0 and null text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.getLabel()
          itemTitle = item.getLabel();
          // read item.getResId()
          itemIconResId = item.getResId();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewAdaptersKt.setImageResourceId( this.icon, itemIconResId);
      TextBindingAdapters.setText( this.title, itemTitle);
    }
  }
}

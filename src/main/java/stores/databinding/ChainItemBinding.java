/*
 * Binds one chain item to the stores_chain_item row: the logo image, the chain name and the root's
 * background colour. setVariable stores the item and marks it dirty, and executeBindings later
 * applies whatever the dirty flags name. Flag 0x1 means the item was replaced and 0x2 means a full
 * rebind. The construction path ends with invalidateAll, so the first bind applies everything.
 */
package stores.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.storefinder.BindingFields;
import com.pelnoren.store.R;
import stores.chains.ChainItem;

/**
 * A chain tab of ChainListAdapter (stores_chain_item): the item's logo and its chain's name on the item's
 * colour; a tap hands the chain to the item's click.
 */
public class ChainItemBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final TextView nameText;

  private ChainItem item;

  /** 0x1 the item was replaced, 0x2 a full rebind. */
  private long dirtyFlags = -1L;

  /**
   * Asks the library to find the 3 bound views, the root plus two children, in the inflated
   * layout.
   */
  public ChainItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ChainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.logoImage = (ImageView) bindings[1];
    this.logoImage.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x2, so the first executeBindings also installs the click listener.
    invalidateAll();
  }

  public static ChainItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.stores_chain_item, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id other than item is refused with false, so the caller can try elsewhere.
    if (BindingFields.item != variableId) return false;
    this.item = (ChainItem) variable;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingFields.item);
    super.requestRebind();
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, and the views are set outside it. A
    // setVariable that runs during binding sets new flags, which the next pass picks up.
    long dirty;
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0;
    }
    final ChainItem item = this.item;
    // With a null item, the views keep whatever they last showed.
    if ((dirty & 0x3L) != 0 && item != null) {
      ImageViewExtensionsKt.loadImage(logoImage, item.getLogoUrl(), null, null, 0f, 0, false, false, null, null, null);
      nameText.setText(item.getChain().getName());
      ViewAdaptersKt.setBackgroundColorResource(getRoot(), item.getColorResource());
    }
    // The listener is set only on a full rebind. It reads this.item at tap time, so a later item
    // replacement (flag 0x1 alone) still reaches the new item.
    if ((dirty & 0x2L) != 0) {
      getRoot().setOnClickListener(view -> {
        if (this.item != null) this.item.performClick();
      });
    }
  }
}

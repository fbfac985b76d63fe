/*
 * Fills a RecyclerView from a MemberPatronageViewModel. setModel and model change callbacks set
 * bits in dirtyFlags, and executeBindings takes and clears those bits, reads the item list and
 * hands it to the RecyclerView. The adapter is created only on a full invalidation, so later model
 * changes keep it and just replace the items.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class ItemListBindingImpl extends ItemListBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout mboundView0;

  /**
   * Pending-update bits named in the flag mapping at the end; the constructor's invalidateAll
   * overwrites the -1 start value with 0x4.
   */
  private long dirtyFlags = -1L;

  public ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
    // Two slots: 0 is the root layout, 1 the RecyclerView.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
  }

  private ItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModel((app.ralmefen.patronage.MemberPatronageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(app.ralmefen.patronage.MemberPatronageViewModel Model
      , int fieldId) {
    // Field id 0 sets 0x1 and 175 sets 0x2; both fall in the 0x7 mask, so the next pass re-reads
    // the items. Other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 175) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setModel((app.ralmefen.patronage.MemberPatronageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(app.ralmefen.patronage.MemberPatronageViewModel Model) {
    // Registers the model in slot 0, so its property changes reach onFieldChange case 0.
    updateRegistration(0, Model);
    this.mModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(327);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.util.List items3 = null;
    app.ralmefen.patronage.MemberPatronageViewModel model = mModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // With a null model items3 stays null and setItems still receives it.
        if (model != null) {
            // read model.items3
            items3 = model.getItems();
        }
    }
    // Example: after setModel the flags are 0x1, so this test fails and only the items are
    // replaced; right after construction they are 0x4 and both steps run.
    if ((dirtyFlags & 0x4L) != 0) {

        this.recyclerView.setAdapter(app.items.ItemAdapter.newInstance());
    }
    if ((dirtyFlags & 0x7L) != 0) {

        app.ui.support.RecyclerViewExtensionsKt.setItems(this.recyclerView, items3);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model.all
      flag 1 (0x2L): model.items3
      flag 2 (0x4L): null
    flag mapping end*/
}

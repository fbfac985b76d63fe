/*
 * Binds a ProductViewModel to the header layout's first two texts. Tapping the first asks the
 * model for the detailed view and tapping the second for the tiles view, and the texts' selected
 * states follow the model's tiles flag. The setter registers the model as observed field 0, so its
 * property changes reach onFieldChange, set dirty bits and lead to executeBindings. Listeners and
 * drawable colors are applied only on a full invalidation (bit 0x4); selected states are rewritten
 * for any of the bits in 0x7.
 */
package app.ui.databinding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import callback.OnClickListener;
import compat.ColorCompat;
import stores.tiles.ProductViewModel;

public class ProductItemBinding extends HeaderBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  // views that are looked up by id instead of by tag
  private static final SparseIntArray viewsWithIds;
  static {
    // The third text carries no binding tag, so mapBindings finds it by its id and places it at
    // index 3.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(shoppinglist.ViewIds.THIRD_TEXT, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener decrementListener;
  private final View.OnClickListener incrementListener;
  // dirty flag
  private long dirtyFlags = -1;
  @SuppressLint("ResourceType")
  public ProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four bindings: index 0 is the root layout, 1 and 2 are the first and second texts, and 3 is
    // the third text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for observing the view model.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    // listeners
    decrementListener = new OnClickListener(this, 2);
    // These ids become the sourceId in onClick: the first text gets id 1 through
    // incrementListener, and the second text gets id 2 through decrementListener.
    incrementListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 is the full-invalidation bit; bits 0x1 and 0x2 come from the setter and from
            // field changes.
            dirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (shoppinglist.StateConfig.VIEW_MODEL == variableId) {
      setViewModel((ProductViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ProductViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells the base class that the change affects this binding, so it schedules a
   * rebind; other field ids are ignored.
   */
  private boolean onViewModelChanged(ProductViewModel ViewModel, int fieldId) {
    if (fieldId == shoppinglist.StateConfig.AWAITING_UPDATE) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == shoppinglist.StateConfig.SELECTED) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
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
    boolean viewModelAwaitingUpdateIsEnabled = false;
    boolean viewModelAwaitingUpdateIsNotEnabled = false;
    ProductViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x7L) != 0) {



      if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
            // read viewModel.isAwaitingUpdate()
            viewModelAwaitingUpdateIsEnabled = viewModel.isTilesViewOn();
          }


            viewModelAwaitingUpdateIsNotEnabled = !viewModelAwaitingUpdateIsEnabled;
      }
    }
    // Listeners are attached, and the primary and secondary colors passed to the compound-drawable
    // adapter, only on invalidateAll, such as the first bind from the constructor.
    if ((dirtyFlags & 0x4L) != 0) {

      this.firstText.setOnClickListener(this.incrementListener);
      ViewAdaptersKt.setCompoundDrawables(this.firstText, null, ColorCompat.getColor(this.firstText.getContext(), shoppinglist.ColorIds.PRIMARY), null, null);
      this.secondText.setOnClickListener(this.decrementListener);
      ViewAdaptersKt.setCompoundDrawables(this.secondText, null, ColorCompat.getColor(this.secondText.getContext(), shoppinglist.ColorIds.SECONDARY), null, null);
    }
    // Example: with isTilesViewOn true, the second text is selected and the first is not; the two
    // always get opposite states.
    if ((dirtyFlags & 0x7L) != 0) {

      this.firstText.setSelected(viewModelAwaitingUpdateIsNotEnabled);
      this.secondText.setSelected(viewModelAwaitingUpdateIsEnabled);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is the id given to each OnClickListener; a tap with no model set, or with an
    // unknown id, does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        ProductViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.showDetailedView();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        ProductViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.showTilesView();
        }
        break;
      }
    }
  }
  // setters

  public void setViewModel(@Nullable ProductViewModel viewModel) {
    // Registering slot 0 stops observing the previous model and starts observing the new one; null
    // only unregisters.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
            // A new model reuses bit 0x1, which the 0x7 mask in executeBindings already covers.
            dirtyFlags |= 0x1L;
    }
                              notifyPropertyChanged(shoppinglist.StateConfig.VIEW_MODEL);
            super.requestRebind();
  }
}

/*
 * Binds a store detail screen to a StoreDetailsViewModel. The view model is registered for change
 * callbacks, and each property change sets one bit in mDirtyFlags. executeBindings later reads
 * only the flagged properties and pushes them into the views. Bit 0x1 marks a new view model and
 * 0x400 a full rebind, so either one forces every property to be reread. Two PositionClickListener
 * instances route clicks back through onItemClick by id, reading the current view model at click
 * time. DismissAction wraps navigateBack as the toolbar's close action.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ViewAdaptersKt;
import app.storefinder.BR;
import app.storefinder.R;
import app.ui.support.RecyclerViewExtensionsKt;
import storedetails.OpeningHoursAdapter;
import storedetails.StoreDetailsViewModel;
import text.TextBindingAdapters;
import ui.listeners.PositionClickListener;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ChainDetailBinding extends DetailScreenBinding implements PositionClickListener.Callback {
  /**
   * There are no included layouts, so mapBindings finds every view of this layout itself.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds views that are found by resource id rather than by a binding tag; R.id.layout lands in
   * slot 12 of the bindings array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout, 12);
  }

  /**
   * Reused across rebinds, so the toolbar keeps receiving the same DismissAction instance, only
   * rebound to the current view model.
   */
  private DismissAction closeActionCache;

  // views
  private final ConstraintLayout rootLayout;

  // listeners
  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x400 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public ChainDetailBinding(DataBindingComponent component, View root) {
    // 13 is the size of the bindings array, slots 0 to 12, which the private constructor casts
    // into typed views.
    this(component, root, mapBindings(component, root, 13, sIncludes, sViewsWithIds));
  }
  private ChainDetailBinding(final DataBindingComponent component, final View root,
      final Object[] bindings) {
    // The 1 is the number of observable slots, matching the single slot 0 used by setViewModel.
    // Slot 0 is the root ConstraintLayout and slot 12 is the id-only layout view, which gets no
    // bound values and so no setTag call.
    super(component, root, 1, (Button) bindings[11],
        (LinearLayout) bindings[12], (ChainImageView) bindings[2],
        (Button) bindings[10], (RecyclerView) bindings[8],
        (DividerView) bindings[9], (DividerView) bindings[6], (TextView) bindings[7],
        (TextView) bindings[4], (TextView) bindings[3],
        (TextView) bindings[5], (ToolbarView) bindings[1]);
    // Clearing the tags drops the layout's binding markers once each view has been looked up.
    button.setTag(null);
    chainImageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    secondButton.setTag(null);
    recyclerView.setTag(null);
    topDivider.setTag(null);
    bottomDivider.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    detailView.setTag(null);
    footerView.setTag(null);
    toolbar.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new PositionClickListener(this, 1);
    // Ids 1 and 2 select the case in onItemClick; which view gets which listener is decided in
    // executeBindings.
    secondClickListener = new PositionClickListener(this, 2);
    // invalidate all
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 is the full-rebind bit. Every property mask in executeBindings includes it, and it
        // alone attaches the click listeners and the opening hours adapter.
        mDirtyFlags = 1024L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Only this binding's own flags are checked, since there are no included layouts whose pending
    // state would count.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Only BR.viewModel is accepted. Any other id returns false without touching state, and a
    // value of the wrong type fails the cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((StoreDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(StoreDetailsViewModel viewModel) {
    // Slot 0 ties the view model's change callbacks to case 0 in onFieldChange.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of the binding itself see the new view model; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((StoreDetailsViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Each property maps to its own bit. For example, a phoneNumber change sets 0x8, which only the
   * 0x409 mask in executeBindings matches, so only subtitleView's text is rewritten. Returning
   * true lets the base class schedule a rebind, while an unknown field id returns false and
   * changes nothing.
   */
  private boolean onViewModelFieldChanged(StoreDetailsViewModel object, int fieldId) {
    // BR._all sets 0x1, the same bit as a new view model, so every property is reread.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.chain) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.storeName) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.phoneNumber) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.hasPhoneNumber) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.addressText) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.hasAddressText) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.hasOpeningHours) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.openingHoursItems) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.hasContact) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClick(int __viewId, View view) {
    // Id 1 comes from firstClickListener, which is attached to secondButton, and id 2 from
    // secondClickListener, which is attached to button. The view model is read at click time, so a
    // click while it is null does nothing.
    switch(__viewId) {
      case 1:
        // android:onClick
        // viewModel.openMap()
        StoreDetailsViewModel androidOnClickViewModelOpenMap21 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (androidOnClickViewModelOpenMap21) != (null);
        if (viewModelJavaLangObjectNull) {

          androidOnClickViewModelOpenMap21.openMap();
        }
        break;
      case 2:
        // android:onClick
        // viewModel.copyAddress()
        StoreDetailsViewModel androidOnClickViewModelCopyAddress10 = viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;

        viewModelJavaLangObjectNull1 = (androidOnClickViewModelCopyAddress10) != (null);
        if (viewModelJavaLangObjectNull1) {

          androidOnClickViewModelCopyAddress10.copyAddress();
        }
        break;
    }
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a change that arrives while views are being
      // updated sets fresh bits and stays pending for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // When the view model is null, every local keeps its default of false or null, so the views
    // below are handed those defaults; for example, setVisibleIf receives false.
    StoreDetailsViewModel viewModel = this.viewModel;
    boolean viewModelHasAddressText = false;
    DismissAction viewModelCloseAction = null;
    boolean viewModelHasPhoneNumber = false;
    TextResource viewModelAddressText = null;
    String viewModelPhoneNumber = null;
    Chain viewModelChain = null;
    boolean viewModelHasOpeningHours = false;
    String viewModelStoreName = null;
    List viewModelOpeningHoursItems = null;
    boolean viewModelHasContact = false;

    // each property is only read when its dirty bit or the view model itself changed
    if ((dirtyFlags & 0x7ffL) != 0) {
      // 0x441 is 0x40 (hasAddressText) plus 0x1 (new view model) plus 0x400 (full rebind); the
      // other masks follow the same pattern with their own bit.
      if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
        // read viewModel.hasAddressText
        viewModelHasAddressText = viewModel.hasAddressText();
      }
      if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
        // viewModel::navigateBack
        if (closeActionCache == null) {
          closeActionCache = new DismissAction();
        }
        // bind is only reached with a non-null view model here, so it returns the cache itself;
        // with no view model the toolbar gets null instead.
        viewModelCloseAction = closeActionCache.bind(viewModel);
      }
      if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
        // read viewModel.hasPhoneNumber
        viewModelHasPhoneNumber = viewModel.hasPhoneNumber();
      }
      if ((dirtyFlags & 0x421L) != 0 && viewModel != null) {
        // read viewModel.addressText
        viewModelAddressText = viewModel.getAddressText();
      }
      if ((dirtyFlags & 0x409L) != 0 && viewModel != null) {
        // read viewModel.phoneNumber
        viewModelPhoneNumber = viewModel.getPhoneNumber();
      }
      if ((dirtyFlags & 0x403L) != 0 && viewModel != null) {
        // read viewModel.chain
        viewModelChain = viewModel.getChain();
      }
      if ((dirtyFlags & 0x481L) != 0 && viewModel != null) {
        // read viewModel.hasOpeningHours
        viewModelHasOpeningHours = viewModel.hasOpeningHours();
      }
      if ((dirtyFlags & 0x405L) != 0 && viewModel != null) {
        // read viewModel.storeName
        viewModelStoreName = viewModel.getStoreName();
      }
      if ((dirtyFlags & 0x501L) != 0 && viewModel != null) {
        // read viewModel.openingHoursItems
        viewModelOpeningHoursItems = viewModel.getOpeningHoursItems();
      }
      if ((dirtyFlags & 0x601L) != 0 && viewModel != null) {
        // read viewModel.hasContact
        viewModelHasContact = viewModel.hasContact();
      }
    }
    // This runs only on a full rebind. The click listeners read viewModel at click time, so they
    // never need rebinding.
    if ((dirtyFlags & 0x400L) != 0) {
      // button triggers copyAddress (id 2) and secondButton triggers openMap (id 1). The adapter
      // is attached before setItems runs in the same pass, because 0x400 is also part of the 0x501
      // mask.
      this.button.setOnClickListener(secondClickListener);
      this.secondButton.setOnClickListener(firstClickListener);
      this.recyclerView.setAdapter(OpeningHoursAdapter.create());
    }
    // batch finished
    if ((dirtyFlags & 0x441L) != 0) {
      // button, which triggers copyAddress, follows the same hasAddressText flag as footerView.
      ViewAdaptersKt.setVisibleIf(this.button, viewModelHasAddressText);
      ViewAdaptersKt.setVisibleIf(this.footerView, viewModelHasAddressText);
    }
    if ((dirtyFlags & 0x403L) != 0) {
      this.chainImageView.setChain(viewModelChain);
    }
    if ((dirtyFlags & 0x601L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.secondButton, viewModelHasContact);
    }
    if ((dirtyFlags & 0x481L) != 0) {
      // All four opening-hours views share one flag, so they appear and disappear together.
      ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelHasOpeningHours);
      ViewAdaptersKt.setVisibleIf(this.topDivider, viewModelHasOpeningHours);
      ViewAdaptersKt.setVisibleIf(this.bottomDivider, viewModelHasOpeningHours);
      ViewAdaptersKt.setVisibleIf(this.titleView, viewModelHasOpeningHours);
    }
    if ((dirtyFlags & 0x501L) != 0) {
      // The list is passed on exactly as read, which is null when no view model is set.
      RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelOpeningHoursItems);
    }
    if ((dirtyFlags & 0x409L) != 0) {
      TextBindingAdapters.setText(this.subtitleView, viewModelPhoneNumber);
    }
    if ((dirtyFlags & 0x411L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.subtitleView, viewModelHasPhoneNumber);
    }
    if ((dirtyFlags & 0x405L) != 0) {
      TextBindingAdapters.setText(this.detailView, viewModelStoreName);
    }
    if ((dirtyFlags & 0x421L) != 0) {
      ViewAdaptersKt.setTextResourceSpannable(this.footerView, viewModelAddressText);
    }
    if ((dirtyFlags & 0x401L) != 0) {
      // Receives null when the view model is null, because viewModelCloseAction is only assigned
      // inside the non-null branch.
      this.toolbar.setOnCloseAction(viewModelCloseAction);
    }
  }
  // Listener Stub Implementations
  public static class DismissAction implements Function0<Unit> {
    /**
     * Set by bind; invoke dereferences it without a check.
     */
    private StoreDetailsViewModel value;

    public DismissAction bind(StoreDetailsViewModel value) {

      this.value = value;
      // Returning null for a null view model means a wrapper is only handed out when invoke has a
      // target to call.
      return (value == null) ? null : this;
    }

    @Override
    public Unit invoke() {
      value.navigateBack();
      return null;
    }
  }
}

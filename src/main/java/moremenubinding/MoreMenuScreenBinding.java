/*
 * Records what changed as dirty bits and applies them on the next executeBindings pass.
 * setViewModel registers the view model as observed local field 0, so its property changes reach
 * onFieldChange and set bits there. invalidateAll marks a full rebind. executeBindings takes and
 * clears the bits under the lock, then updates only the views those bits touch. The constructor
 * ends with invalidateAll, so the first pass sets the click listener and loads the list.
 */
package moremenubinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding2.ViewAdaptersKt;
import app.moremenu2.BR;
import app.moremenu2.BaseMoreMenuViewModel;
import app.screen.BindingVariables;
import app.ui.support.RecyclerViewExtensionsKt;
import com.pelnoren.store.R;
import listadapter.DiffItem;
import menubinding.MoreMenuBinding;

/**
 * Binds a BaseMoreMenuViewModel (local field 0) to more_menu_screen: its menu items go to the list once a view
 * model is set, its inProgress flag shows the progress, the log-out button asks it to log out.
 */
public class MoreMenuScreenBinding extends MoreMenuBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // bit 0x1: view model, bit 0x2: its inProgress, bit 0x4: full rebind
  private long mDirtyFlags = -1L;

  public MoreMenuScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 the root, 1 the progress (tag binding_1), 2 the log-out button (tag binding_2), 3 the list (by id).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MoreMenuScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (Button) bindings[2], (ProgressBar) bindings[1], (RecyclerView) bindings[3]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progress.setTag(null);
    this.logOut.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A fresh binding starts at -1, so every bit is set. A rebind stays pending until the first
   * executeBindings clears the bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because a full rebind (0x4) covers everything. The list and
      // the progress are still read, since the masks 0x5 and 0x7 both include 0x4.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the view model, is registered. Any other slot reports no change.
    if (localFieldId != 0) return false;
    // _all marks bit 0x1. That bit matches both 0x5 and 0x7, so the list and the progress are both
    // reread.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == BR.inProgress) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BaseMoreMenuViewModel viewModel) {
    // Swaps the object observed at slot 0, so the new view model's changes reach onFieldChange,
    // not the old one's.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BindingVariables.viewModel == variableId) {
      setViewModel((BaseMoreMenuViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseMoreMenuViewModel viewModel = this.viewModel;
    // With no view model, inProgress stays false and hides the progress. menuItems stays null and
    // leaves the list unchanged.
    boolean inProgress = false;
    List<DiffItem> menuItems = null;
    if (viewModel != null) {
      inProgress = viewModel.isInProgress();
      // After setViewModel the bits are 0x1, and 0x1 & 0x5 is nonzero, so the items are read.
      // After an inProgress change alone the bits are 0x2, and they are not.
      if ((dirtyFlags & 0x5L) != 0) {
        menuItems = viewModel.getMenuItems();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewAdaptersKt.setVisibleIf(this.progress, inProgress);
    }
    // The listener is set only on a full rebind and reads this.viewModel at click time. A later
    // setViewModel therefore needs no new listener, and a click with no view model does nothing.
    if ((dirtyFlags & 0x4L) != 0) {
      this.logOut.setOnClickListener(v -> {
        BaseMoreMenuViewModel current = this.viewModel;
        if (current != null) current.onLogOutClicked();
      });
    }
    // Null means the items were not reread this pass, so the list keeps what it already shows.
    if (menuItems != null) {
      RecyclerViewExtensionsKt.setItems(this.recyclerView, menuItems);
    }
  }
}

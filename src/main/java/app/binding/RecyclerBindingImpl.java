/*
 * Shows the items of IllustrationsViewModel in a RecyclerView. The constructor maps the root
 * LinearLayout and the list, then calls invalidateAll. The first executeBindings sets up system UI
 * and insets on the root and installs an IllustrationAdapter, and every pass with a dirty bit
 * resubmits the item list. Item changes arrive through onFieldChange while the view model is
 * registered in slot 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.SystemUiControllerKt;

import app.sandbox.di.BindingIds;
import illustrations.IllustrationAdapter;
import illustrations.IllustrationsViewModel;
import app.ui.support.RecyclerViewExtensionsKt;
import app.ui.WindowInsetsKt;

import java.util.List;

public class RecyclerBindingImpl extends RecyclerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  // bit 0x1: view model, bit 0x2: its items, bit 0x4: full rebind
  private long mDirtyFlags = -1L;

  @SuppressWarnings("unchecked")
  public RecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }

  private RecyclerBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // One observable slot, for the view model; slot 1 of the mapped views is the list.
    super(_bindingComponent, _root, 1
        , (RecyclerView) _bindings[1]
        );
    this.mboundView0 = (LinearLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.list.setTag(null);
    setRootTag(_root);
    // Sets only the full-rebind bit 0x4, which still lies within the 0x7 mask, so the first pass
    // both installs the adapter and loads the items.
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Slot 0 carries the view model registered in setViewModel; returning true lets the base class
   * request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((IllustrationsViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A general change sets 0x1 and an items change 0x2; either makes the next pass resubmit the
   * list, and other ids return false.
   */
  private boolean onChangeViewModel(IllustrationsViewModel ViewModel, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingIds.items) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Moves the change observer from the old view model to the new one, or removes it for null,
   * before marking 0x1.
   */
  public void setViewModel(@Nullable IllustrationsViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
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
      setViewModel((IllustrationsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so changes during this pass are kept for the
    // next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IllustrationsViewModel viewModel = this.viewModel;
    List viewModelItems = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelItems = viewModel.getItems();
      }
    }
    // Bit 0x4 comes from invalidateAll, so the adapter is created once per full rebind and later
    // item lists go to that same adapter.
    if ((dirtyFlags & 0x4L) != 0) {
      SystemUiControllerKt.setSystemUiRegular(this.mboundView0, true);
      WindowInsetsKt.applyWindowInsetsPadding(this.mboundView0, java.lang.Boolean.valueOf(true), null, null, false, false);
      this.list.setAdapter(IllustrationAdapter.newInstance());
    }
    // With no view model, null is passed to setItems.
    if ((dirtyFlags & 0x7L) != 0) {
      RecyclerViewExtensionsKt.setItems(this.list, viewModelItems);
    }
  }
}

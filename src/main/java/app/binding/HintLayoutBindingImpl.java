/*
 * Connects a hint demo layout to SandboxHintViewModel: nine buttons each trigger a different hint
 * method and the RecyclerView shows the view model's items. The constructor maps eleven views,
 * creates one ClickListener per button and calls invalidateAll. The first executeBindings attaches
 * listeners, the adapter and the root's window setup, and later passes without a full rebind only
 * resubmit the item list. Clicks return through onItemClick, where the listener id picks the
 * method, and item changes arrive through onFieldChange as dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.sandbox.screens.hint.SandboxHintViewModel;

import fenvetro.HintAdapters;
import app.sandbox.di.BindingIds;
import listeners.radio.ClickListener;
import app.ui.support.RecyclerViewExtensionsKt;
import app.ui.WindowInsetsKt;

import java.util.List;

public class HintLayoutBindingImpl extends HintLayoutBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * One listener per button, each built in the constructor with its own id and attached on a full
   * rebind.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback4;

  @NonNull
  private final android.view.View.OnClickListener mCallback2;

  @NonNull
  private final android.view.View.OnClickListener mCallback9;

  @NonNull
  private final android.view.View.OnClickListener mCallback7;

  @NonNull
  private final android.view.View.OnClickListener mCallback5;

  @NonNull
  private final android.view.View.OnClickListener mCallback3;

  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  @NonNull
  private final android.view.View.OnClickListener mCallback8;

  @NonNull
  private final android.view.View.OnClickListener mCallback6;

  // bit 0x1: view model, bit 0x2: its items, bit 0x4: full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings returns eleven views: slot 0 is the root ConstraintLayout and slots 1 to 10 are
   * the buttons and the list.
   */
  @SuppressWarnings("unchecked")
  public HintLayoutBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
  }

  private HintLayoutBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // One observable slot, for the view model. Slots reach the parent constructor by position, not
    // by index: 5 back, 8 next, 9 skip, 4 close, 6 help, 10 submit, 7 list, 1 previous, 2 save, 3
    // retry.
    super(_bindingComponent, _root, 1
        , (Button) _bindings[5]
        , (Button) _bindings[8]
        , (Button) _bindings[9]
        , (Button) _bindings[4]
        , (Button) _bindings[6]
        , (Button) _bindings[10]
        , (RecyclerView) _bindings[7]
        , (Button) _bindings[1]
        , (Button) _bindings[2]
        , (Button) _bindings[3]
        );
    // Binding tags are cleared from every mapped view once mapping is done.
    this.backButton.setTag(null);
    this.nextButton.setTag(null);
    this.skipButton.setTag(null);
    this.closeButton.setTag(null);
    this.helpButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.submitButton.setTag(null);
    this.hintList.setTag(null);
    this.previousButton.setTag(null);
    this.saveButton.setTag(null);
    this.retryButton.setTag(null);
    setRootTag(_root);
    // listeners
    mCallback4 = new ClickListener(this, 4);
    // Each listener's id must match a case in onItemClick: 1 previous, 2 save, 3 retry, 4 close, 5
    // back, 6 help, 7 next, 8 skip, 9 submit; each shows the view model's hints in declaration order (all,
    // action, circle inner, circle, steps, random item, rectangle 1-3).
    mCallback2 = new ClickListener(this, 2);
    mCallback9 = new ClickListener(this, 9);
    mCallback7 = new ClickListener(this, 7);
    mCallback5 = new ClickListener(this, 5);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    mCallback8 = new ClickListener(this, 8);
    mCallback6 = new ClickListener(this, 6);
    // Sets the full-rebind bit 0x4, which matches both masks in executeBindings, so the first pass
    // wires everything and loads the items.
    invalidateAll();
  }

  /**
   * True from any change or invalidation until executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites the flags with 0x4, so the next pass redoes the one-time setup as well as the item
   * load.
   */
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
        return onChangeViewModel((SandboxHintViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * A general change sets 0x1 and an items change sets 0x2; both fall inside the 0x7 mask, so
   * either one resubmits the list. Other property ids are ignored and return false.
   */
  private boolean onChangeViewModel(SandboxHintViewModel ViewModel, int fieldId) {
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
   * Moves the change observer in slot 0 to the new view model, or removes it for null, then sets
   * 0x1 so the new view model's items are read on the next pass.
   */
  public void setViewModel(@Nullable SandboxHintViewModel ViewModel) {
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
      setViewModel((SandboxHintViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and cleared under the lock, so changes that land during this pass are
    // kept for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SandboxHintViewModel viewModel = this.viewModel;
    List viewModelHintItems = null;
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        viewModelHintItems = viewModel.getItems();
      }
    }
    // Bit 0x4 comes from invalidateAll, so listeners and the adapter are set up only on a full
    // rebind; item changes alone never replace the adapter.
    if ((dirtyFlags & 0x4L) != 0) {
      this.backButton.setOnClickListener(mCallback5);
      this.nextButton.setOnClickListener(mCallback7);
      this.skipButton.setOnClickListener(mCallback8);
      this.closeButton.setOnClickListener(mCallback4);
      this.helpButton.setOnClickListener(mCallback6);
      SystemUiControllerKt.setSystemUiRegular(this.mboundView0, true);
      WindowInsetsKt.applyWindowInsetsPadding(this.mboundView0, java.lang.Boolean.valueOf(true), null, null, false, false);
      this.submitButton.setOnClickListener(mCallback9);
      // A fresh adapter from HintAdapters is installed on each full rebind, before setItems below
      // hands it the list.
      this.hintList.setAdapter(HintAdapters.newInstance());
      this.previousButton.setOnClickListener(mCallback1);
      this.saveButton.setOnClickListener(mCallback2);
      this.retryButton.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Runs on any bit in 0x7, so a view model swap, an items change or a full rebind all
      // resubmit the list; with no view model, null is passed.
      RecyclerViewExtensionsKt.setItems(this.hintList, viewModelHintItems);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // sourceId is the id given to the ClickListener in the constructor. Example: the back button
    // carries mCallback5, built with id 5, so its click lands in case 5 and calls
    // showHintsWithSteps. An id with no case is ignored, and each case does nothing without a view
    // model.
    switch(sourceId) {
      case 4: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showCircleHint();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showActionHint();
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showBasicRectangleHint3();
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showBasicRectangleHint();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showHintsWithSteps();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showCircleInnerHint();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showAllHints();
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showBasicRectangleHint2();
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        SandboxHintViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showOnRandomItem();
        }
        break;
      }
    }
  }
}

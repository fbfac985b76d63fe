/*
 * Binds a MireFenViewModel to a list screen: the toolbar title, subtitle and close action, the
 * item list or its empty-state text, a loading view tied to the progress flag, and a button that
 * calls onSave. The view model is observed in field slot 0, so each property change reaches
 * onChangeViewModel and sets its own dirty bit. executeBindings takes and clears the bits under
 * the lock. It then re-reads and re-applies only the properties whose own bit, the
 * whole-view-model bit 0x1 or the full-rebind bit 0x40 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import stores.chains.ChainListAdapter;
import app.mirefen.MireFenViewModel;
import app.storefinder.BindingFields;
import app.storefinder.BindingIds;
import app.ui.support.RecyclerViewExtensionsKt;
import app.binding2.ViewAdaptersKt;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import decor.GridSpacingDecoration;

import java.util.List;

import kotlin.Unit;

import ui.listeners.PositionClickListener;

public class ListScreenBindingImpl extends ListScreenBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The frame has an id rather than a binding tag, so mapBindings finds it through this entry
    // and places it in slot 6.
    sViewsWithIds.put(BindingIds.FRAME, 6);
  }

  /**
   * Bits: 0x1 view model replaced or all of its properties or the close action changed, 0x2
   * subtitle, 0x4 title, 0x8 empty flag, 0x10 items, 0x20 progress, 0x40 full rebind. The field
   * starts with all bits set.
   */
  private long mDirtyFlags = -1L;

  /**
   * Cached close action. It is created on the first bind with a non-null view model and reused
   * afterwards, with only its target view model swapped.
   */
  private CloseAction mViewModelCloseActionKotlinJvmFunctionsFunction0;

  private final ConstraintLayout root;

  private final BubbleLoadView mboundView5;

  private final View.OnClickListener callback;

  public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are 0 root layout, 1 toolbar, 2 empty text, 3 list, 4 button, 5 loading view, 6 frame;
    // the 1 passed up reserves one observable field slot for the view model.
    super(bindingComponent, root, 1, (Button) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[2], (FrameLayout) bindings[6], (ToolbarView) bindings[1]);
    this.button.setTag(null);
    this.recyclerView.setTag(null);
    this.textView.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.mboundView5 = (BubbleLoadView) bindings[5];
    this.mboundView5.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    this.callback = new PositionClickListener(this, 1);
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

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
        case 0 :
            return onChangeViewModel((MireFenViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(MireFenViewModel viewModel, int fieldId) {
    // Field id 0 signals that every property may have changed, so it sets the same bit as a new
    // view model and every view-model block runs. Returning true asks the runtime for a rebind,
    // while an unknown property id returns false and triggers none.
    if (fieldId == 0 || fieldId == BindingFields.CLOSE_ACTION) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BindingFields.SUBTITLE) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BindingFields.TITLE) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == BindingFields.ITEMS_EMPTY) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == BindingFields.ITEMS) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == BindingFields.IN_PROGRESS) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingFields.VIEW_MODEL == variableId) {
      setViewModel((MireFenViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int i, View view) {
    MireFenViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      // A click on the button goes to onSave; with no view model set, the click does nothing.
      viewModel.onSave();
    }
  }

  public void setViewModel(MireFenViewModel viewModel) {
    // Swaps the object observed in slot 0, so change callbacks from the old view model stop and
    // those from the new one start; passing null just drops the old registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingFields.VIEW_MODEL);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List viewModelItems = null;
    MireFenViewModel viewModel = this.viewModel;
    boolean viewModelIsItemsEmpty = false;
    TextResource viewModelDescription = null;
    CloseAction viewModelCloseActionKotlinJvmFunctionsFunction0Value = null;
    boolean viewModelIsInProgress = false;
    boolean viewModelIsItemsNotEmpty = false;
    TextResource viewModelTitle = null;

    if ((dirtyFlags & 0x7fL) != 0) {


        // Each mask is the property's own bit plus 0x1 and 0x40, and the same mask guards both
        // reading the value here and applying it below, so a value left at its default is never
        // written. Example: a subtitle change sets 0x2. Because 0x43 & 0x2 is nonzero, only the
        // subtitle is re-read and set, while 0x49 & 0x2 = 0 leaves visibility alone.
        if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelIsItemsEmpty = viewModel.isEmpty();
                }


                // With no view model, isEmpty stays false, so the list is shown and the empty text
                // is hidden.
                viewModelIsItemsNotEmpty = !viewModelIsItemsEmpty;
        }
        if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    // the close action is created once and reused for later bindings
                    CloseAction temp = mViewModelCloseActionKotlinJvmFunctionsFunction0;
                    if (temp == null) {
                        temp = new CloseAction();
                    }
                    // withViewModel returns the same cached instance pointed at the new view
                    // model; with a null view model this block is skipped and the toolbar gets
                    // null.
                    viewModelCloseActionKotlinJvmFunctionsFunction0Value = temp.withViewModel(viewModel);
                    mViewModelCloseActionKotlinJvmFunctionsFunction0 = temp;
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
        }
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    viewModelIsInProgress = viewModel.isInProgress();
                }
        }
    }
    // Runs only on a full invalidation: the button listener is attached, and the list gets a fresh
    // ChainListAdapter and a spacing decoration, so each invalidateAll replaces the adapter.
    if ((dirtyFlags & 0x40L) != 0) {

        this.button.setOnClickListener(this.callback);
        this.recyclerView.setAdapter(ChainListAdapter.create());
        RecyclerViewExtensionsKt.configure(this.recyclerView, null, GridSpacingDecoration.create(1), null);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        ViewAdaptersKt.setVisibleIf(this.recyclerView, viewModelIsItemsNotEmpty);
        ViewAdaptersKt.setVisibleIf(this.textView, viewModelIsItemsEmpty);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        RecyclerViewExtensionsKt.setItems(this.recyclerView, viewModelItems);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        ViewAdaptersKt.setVisibleIf(this.mboundView5, viewModelIsInProgress);
    }
    if ((dirtyFlags & 0x41L) != 0) {

        this.toolbar.setOnCloseAction(viewModelCloseActionKotlinJvmFunctionsFunction0Value);
    }
    if ((dirtyFlags & 0x43L) != 0) {

        this.toolbar.setToolbarSubtitle(viewModelDescription);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        this.toolbar.setToolbarTitle(viewModelTitle);
    }
  }

  /**
   * Close callback handed to the toolbar. invoke calls navigateBack on whichever view model
   * withViewModel last stored, and withViewModel returns null instead of itself for a null view
   * model.
   */
  public static class CloseAction implements kotlin.jvm.functions.Function0<Unit> {
    private MireFenViewModel value;

    @Override
    public Unit invoke() {
      this.value.navigateBack();
      return null;
    }

    public CloseAction withViewModel(MireFenViewModel value) {
      this.value = value;
      return (value == null) ? null : this;
    }
  }
}

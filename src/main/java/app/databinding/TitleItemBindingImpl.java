/*
 * Shows one OpeningHoursItem as a pair of texts, with the day label in the first text and the
 * hours label in the second. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings takes and clears the bits under the lock and, if either was set, re-reads both
 * labels and writes them as spannable text resources.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.storefinder.BindingFields;

import com.ixtafen.core.resources.TextResource;

import storedetails.OpeningHoursItem;

import app.binding2.ViewAdaptersKt;

public class TitleItemBindingImpl extends TitleItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows the value to 0x2 before any
   * bind.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout root;

  public TitleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are 0 root layout, 1 firstText, 2 secondText; there are zero observable fields, so the
    // item is never watched for changes.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the item id is accepted; any other id returns false so the caller knows the value was
    // not applied.
    if (BindingFields.item == variableId) {
      setViewModel((OpeningHoursItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(OpeningHoursItem viewModel) {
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
    TextResource viewModelLabel = null;
    TextResource viewModelValue = null;
    OpeningHoursItem viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {


        if (viewModel != null) {
            // Mind the local names: value takes the hours label and label takes the day label, and
            // they go to secondText and firstText respectively.
            viewModelValue = viewModel.getHoursLabel();
            viewModelLabel = viewModel.getDayLabel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, both texts are passed null.
        ViewAdaptersKt.setTextResourceSpannable(this.firstText, viewModelLabel);
        ViewAdaptersKt.setTextResourceSpannable(this.secondText, viewModelValue);
    }
  }
}

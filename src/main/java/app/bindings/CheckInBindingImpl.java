/*
 * Binds a ScannerViewModel to the check-in layout. It shows a title and an optional user label,
 * and feeds a code and a barcode format into a LordaLixView. Field-change notifications and
 * setViewModel set bits in dirtyFlags. executeBindings takes and clears those bits under the lock,
 * reads only the flagged properties and updates the matching views.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LordaLixView;
import com.ixtafen.core.ui.utils.BarcodeFormat;
import app.navigation3.ViewIds;
import scanner.ScannerViewModel;

public class CheckInBindingImpl extends CheckInBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.codeContainer, 4);
    sViewsWithIds.put(ViewIds.footerContainer, 5);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Bits: 0x1 means the view model was set or fully changed, 0x2 is field 48 (user label), 0x4 is
   * field 79 (code), 0x8 is field 47 (barcode format), and 0x10 is a full invalidation from
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public CheckInBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the bindings array length. Slots 0 to 3 hold the root, the title, the subtitle and the
    // LordaLixView; slots 4 and 5 hold the two containers found through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        , (LordaLixView) bindings[3]
        , (ConstraintLayout) bindings[5]
        );
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.lordaLixView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target instances
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting only 0x10 still refreshes everything, because each mask in executeBindings
      // includes that bit.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ScannerViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true for a recognised field so that a rebind follows. Unrecognised field ids are
   * ignored.
   */
  private boolean onChangeViewModel(ScannerViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 79) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setViewModel((ScannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setViewModel(@Nullable ScannerViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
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
    String viewModelCode = null;
    TextResource viewModelTitleText = null;
    boolean viewModelUserLabelIsNotEmpty = false;
    TextResource viewModelgetUserLabel = null;
    BarcodeFormat viewModelBarcodeFormat = null;
    ScannerViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x1fL) != 0) {



        if (((dirtyFlags & 0x19L) != 0)) {
          if (viewModel != null) {
            // read viewModel.barcodeFormat
            viewModelBarcodeFormat = viewModel.getBarcodeFormat();
          }
        }
        // The title depends only on bits 0x1 and 0x10, so no single field notification refreshes
        // it. It reads getPlaceholderTitle and changes only when the view model is replaced or
        // fully invalidated.
        if (((dirtyFlags & 0x11L) != 0)) {
          if (viewModel != null) {
            // read viewModel.titleText
            viewModelTitleText = viewModel.getPlaceholderTitle();
          }
        }
        if (((dirtyFlags & 0x13L) != 0)) {
          if (viewModel != null) {
            // read viewModel.getUserLabel
            viewModelgetUserLabel = viewModel.getUserLabel();
          }


          // The label flag stays false when either the model or its label is null. In that case
          // the subtitle gets a null text and false for visibility.
          if (viewModelgetUserLabel != null) {
            // read viewModel.getUserLabel.isNotEmpty()
            viewModelUserLabelIsNotEmpty = viewModelgetUserLabel.isNotEmpty();
          }
        }
        if (((dirtyFlags & 0x15L) != 0)) {
          if (viewModel != null) {
            // read viewModel.code
            viewModelCode = viewModel.getCode();
          }
        }
    }
    if ((dirtyFlags & 0x11L) != 0) {

      ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelTitleText);
    }
    if ((dirtyFlags & 0x13L) != 0) {

      ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, viewModelgetUserLabel);
      ViewAdaptersKt.setVisibleIf(this.subtitleView, viewModelUserLabelIsNotEmpty);
    }
    // Example: a field 79 change leaves 0x4. Since 0x4 & 0x15 is non-zero, setCode runs; since 0x4
    // & 0x19 is zero, the barcode format is not set again.
    if ((dirtyFlags & 0x15L) != 0) {

      this.lordaLixView.setCode(viewModelCode);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.lordaLixView.setCodeFormat(viewModelBarcodeFormat);
    }
  }
}

/*
 * Binds a TierDetailsItem to a stats row of four text views and a LinearProgressIndicator. The
 * item is not observed, so the views change only when setViewModel replaces it or invalidateAll
 * runs. Each pass then reads all six item properties together and writes every view.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import itembinding.ItemBindingAdapters;
import app.ralmefen.about.TierDetailsItem;

public class StatsBindingImpl extends StatsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final LinearProgressIndicator progressIndicator;
  /**
   * Bits: 0x1 means setViewModel replaced the item, and 0x2 is a full invalidation. Both trigger
   * the same full update.
   */
  private long dirtyFlags = -1L;

  public StatsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root at 0, the four text views at 1 to 4, and the progress indicator at 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private StatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 goes to titleView, 2 to valueView, 4 to labelView and 1 to detailView, so the field
    // order does not follow the slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    this.labelView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressIndicator = (LinearProgressIndicator) bindings[5];
    this.progressIndicator.setTag(null);
    this.detailView.setTag(null);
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
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setViewModel((TierDetailsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void setViewModel(@Nullable TierDetailsItem ViewModel) {
    // The item is stored without calling updateRegistration, so no change listener is attached.
    // This is why onFieldChange always returns false here.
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
    TextResource viewModelRemainderText = null;
    TierDetailsItem viewModel = this.viewModel;
    ColorResource viewModelColor = null;
    TextResource viewModelTitleText = null;
    TextResource viewModelDescriptionText = null;
    int viewModelPercentage = 0;
    TextResource viewModelPercentageText = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves the texts null, the percentage at 0 and the color null. These
        // defaults are still pushed to the views below.
        if (viewModel != null) {
          // read viewModel.remainderText
          viewModelRemainderText = viewModel.getRemainderText();
          // read viewModel.percentage
          viewModelPercentage = viewModel.getPercentage();
          // read viewModel.titleText
          viewModelTitleText = viewModel.getTitleText();
          // read viewModel.descriptionText
          viewModelDescriptionText = viewModel.getDescriptionText();
          // read viewModel.color
          viewModelColor = viewModel.getColor();
          // read viewModel.percentageText
          viewModelPercentageText = viewModel.getPercentageText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The pairing follows the item's properties, not the view names: titleView shows
      // percentageText, valueView shows descriptionText, labelView shows remainderText and
      // detailView shows titleText.
      ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelPercentageText);
      ViewAdaptersKt.setTextResourceSpannable(this.valueView, viewModelDescriptionText);
      ViewAdaptersKt.setTextResourceSpannable(this.labelView, viewModelRemainderText);
      // Example: an item with percentage 40 sets the indicator's progress to 40, and a null item
      // resets it to 0.
      this.progressIndicator.setProgress(viewModelPercentage);
      ItemBindingAdapters.setIndicatorColor(this.progressIndicator, viewModelColor);
      ViewAdaptersKt.setTextResourceSpannable(this.detailView, viewModelTitleText);
    }
  }
}

/*
 * Binds a WeldeTorDetailsViewModel to the details toolbar layout, observes the model for changes,
 * and routes the save button click and the toolbar close action back to it. setViewModel registers
 * the model in observer slot 0, so its property notifications arrive in onFieldChange and set
 * dirtyFlags bits. executeBindings clears those bits and picks what to refresh: 0x1 refreshes
 * every model-driven view, 0x2 only the loading view, and 0x4 everything plus the click listener.
 * One close-action adapter is created lazily and rebound to the current model on each full
 * refresh.
 */
package app.ui.binding3;

import app.ui.DimensionResources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainsViewLayout;

import java.util.List;

import kotlin.Unit;

import tellenia.details.WeldeTorDetailsViewModel;
import tellenia.ui.BindingVariables;
import tellenia.ui.ViewIdResources;
import tellenia.ui.StampViews;

import app.binding2.ViewAdaptersKt;
import app.binding2.ImageViewExtensionsKt;

public class ChainsToolbarBindingImpl extends ChainsToolbarBinding implements ClickHandler.ClickListener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 19 to 21 hold views with ids but no bindings. Slots 0 to 18 are filled from layout tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIdResources.detailsSpacer, 19);
    sViewsWithIds.put(ViewIdResources.divider, 20);
    sViewsWithIds.put(ViewIdResources.barrier, 21);
  }
  /**
   * The root layout and the loading view have no fields in the base class, so they are kept here.
   */
  private final ConstraintLayout rootLayout;
  private final BubbleLoadView loadView;
  private final View.OnClickListener clickListener;

  /**
   * Created lazily in executeBindings and reused on later passes.
   */
  private CloseActionListener closeAction;

  /**
   * Bit 0x1 means the model was replaced or all its properties changed, 0x2 that inProgress
   * changed, and 0x4 a full rebind. Starting at -1 sets every bit for the first pass.
   */
  private long dirtyFlags = -1L;
  public ChainsToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ChainsToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves observer slot 0 for the view model.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[12]
        , (Button) bindings[13]
        , (Barrier) bindings[21]
        , (TextView) bindings[4]
        , (Space) bindings[19]
        , (ChainsViewLayout) bindings[5]
        , (DividerView) bindings[20]
        , (ImageView) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[14]
        , (LinearProgressIndicator) bindings[17]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[15]
        , (ToolbarView) bindings[1]
        );
    this.contentFrame.setTag(null);
    this.saveButton.setTag(null);
    this.titleView.setTag(null);
    this.chainsView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadView = (BubbleLoadView) bindings[18];
    this.loadView.setTag(null);
    this.iconView.setTag(null);
    this.textOne.setTag(null);
    this.textTwo.setTag(null);
    this.textThree.setTag(null);
    this.textFour.setTag(null);
    this.textFive.setTag(null);
    this.textSix.setTag(null);
    this.textSeven.setTag(null);
    this.topLayout.setTag(null);
    this.progressBar.setTag(null);
    this.topLayoutSecond.setTag(null);
    this.textEight.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // A single click source, id 1. onClick ignores the id, so any further ClickHandler would also
    // call onActivateClicked.
    clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigning 4 drops pending 0x1 and 0x2 bits. Bit 0x4 falls under both the 0x5 and 0x7
        // masks, so nothing is lost.
        dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the registered model, is observed; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((WeldeTorDetailsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(WeldeTorDetailsViewModel ViewModel, int fieldId) {
    // Returning true makes the library schedule a rebind. A notification for a property other than
    // _all or inProgress returns false and leaves the views as they are.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingVariables.inProgress) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true only for BindingVariables.viewModel; any other id is refused without side
    // effects.
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((WeldeTorDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked, since the save button holds the only listener. Without a model the
    // click does nothing.
    WeldeTorDetailsViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onActivateClicked();
    }
  }

  public void setViewModel(WeldeTorDetailsViewModel ViewModel) {
    // updateRegistration moves observation from the previous model to this one, or stops it for
    // null, so onChangeViewModel hears only the current model.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock keeps bits set during this pass for the next
    // one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    float viewModelProgressValue = 0f;
    CloseActionListener closeActionListenerInProgress = null;
    String viewModelTitle = null;
    boolean viewModelInProgress = false;
    List<Chain> viewModelChains = null;
    boolean viewModelIsExpired = false;
    float viewModelTargetStampCount = 0f;
    String viewModelStatusText = null;
    TextResource viewModelActionLabel = null;
    String viewModelDate = null;
    TextResource viewModelFooter = null;
    boolean viewModelIsTrackingEnabled = false;
    boolean viewModelIsRedeemable = false;
    boolean viewModelIsEligible = false;
    String viewModelTitle1 = null;
    TextResource viewModelCardPrice = null;
    TextResource viewModelCardHeaderText = null;
    WeldeTorDetailsViewModel viewModel = this.viewModel;

    // Example: an inProgress notification leaves only 0x2 set. The 0x5 block is skipped,
    // isInProgress is still read below, and only loadView changes; the other views keep their
    // earlier values.
    if ((dirtyFlags & 0x7L) != 0) {

        // A full read needs bit 0x1 or 0x4 and a non-null model. Names and getters differ here:
        // viewModelTitle holds getDescription and loads into iconView, viewModelIsRedeemable holds
        // isProductCountProgress, and viewModelIsEligible holds isPurchaseAmountProgress. The date
        // text is resolved against textFive's context and turned into a String.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
          // read viewModel.descriptionText
          viewModelTitle = viewModel.getDescription();
          // read viewModel.currentProgress
          viewModelProgressValue = viewModel.getCurrentProgress();
          // read viewModel.footerText
          viewModelFooter = viewModel.getProgressText();
          // read viewModel.isRedeemable
          viewModelIsRedeemable = viewModel.isProductCountProgress();
          // read viewModel.isEligible
          viewModelIsEligible = viewModel.isPurchaseAmountProgress();
          // read viewModel.chains
          viewModelChains = viewModel.getChains();
          // read viewModel.targetProgress
          viewModelTargetStampCount = viewModel.getTargetProgress();
          // read viewModel.isExpired
          viewModelIsExpired = viewModel.isExpired();
          // read viewModel.statusText
          viewModelStatusText = viewModel.getSubtitle();
          // read viewModel.actionLabel
          viewModelActionLabel = viewModel.getActivationLabel();
          // read viewModel.dateText
          viewModelDate = viewModel.getDateText().resolve(this.textFive.getContext()).toString();
          // read viewModel.isTrackingEnabled
          viewModelIsTrackingEnabled = viewModel.isTrackingEnabled();
          // read viewModel.cardTitle
          viewModelTitle1 = viewModel.getTitle();
          // read viewModel.priceText
          viewModelCardPrice = viewModel.getProgressLabel();
          // read viewModel.headerText
          viewModelCardHeaderText = viewModel.getHeaderText();
          // read (closeAction) ?: (closeAction = new CloseActionListener())
          CloseActionListener closeActionListener = closeAction;
          // The adapter is built only once; later passes just rebind it to the current model.
          if(closeActionListener == null) {
            closeActionListener = new CloseActionListener();
            closeAction = closeActionListener;
          }
          // read (closeAction) ?: (closeAction = new CloseActionListener()).bind(viewModel)
          closeActionListenerInProgress = closeActionListener.bind(viewModel);
        }

        // isInProgress is read for any of the three bits, including a pass with only 0x2.
        if (viewModel != null) {
          // read viewModel.isInProgress
          viewModelInProgress = viewModel.isInProgress();
        }
    }

    // With a null model, each view here gets the defaults above: false flags, null texts, null
    // chains, no image source and a null close action.
    if ((dirtyFlags & 0x5L) != 0) {

        ViewAdaptersKt.setVisibleIf(this.contentFrame, viewModelIsExpired);
        ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelFooter);
        this.chainsView.setChains(viewModelChains);
        ImageViewExtensionsKt.loadImage(this.iconView, viewModelTitle, null, null, 0f, 0, false, false, null, null, null);
        // The paired views textOne/textTwo, textThree/textFour and textFive/textSix take their
        // visibility from the same value, so each label and its companion change together.
        ViewAdaptersKt.setNullableVisibility(this.textOne, viewModelActionLabel);
        ViewAdaptersKt.setTextResourceSpannable(this.textOne, viewModelActionLabel);
        ViewAdaptersKt.setNullableVisibility(this.textTwo, viewModelActionLabel);
        ViewAdaptersKt.setNullableVisibility(this.textThree, viewModelTitle1);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, viewModelTitle1);
        ViewAdaptersKt.setNullableVisibility(this.textFour, viewModelTitle1);
        ViewAdaptersKt.setNullableVisibility(this.textFive, viewModelDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFive, viewModelDate);
        ViewAdaptersKt.setNullableVisibility(this.textSix, viewModelDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSeven, viewModelStatusText);
        ViewAdaptersKt.setVisibleIf(this.topLayout, viewModelIsTrackingEnabled);
        ViewAdaptersKt.setVisibleIf(this.progressBar, viewModelIsEligible);
        // The progress bar and the stamp row receive the same current and target values. Which of
        // them is visible depends on the two progress-type flags.
        StampViews.bindProgress(this.progressBar, viewModelProgressValue, viewModelTargetStampCount);
        ViewAdaptersKt.setVisibleIf(this.topLayoutSecond, viewModelIsRedeemable);
        StampViews.fillStamps(this.topLayoutSecond, viewModelProgressValue, viewModelTargetStampCount, this.topLayoutSecond.getResources().getDimension(DimensionResources.detailsStampSize));
        ViewAdaptersKt.setTextResourceSpannable(this.textEight, viewModelCardPrice);
        // bind returns null for a null model, so the toolbar then has no close action.
        this.toolbar.setOnCloseAction(closeActionListenerInProgress);
        this.toolbar.setToolbarTitle(viewModelCardHeaderText);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Attached only on a full rebind. The listener reads this.viewModel when clicked, so a
        // model swap needs no reattachment.
        this.saveButton.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // loadView visibility follows isInProgress on every pass that has any of the three bits
        // set.
        ViewAdaptersKt.setVisibleIf(this.loadView, viewModelInProgress);
    }
  }
  /**
   * Adapts the toolbar's Kotlin close callback to the model's onBackClicked. invoke dereferences
   * viewModel and returns null, and bind hands the adapter out only while its model is non-null.
   */
  public static class CloseActionListener implements kotlin.jvm.functions.Function0<Unit> {
    private WeldeTorDetailsViewModel viewModel;
    @Override
    public Unit invoke() {
      viewModel.onBackClicked();
      return null;
    }

    /**
     * Stores the model and returns this, or null for a null model, so the result can go straight
     * to setOnCloseAction.
     */
    public CloseActionListener bind(WeldeTorDetailsViewModel viewModel) {
      this.viewModel = viewModel;
      return viewModel == null ? null : this;
    }
  }
}

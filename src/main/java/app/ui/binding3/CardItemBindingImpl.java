/*
 * Binds a WeldeTorChainItemViewModel to the card item layout and routes its two clicks back to the
 * model. setViewModel and invalidateAll mark bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, then copies the model's values into the
 * views. Changes made inside the model are not observed, so the views refresh only after
 * setViewModel or invalidateAll. ClickHandler instances carry source ids 1 and 2 back into
 * onClick, which forwards to the model when one is set.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.tellenia.ui.WeldeTorChainItemViewModel;
import app.tellenia.ui.WeldeTorItemViewModel;
import app.binding2.ViewAdaptersKt;
import app.binding2.ImageViewExtensionsKt;

import callback.ClickHandler;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.DividerView;

import tellenia.ui.BindingVariables;
import tellenia.ui.StampViews;
import tellenia.ui.ViewIdResources;
import tellenia.ui.DrawableResources;

public class CardItemBindingImpl extends CardItemBinding implements ClickHandler.ClickListener {

  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views that have ids but no binding expressions get fixed slots 11 to 13. Slots 0 to 10 hold
   * the bound views found by their tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIdResources.container, 11);
    sViewsWithIds.put(ViewIdResources.spacer, 12);
    sViewsWithIds.put(ViewIdResources.guideline, 13);
  }
  /**
   * The root card has no field in the base class, so it is kept here. It receives the item click
   * listener.
   */
  private final CardView cardView;
  /**
   * View at slot 2, filled with the model's progress text.
   */
  private final TextView titleText;
  /**
   * Both listeners are created once and attached only on a full rebind. They read this.viewModel
   * at click time, so swapping the model needs no reattachment.
   */
  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;

  /**
   * Bit 0x1 means the model was replaced and 0x2 means a full rebind. Starting at -1 sets every
   * bit, so the first pass also attaches listeners.
   */
  private long dirtyFlags = -1L;
  public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills a 14-slot array, matching views by layout tag
    // or through the id table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing in the model is registered for change callbacks.
    super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (ImageView) bindings[1]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[11]
        , (DividerView) bindings[6]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (LinearProgressIndicator) bindings[9]
        , (Guideline) bindings[13]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[7]
        , (Space) bindings[12]
        );
    // The views were located through their layout tags; each tag is reset to null once its view is
    // captured.
    this.actionButton.setTag(null);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.divider.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.logoView.setTag(null);
    this.labelView.setTag(null);
    this.progressBar.setTag(null);
    this.footer.setTag(null);
    this.footerText.setTag(null);
    // setRootTag stores this binding on the root view so DataBindingUtil can look it up from that
    // view.
    setRootTag(root);
    // Id 2 marks the action button and id 1 the whole card. The cases in onClick switch on these
    // numbers, so the two must match.
    firstClickListener = new ClickHandler(this, 2);
    secondClickListener = new ClickHandler(this, 1);
    // Forces an initial bind with dirtyFlags set to 2.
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
        // Plain assignment drops a pending 0x1 bit, but 0x2 falls under the same 0x3 mask in
        // executeBindings and covers all that 0x1 would trigger.
        dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since no model field is ever registered for observation.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true only for BindingVariables.viewModel. Any other id returns false and changes
    // nothing.
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((WeldeTorChainItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // With a null model either click does nothing. Source 1 comes from the card and calls
    // onItemClicked; source 2 comes from the action button and calls onActivate.
    switch(sourceId) {
      case 1: {
        WeldeTorItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onItemClicked();
        }
        break;
      }
      case 2: {
        WeldeTorItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.onActivate();
        }
        break;
      }
    }
  }

  public void setViewModel(WeldeTorChainItemViewModel ViewModel) {
    // The field is written before the flag is set, so the rebind requested below reads the new
    // model.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter running during this pass leaves
    // its bits for the next pass, rather than losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults stand in for a missing model: with a null viewModel, every view below
    // receives false, zero or null.
    float viewModelProgressValue = 0f;
    String viewModelStampCountText = null;
    boolean viewModelIsEnabled = false;
    boolean viewModelIsLocked = false;
    boolean viewModelIsTrackingEnabled = false;
    TextResource viewModelProgressText = null;
    float viewModelTargetStampCount = 0f;
    String viewModelSubtitle = null;
    boolean viewModelIsReady = false;
    TextResource viewModelReward = null;
    WeldeTorItemViewModel viewModel = this.viewModel;
    TextResource viewModelDescription = null;
    String viewModelLogo = null;

    if ((dirtyFlags & 0x3L) != 0) {


        // Each getter runs once per pass, and its result is kept in a local. Note the pairing:
        // getLogoUrl reaches logoView through viewModelStampCountText, and getRewardName reaches
        // iconView through viewModelLogo. The description is wrapped with TextResource.ofText only
        // when it is non-null.
        if (viewModel != null) {
          // read viewModel.logoUrl
          viewModelStampCountText = viewModel.getLogoUrl();
          // read viewModel.currentProgress
          viewModelProgressValue = viewModel.getCurrentProgress();
          // read viewModel.progressText
          viewModelProgressText = viewModel.getProgressText();
          // read viewModel.isLocked
          viewModelIsLocked = viewModel.isLocked();
          // read viewModel.enabled
          viewModelIsEnabled = viewModel.isEnabled();
          // read viewModel.trackingEnabled
          viewModelIsTrackingEnabled = viewModel.isTrackingEnabled();
          // read viewModel.targetProgress
          viewModelTargetStampCount = viewModel.getTargetProgress();
          // read viewModel.isReady
          viewModelIsReady = viewModel.isReady();
          // read viewModel.subtitle
          viewModelSubtitle = viewModel.getSubtitle();
          // read viewModel.rewardName
          viewModelLogo = viewModel.getRewardName();
          // read viewModel.description
          viewModelDescription = viewModel.getDescription() != null ? TextResource.Companion.ofText(viewModel.getDescription()) : null;
          // read viewModel.rewardText
          viewModelReward = viewModel.getRewardText();
        }

        // These bits exist only in the local copy. Bit 0x8 records tracking on and 0x4 tracking
        // off, and together they choose how the combined flag below is computed.
        if((dirtyFlags & 0x3L) != 0) {
          if(viewModelIsTrackingEnabled) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
    }
    // viewModel.trackingEnabled || viewModel.isReady
    boolean viewModelTrackingEnabledOrReady = ((dirtyFlags & 0x4L) != 0 && viewModel != null) ? viewModel.isReady() : false;
    // Together with the line above, this computes tracking-or-ready without calling isReady when
    // tracking is on. Example: tracking false and ready true set 0x4, so isReady is read and the
    // result is true. Tracking true sets 0x8, isReady is skipped, and the result is forced true
    // here.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelIsTrackingEnabled) {
            viewModelTrackingEnabledOrReady = true;
        }
    }
    else {
        viewModelTrackingEnabledOrReady = false;
    }


    // Listeners are attached only when 0x2 is set, not on every model change.
    if ((dirtyFlags & 0x2L) != 0) {
        this.actionButton.setOnClickListener(this.firstClickListener);
        this.cardView.setOnClickListener(this.secondClickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The action button is visible only when the model reports ready.
        ViewAdaptersKt.setVisibleIf(this.actionButton, viewModelIsReady);
        // setHeight receives the combined tracking-or-ready flag plus the active and inactive icon
        // heights, both read from resources on each pass.
        ViewAdaptersKt.setHeight(this.iconView, viewModelTrackingEnabledOrReady, this.iconView.getResources().getDimension(DimensionResources.iconHeightActive), this.iconView.getResources().getDimension(DimensionResources.iconHeightInactive));
        ImageViewExtensionsKt.loadImage(this.iconView, viewModelLogo, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), DrawableResources.iconDrawable), 0f, 0, false, false, null, null, null);
        ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelReward);
        // The divider, and further down footerText, follow the tracking flag.
        ViewAdaptersKt.setVisibleIf(this.divider, viewModelIsTrackingEnabled);
        ViewAdaptersKt.setTextResourceSpannable(this.titleText, viewModelProgressText);
        ImageViewExtensionsKt.loadImage(this.logoView, viewModelStampCountText, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoView.getContext(), DrawableResources.logoDrawable), null, 0f, 0, true, false, null, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelSubtitle);
        // The progress bar follows isEnabled and the stamp footer follows isLocked. Both
        // bindProgress and fillStamps get the same current and target values.
        ViewAdaptersKt.setVisibleIf(this.progressBar, viewModelIsEnabled);
        StampViews.bindProgress(this.progressBar, viewModelProgressValue, viewModelTargetStampCount);
        ViewAdaptersKt.setVisibleIf(this.footer, viewModelIsLocked);
        // Stamp size is read from resources and passed with the current and target progress.
        StampViews.fillStamps(this.footer, viewModelProgressValue, viewModelTargetStampCount, this.footer.getResources().getDimension(DimensionResources.stampSize));
        ViewAdaptersKt.setTextResourceSpannable(this.footerText, viewModelDescription);
        ViewAdaptersKt.setVisibleIf(this.footerText, viewModelIsTrackingEnabled);
    }
  }
}

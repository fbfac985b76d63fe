/*
 * Binds a coupon detail screen to a BaseCouponDetailsViewModel: visibility of the panels, frame
 * and load view, text, color and state of the retry button, and the toolbar's title and close
 * action. setViewModel registers the model under local field 0, so each property notification
 * lands in onChangeViewModel and sets its own bit in mDirtyFlags. executeBindings takes and clears
 * the bits, reads only getters whose masks match, and writes each value to its views. Two
 * Function0 adapters, cached in fields and rebound on each pass that needs them, turn button and
 * toolbar actions into view model calls.
 */
package app.ui.binding;

import android.view.View;

public class ToolbarScreenBindingImpl extends ToolbarScreenBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
  /**
   * scrollView and barrier have ids but no binding tag, so mapBindings puts them in slots 11 and
   * 12; with tagged slots 0 to 10 that makes the 13 passed below.
   */
  private static final android.util.SparseIntArray includedViewIds = new android.util.SparseIntArray();
  static {
    includedViewIds.put(app.coupon.ViewIds.scrollView, 11);
    includedViewIds.put(app.coupon.ViewIds.barrier, 12);
  }
  /**
   * These five views are kept private here; ToolbarScreenBinding exposes none of them.
   */
  private final android.widget.TextView captionText;
  private final android.widget.Button retryButton;
  private final android.widget.TextView priceText;
  private final android.widget.TextView bodyText;
  private final android.widget.TextView footerText;
  // cached click actions, rebound to the current view model
  private app.ui.binding.ToolbarScreenBindingImpl.CloseAction mViewModelCloseJavaLangObjectJavaLangVoid;
  private app.ui.binding.ToolbarScreenBindingImpl.RetryAction mViewModelRetryJavaLangObjectJavaLangVoid;
  /**
   * Bits: 1 the view model reference or anyProperty, 2 to 0x2000 one named property each, 0x4000 a
   * full invalidation. Every mask in executeBindings is 0x4000 plus 1 plus one property bit,
   * except 0x4001, used for the actions, which has none.
   */
  private long mDirtyFlags = -1L;
  public ToolbarScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, includedViewIds));
  }
  private ToolbarScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root ConstraintLayout; the casts follow the ToolbarScreenBinding constructor's
    // parameter order, and each slot number must match the layout's tags or includedViewIds.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (com.ixtafen.core.ui.BubbleLoadView) bindings[2]
        , (android.widget.ScrollView) bindings[11]
        , (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]
        );
    this.contentLayout.setTag(null);
    this.frameContainer.setTag(null);
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.loadView.setTag(null);
    this.captionText = (android.widget.TextView) bindings[10];
    this.captionText.setTag(null);
    this.retryButton = (android.widget.Button) bindings[4];
    this.retryButton.setTag(null);
    this.priceText = (android.widget.TextView) bindings[6];
    this.priceText.setTag(null);
    this.bodyText = (android.widget.TextView) bindings[7];
    this.bodyText.setTag(null);
    this.footerText = (android.widget.TextView) bindings[9];
    this.footerText.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // invalidate flag and pending bindings
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4000 is in every mask, so the pass after construction or invalidateAll reads every
        // getter and writes every view.
        mDirtyFlags = 0x4000L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, registered by setViewModel; any other id is ignored.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((coupons.details.BaseCouponDetailsViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(coupons.details.BaseCouponDetailsViewModel viewModel, int fieldId) {
    // anyProperty sets bit 1, which every mask contains, so the whole screen refreshes; a named
    // property sets only its own bit. Unknown ids return false and schedule nothing.
    if (fieldId == app.coupon.BindingVariables.anyProperty) {
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.termsText) {
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.inProgress) {
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.activatable) {
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.enabled) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.title) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.backgroundColor) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.expired) {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.accentColor) {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.descriptionText) {
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.statusText) {
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.activated) {
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.primaryText) {
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }
    else if (fieldId == app.coupon.BindingVariables.secondaryText) {
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
        // Only the viewModel variable is accepted; false tells the caller this layout does not use
        // the id.
        if (app.coupon.BindingVariables.viewModel == variableId) {
            setViewModel((coupons.details.BaseCouponDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
          return variableSet;
    }

    public void setViewModel(coupons.details.BaseCouponDetailsViewModel ViewModel) {
        // Swaps the observed object under local field 0: the previous model stops notifying this
        // binding and the new one starts.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 matches every mask, so the next pass refreshes everything from the new model,
            // including rebinding both actions.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means notifications arriving during the
        // pass set fresh bits for a later pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        coupons.details.BaseCouponDetailsViewModel viewModel = this.viewModel;
        com.ixtafen.core.resources.ColorResource viewModelAccentColor = null;
        boolean viewModelEnabled = false;
        com.ixtafen.core.resources.TextResource viewModelTitle = null;
        com.ixtafen.core.resources.TextResource viewModelDescription = null;
        com.ixtafen.core.resources.TextResource viewModelTermsText = null;
        app.ui.binding.ToolbarScreenBindingImpl.CloseAction viewModelCloseJavaLangObjectJavaLangVoid = null;
        app.ui.binding.ToolbarScreenBindingImpl.RetryAction viewModelRetryJavaLangObjectJavaLangVoid = null;
        com.ixtafen.core.resources.ColorResource viewModelBackgroundColor = null;
        com.ixtafen.core.resources.TextResource viewModelSecondaryText = null;
        boolean viewModelInProgress = false;
        boolean viewModelExpired = false;
        boolean viewModelActivated = false;
        boolean viewModelActivatable = false;
        com.ixtafen.core.resources.TextResource viewModelPrimaryText = null;
        com.ixtafen.core.resources.TextResource viewModelStatusText = null;

        // 0x7fff is the union of all fifteen bits. Example: an inProgress notice sets 4; only
        // 0x4005 contains it, so just isInProgress is read and only loadView's visibility changes.
        if ((dirtyFlags & 0x7fffL) != 0) {


            if ((dirtyFlags & 0x4801L) != 0) {
                    if(viewModel != null) {
                        viewModelActivated = viewModel.isActivatedState();
                    }
            }
            // Actions depend on the model reference only, not on a property. With a null model
            // both locals stay null, so the retry listener and close action are cleared below
            // while the cached adapters keep their last model.
            if ((dirtyFlags & 0x4001L) != 0) {
                    if(viewModel != null) {
                        // Each adapter is created on first use and reused afterwards; bind points
                        // it at the current model.
                        viewModelCloseJavaLangObjectJavaLangVoid = ((mViewModelCloseJavaLangObjectJavaLangVoid == null) ? (mViewModelCloseJavaLangObjectJavaLangVoid = new app.ui.binding.ToolbarScreenBindingImpl.CloseAction()) : mViewModelCloseJavaLangObjectJavaLangVoid);
                        viewModelCloseJavaLangObjectJavaLangVoid = viewModelCloseJavaLangObjectJavaLangVoid.bind(viewModel);
                        viewModelRetryJavaLangObjectJavaLangVoid = ((mViewModelRetryJavaLangObjectJavaLangVoid == null) ? (mViewModelRetryJavaLangObjectJavaLangVoid = new app.ui.binding.ToolbarScreenBindingImpl.RetryAction()) : mViewModelRetryJavaLangObjectJavaLangVoid);
                        viewModelRetryJavaLangObjectJavaLangVoid = viewModelRetryJavaLangObjectJavaLangVoid.bind(viewModel);
                    }
            }
            if ((dirtyFlags & 0x4081L) != 0) {
                    if(viewModel != null) {
                        viewModelExpired = viewModel.isExpired();
                    }
            }
            if ((dirtyFlags & 0x5001L) != 0) {
                    if(viewModel != null) {
                        viewModelPrimaryText = viewModel.getPrimaryText();
                    }
            }
            if ((dirtyFlags & 0x4021L) != 0) {
                    if(viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x4041L) != 0) {

                        if(viewModel != null) {
                            viewModelBackgroundColor = viewModel.getBackgroundColor();
                        }
            }
            if ((dirtyFlags & 0x4101L) != 0) {

                        if(viewModel != null) {
                            viewModelAccentColor = viewModel.getAccentColor();
                        }
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                    if(viewModel != null) {
                        viewModelSecondaryText = viewModel.getSecondaryText();
                    }
            }
            if ((dirtyFlags & 0x4003L) != 0) {

                        if(viewModel != null) {
                            viewModelTermsText = viewModel.getTermsText();
                        }
            }
            if ((dirtyFlags & 0x4401L) != 0) {

                        if(viewModel != null) {
                            viewModelStatusText = viewModel.getStatusText();
                        }
            }
            if ((dirtyFlags & 0x4201L) != 0) {

                        if(viewModel != null) {
                            viewModelDescription = viewModel.getDescription();
                        }
            }
            if ((dirtyFlags & 0x4011L) != 0) {
                    if(viewModel != null) {
                        viewModelEnabled = viewModel.isEnabled();
                    }
            }
            if ((dirtyFlags & 0x4009L) != 0) {

                        if(viewModel != null) {
                            viewModelActivatable = viewModel.isActivatable();
                        }
            }
            if ((dirtyFlags & 0x4005L) != 0) {
                    if(viewModel != null) {
                        viewModelInProgress = viewModel.isInProgress();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4009L) != 0) {

            // Each write uses the same mask as its read, so a view is only touched when its input
            // was reread.
            app.binding2.ViewAdaptersKt.setVisibleIf(this.frameContainer, viewModelActivatable);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // leftPanel takes visibility from expired and background from accentColor under
            // separate masks, so either can change alone.
            app.binding2.ViewAdaptersKt.setVisibleIf(this.leftPanel, viewModelExpired);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            app.binding2.ViewAdaptersKt.setBackgroundColorResource(this.leftPanel, viewModelAccentColor);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.rightPanel, viewModelActivated);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.loadView, viewModelInProgress);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.captionText, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            // retryButton is driven by four separate masks (enabled, title, backgroundColor and
            // the actions), so a title notice (0x20) only resets its text.
            this.retryButton.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.retryButton, viewModelTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            // backgroundColor feeds both the stroke and the text color of retryButton.
            app.binding2.ViewAdaptersKt.setStrokeColor(this.retryButton, viewModelBackgroundColor);
            app.binding2.ViewAdaptersKt.setTextColorResource(this.retryButton, viewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // Clicks on retryButton reach RetryAction through setDebouncedClickListener with 300L,
            // and the toolbar's close reaches CloseAction.
            app.binding2.ViewAdaptersKt.setDebouncedClickListener(this.retryButton, 300L, viewModelRetryJavaLangObjectJavaLangVoid);
            this.toolbar.setOnCloseAction(viewModelCloseJavaLangObjectJavaLangVoid);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.priceText, viewModelDescription);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // statusText goes through setTextResourceVisibility, unlike the other texts, which use
            // setTextResourceSpannable.
            app.binding2.ViewAdaptersKt.setTextResourceVisibility(this.bodyText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.footerText, viewModelPrimaryText);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            // termsText, bit 2, sets the toolbar title.
            this.toolbar.setToolbarTitle(viewModelTermsText);
        }
    }
    /**
     * Adapts the view model's dismiss call to a Kotlin Function0 so it can be handed to the
     * toolbar as its close action.
     */
    public static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private coupons.details.BaseCouponDetailsViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.dismiss();
            return null;
        }
        public CloseAction bind(coupons.details.BaseCouponDetailsViewModel value) {
            this.value = value;
            // Returns null rather than this when the model is null, so callers get no action to
            // install in that case.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as CloseAction, but invoke calls onActivateClick; executeBindings installs it
     * on retryButton.
     */
    public static class RetryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private coupons.details.BaseCouponDetailsViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.onActivateClick();
            return null;
        }
        public RetryAction bind(coupons.details.BaseCouponDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

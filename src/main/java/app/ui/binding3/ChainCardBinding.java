/*
 * Binds one WeldeTorItemViewModel to a card layout of fifteen mapped views, three of them found by
 * id. The view model is not observed: onFieldChange always returns false and no slot is
 * registered. The views therefore change only when setViewModel or invalidateAll sets a flag and a
 * rebind runs. executeBindings reads every view model property whenever bit 0x1 or 0x2 is set and
 * writes all of them, and it attaches the two click listeners only on a full invalidate. Clicks
 * return through onClick, which reads the current view model at click time.
 */
package app.ui.binding3;

import com.ixtafen.core.ui.utils.CropType;

/**
 * Binds a WeldeTorItemViewModel to one stamp card. Clicks reach onClick through
 * ClickHandler source ids 1 and 2.
 */
public class ChainCardBinding extends ChainImageItemBinding implements callback.ClickHandler.ClickListener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by tag take the last three indexes of the 15-slot array:
     * container 12, spacer 13, guideline 14.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(tellenia.ui.ViewIdResources.container, 12);
        sViewsWithIds.put(tellenia.ui.ViewIdResources.spacer, 13);
        sViewsWithIds.put(tellenia.ui.ViewIdResources.guideline, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @androidx.annotation.NonNull
    private final android.widget.TextView titleView2;

    // Listeners
    private final android.view.View.OnClickListener onSecondaryClick;
    private final android.view.View.OnClickListener onPrimaryClick;


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
             if(this.dirtyFlags != 0L){ 
                return true;
               }
             return false;
         }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate-all bit is set; it lies inside the 0x3 mask, so every value
            // binds, and it is the only bit that attaches the click listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object objectId, int fieldId) {
        // No fields are observed, which matches the zero local field count passed to the super
        // constructor, so view model notifications never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
        boolean variableSet = true;
        if (tellenia.ui.BindingVariables.viewModel == variableId) {
            setViewModel((app.tellenia.ui.WeldeTorItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ChainCardBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent root, @androidx.annotation.NonNull android.view.View view) {
        this(root, view, mapBindings(root, view, 15, sIncludes, sViewsWithIds));
    }
    private ChainCardBinding(androidx.databinding.DataBindingComponent root, android.view.View view, java.lang.Object[] bindings) {
        // Zero observed slots; indexes 12 to 14 are the id-mapped views from sViewsWithIds, and
        // the rest are found by tag.
        super(root, view, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (com.ixtafen.stores.ui.ChainImageView) bindings[2]
            , (com.ixtafen.core.ui.DividerView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[13]
            );
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.chainImage.setTag(null);
        this.divider.setTag(null);
        // The card root and the second title view are not passed to the base constructor, so this
        // class holds them itself.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[3];
        this.titleView2.setTag(null);
        this.logoView.setTag(null);
        this.labelView.setTag(null);
        this.progressBar.setTag(null);
        this.footer.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // listeners
        this.onSecondaryClick = new callback.ClickHandler(this, 2);
        // Source ids must match the switch in onClick: 1 is the card click
        // (onItemClicked) and 2 is the action button (onActivate).
        this.onPrimaryClick = new callback.ClickHandler(this, 1);
        // Overwrites the all-ones start value with 0x2, so the first pass binds every value and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelNotNull = false;
        // viewModel
        app.tellenia.ui.WeldeTorItemViewModel viewModel = this.viewModel;



        // A null view model makes every click a no-op, and an id other than 1 or 2 also falls
        // through without any action.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            switch(sourceId) {
                case 1: {
                    // viewModel.onItemClicked()
                    final app.tellenia.ui.WeldeTorItemViewModel clickedViewModel = viewModel;
                    clickedViewModel.onItemClicked();
                    break;
                }
                case 2: {
                    // viewModel.onActivate()
                    final app.tellenia.ui.WeldeTorItemViewModel activatedViewModel = viewModel;
                    activatedViewModel.onActivate();
                    break;
                }
            }
        }
    }


    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * The view model is stored without being observed, so its later property changes show only
     * after the next setViewModel or invalidateAll.
     */
    public void setViewModel(@androidx.annotation.Nullable app.tellenia.ui.WeldeTorItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(tellenia.ui.BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Executes the data-bound values in the UI.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock; the local copy is then extended with
        // bits 0x4 and 0x8, which never reach the field.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelLogoUrl = null;
        app.tellenia.ui.WeldeTorItemViewModel viewModel = this.viewModel;
        float viewModelCurrentProgress = 0f;
        com.ixtafen.core.resources.TextResource viewModelProgressText = null;
        boolean viewModelIsLocked = false;
        boolean viewModelIsEnabled = false;
        boolean viewModelIsTrackingEnabled = false;
        float viewModelTargetProgress = 0f;
        boolean viewModelIsReady = false;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelImageUrl = null;
        com.ixtafen.stores.domain.Chain viewModelChain = null;
        com.ixtafen.core.resources.TextResource viewModelDescription = null;
        com.ixtafen.core.resources.TextResource viewModelRewardText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All thirteen values are read together. With a null view model they keep their
                // defaults (null text and images, zero progress, false flags), so every
                // setVisibleIf call below receives false.
                if (viewModel != null) {
                    // read viewModel.logoUrl
                    viewModelLogoUrl = viewModel.getLogoUrl();
                    // read viewModel.currentProgress
                    viewModelCurrentProgress = viewModel.getCurrentProgress();
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                    // read viewModel.locked
                    viewModelIsLocked = viewModel.isLocked();
                    // read viewModel.enabled
                    viewModelIsEnabled = viewModel.isEnabled();
                    // read viewModel.trackingEnabled
                    viewModelIsTrackingEnabled = viewModel.isTrackingEnabled();
                    // read viewModel.targetProgress
                    viewModelTargetProgress = viewModel.getTargetProgress();
                    // read viewModel.ready
                    viewModelIsReady = viewModel.isReady();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.chain
                    viewModelChain = viewModel.getChain();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription() != null ? com.ixtafen.core.resources.TextResource.Companion.ofText(viewModel.getDescription()) : null;
                    // read viewModel.rewardText
                    viewModelRewardText = viewModel.getRewardText();
                }


                // 0x8: tracking enabled, 0x4: tracking disabled
                if((dirtyFlags & 0x3L) != 0) {
                    // Chooses how the ready-or-tracking value is computed: tracking on marks 0x8
                    // and needs no further read, while tracking off marks 0x4 so isReady is
                    // consulted below.
                    if(viewModelIsTrackingEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // trackingEnabled || ready
        boolean viewModelIsReadyOrTracking = false;

        // Example: with tracking off and ready true, 0x4 is set here, isReady returns true, and
        // setHeight receives true; with ready false it receives false.
        if ((dirtyFlags & 0x4L) != 0) {
            if (viewModel != null) {
                // read viewModel.ready
                viewModelIsReadyOrTracking = viewModel.isReady();
            }
        }

        // Tracking on forces true whatever ready is. Without 0x1 or 0x2 the value is false, but
        // then none of the views below are written either.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelIsTrackingEnabled) {
                    viewModelIsReadyOrTracking = true;
            }
        }
        else {
            viewModelIsReadyOrTracking = false;
        }
        // Listeners are attached only on a full invalidate; they read this.viewModel when clicked,
        // so a new view model needs no new listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(onSecondaryClick);
            this.rootCard.setOnClickListener(onPrimaryClick);
        }
        // Visibility rules: the action button follows ready, the progress bar follows enabled, the
        // footer follows locked, and the divider and footer text follow tracking.
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding2.ViewAdaptersKt.setVisibleIf(this.actionButton, viewModelIsReady);
            app.binding2.ImageViewExtensionsKt.loadImage(this.iconView, viewModelImageUrl, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), tellenia.ui.DrawableResources.iconPlaceholder), 0.0F, 0, false, false, CropType.CENTER, null, null);
            // The icon height is chosen between the iconHeightActive and iconHeightInactive
            // dimensions by ready-or-tracking, not by ready alone.
            app.binding2.ViewAdaptersKt.setHeight(this.iconView, viewModelIsReadyOrTracking, this.iconView.getResources().getDimension(app.ui.DimensionResources.iconHeightActive), this.iconView.getResources().getDimension(app.ui.DimensionResources.iconHeightInactive));
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelRewardText);
            this.chainImage.setChain(viewModelChain);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.divider, viewModelIsTrackingEnabled);
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView2, viewModelProgressText);
            app.binding2.ImageViewExtensionsKt.loadImage(this.logoView, viewModelLogoUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.logoView.getContext(), tellenia.ui.DrawableResources.logoPlaceholder), null, 0.0F, 0, true, false, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelSubtitle);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.progressBar, viewModelIsEnabled);
            // The progress bar and the stamp row both come from the same current and target
            // progress pair; the stamp row also receives the stampSize dimension in pixels.
            tellenia.ui.StampViews.bindProgress(this.progressBar, viewModelCurrentProgress, viewModelTargetProgress);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.footer, viewModelIsLocked);
            tellenia.ui.StampViews.fillStamps(this.footer, viewModelCurrentProgress, viewModelTargetProgress, this.footer.getResources().getDimension(app.ui.DimensionResources.stampSize));
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.footerText, viewModelDescription);
            app.binding2.ViewAdaptersKt.setVisibleIf(this.footerText, viewModelIsTrackingEnabled);
        }
    }
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
        0x4L: viewModel.trackingEnabled is false
        0x8L: viewModel.trackingEnabled is true
    flag mapping end*/
}

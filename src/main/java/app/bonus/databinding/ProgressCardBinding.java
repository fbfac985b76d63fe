/*
 * Binds a BonusProgressItem to a progress card. Three text resources go to three text views,
 * showLoading drives the container and loading view, and target and progress go to
 * BonusBindingAdapters.setProgress on the container. Nothing is observed, so a refresh happens
 * only when setViewModel sets bit 0x1 or invalidateAll sets bit 0x2. Because both bits share the
 * single mask 0x3, executeBindings reapplies every view whenever either is set.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bonus.BR;
import app.bonus.BonusBindingAdapters;
import app.bonus.BonusViewIds;
import app.bonus.history.BonusProgressItem;
import app.binding2.ViewAdaptersKt;

public class ProgressCardBinding extends ProgressCardBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views found by id, rather than by binding tag, to slots 6, 7 and 8 of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BonusViewIds.card, 6);
        sViewsWithIds.put(BonusViewIds.progress, 7);
        sViewsWithIds.put(BonusViewIds.image, 8);
    }
    // views
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.TextView primaryText;
    private final android.widget.TextView secondaryText;

    private long mDirtyFlags = -1L;

    public ProgressCardBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 5 for tagged views and 6 to 8 for the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 7 and 6 become image, progress and card; slots 3, 2 and 4 become title,
        // container and loading view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (com.ixtafen.bonus.view.CoopProgressView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ixtafen.core.ui.BubbleLoadView) bindings[4]
            );
        // Tags are cleared only on the tagged views in slots 0 to 5; card, progress and image are
        // left as they are.
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.primaryText = (android.widget.TextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[5];
        this.secondaryText.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.loadView.setTag(null);
        setRootTag(root);
        // Invalidate through binder
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings(
            ) {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit; any pending 0x1 is dropped, but mask 0x3 still covers
                // the whole pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no callback is ever treated as a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BonusProgressItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BonusProgressItem ViewModel) {
        // Stored without any registration, so property changes inside the same item appear only
        // after another setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps a request that arrives mid-pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the item is null: zero target and progress, null texts and
        // showLoading false.
        int viewModelTarget = 0;
        int viewModelProgress = 0;
        boolean viewModelShowLoading = false;
        com.ixtafen.core.resources.TextResource viewModelTitle = null;
        com.ixtafen.core.resources.TextResource viewModelSubtitle = null;
        com.ixtafen.core.resources.TextResource viewModelMessage = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoading = false;
        BonusProgressItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Every property is read in one block, since both dirty bits lead here.
                if (viewModel != null) {
                    // read viewModel.target
                    viewModelTarget = viewModel.getTarget();
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.getShowLoading();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // read !viewModel.showLoading
                androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoading = !viewModelShowLoading;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title view takes the message, while the item's title and subtitle go to
            // primaryText and secondaryText.
            ViewAdaptersKt.setTextResourceSpannable(this.title, viewModelMessage);
            ViewAdaptersKt.setTextResourceSpannable(this.primaryText, viewModelTitle);
            ViewAdaptersKt.setTextResourceSpannable(this.secondaryText, viewModelSubtitle);
            ViewAdaptersKt.setInvisibleIf(this.container, androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoading);
            // Target and progress are passed through unchanged; a null item gives 0 and 0.
            BonusBindingAdapters.setProgress(this.container, viewModelTarget, viewModelProgress);
            // The loading view follows showLoading directly, while the container above receives
            // its negation.
            ViewAdaptersKt.setVisibleIf(this.loadView, viewModelShowLoading);
        }
    }
}

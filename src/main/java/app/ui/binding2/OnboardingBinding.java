/*
 * Binds an observable OnboardingViewModel to the onboarding screen: the page list, dot indicator,
 * fade overlay, toolbar depth and close action, and the text and clicks of the two buttons.
 * setViewModel registers the model as observed field 0, so its property change events reach
 * onFieldChange, which sets one dirty bit per property. executeBindings takes and clears those
 * bits, reads only the properties whose bits are set, and updates only the matching views. Clicks
 * on the two buttons arrive through handleClick.
 */
package app.ui.binding2;

import app.click.ClickHandlers;
import app.onboarding.OnboardingBindingAdapters;
import app.onboarding.OnboardingPageAdapter;
import app.onboarding.OnboardingPageModel;
import app.onboarding.OnboardingViewModel;
import app.screen.BindingVariables;
import app.screen.ViewIds;
import app.binding2.ViewAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public class OnboardingBinding extends AbstractOnboardingBinding implements ClickHandlers.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The click listeners are created once in the constructor and attached only on a full
     * invalidation pass.
     */
    private final View.OnClickListener dismissListener;
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    /**
     * One DismissAction per binding, created when first needed and rebound to whichever view model
     * is current.
     */
    private DismissAction cachedCloseAction;
    private final View fadeView;
    private final View.OnClickListener nextListener;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    private long mDirtyFlags = -1L;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // Eight view slots. Slot 7 is the root layout, found by id through sViewsWithIds; the
        // others are found by binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the observed slot used by updateRegistration(0, ...).
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (com.ixtafen.core.ui.DotsIndicator) bindings[4], (com.ixtafen.core.ui.LinkButton) bindings[5], (android.widget.Button) bindings[6], (com.ixtafen.core.ui.toolbars.ToolbarView) bindings[1]);
        this.indicator.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.fadeView = (android.view.View) bindings[3];
        this.fadeView.setTag(null);
        this.linkButton.setTag(null);
        this.actionButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are what handleClick receives to tell the two listeners apart.
        this.dismissListener = new ClickHandlers(this, 2);
        this.nextListener = new ClickHandlers(this, 1);
        // Setting 0x200 makes the first pass bind every view, including attaching the click
        // listeners.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // rootLayout is located by its id into slot 7 rather than by a binding tag; it is the only
        // mapped view whose tag is not cleared.
        sViewsWithIds.put(ViewIds.rootLayout, 7);
    }

    /**
     * Maps each observed property id to its own dirty bit, from 0x1 for firstPage up to 0x100 for
     * buttonText. firstPage shares bit 0x1 with a view model replacement, so a change to it
     * refreshes everything that bit covers. Returning true tells the library to schedule a rebind;
     * unknown ids return false and change nothing.
     */
    private boolean onFieldChange(app.onboarding.OnboardingViewModel ViewModel, int fieldId) {
        if (fieldId == BindingVariables.firstPage) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.toolbarTranslationZ) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.toolbarElevation) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.pages) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.currentPage) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.fadeAlpha) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.fadeOffset) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.activeDot) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.buttonText) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // An assignment, not an OR: 0x200 alone already selects every section, because each
            // mask below includes it.
            mDirtyFlags = 0x200;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((app.onboarding.OnboardingViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.onboarding.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.onboarding.OnboardingViewModel ViewModel) {
        // Registers the new model as observed field 0, which replaces the listener on any previous
        // model, before the model is stored.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 marks a new model; every section's mask includes it, so all views refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingViewModel viewModel = this.viewModel;
        Function1<Integer, Unit> viewModelOnPageSelected = null;
        int viewModelActiveDot = 0;
        boolean actionButtonVisible;
        DismissAction viewModelCloseAction;
        int viewModelPageCount;
        OnboardingPageAdapter onboardingPageAdapter;
        List<OnboardingPageModel> viewModelPages;
        float viewModelToolbarTranslationZ;
        float viewModelToolbarElevation;
        float viewModelFadeAlpha;
        int viewModelCurrentPage;
        float viewModelFadeOffset;
        TextResource viewModelButtonText;
        // Each mask is 0x200 (full pass) plus 0x1 (new model) plus one property bit. For example,
        // 0x211 is set when currentPage changes, so only the current page is read and applied.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // The adapter, page count, close action and action button visibility depend only on
            // the model itself and on firstPage, so they share bit 0x1.
            if ((dirtyFlags & 0x201L) != 0) {
                boolean viewModelFirstPage;
                if (viewModel != null) {
                    viewModelFirstPage = viewModel.getFirstPage();
                    viewModelPageCount = viewModel.getPageCount();
                    DismissAction cachedDismissAction = cachedCloseAction;
                    if (cachedDismissAction == null) {
                        cachedDismissAction = new DismissAction();
                        // The cached instance is reused on later passes, so no new callback object
                        // is made each time.
                        cachedCloseAction = cachedDismissAction;
                    }
                    viewModelCloseAction = cachedDismissAction.bind(viewModel);
                } else {
                    // With no model the toolbar's close action is cleared and the dot count is set
                    // to 0.
                    viewModelCloseAction = null;
                    viewModelFirstPage = false;
                    viewModelPageCount = 0;
                }
                onboardingPageAdapter = OnboardingPageAdapter.create(viewModel);
                // Example: firstPage true hides the action button; false shows it.
                actionButtonVisible = !viewModelFirstPage;
            } else {
                viewModelCloseAction = null;
                onboardingPageAdapter = null;
                actionButtonVisible = false;
                viewModelPageCount = 0;
            }
            // Each read below needs a non-null model; otherwise the view gets null or zero, which
            // resets it.
            if ((dirtyFlags & 0x301L) != 0 && viewModel != null) {
                viewModelButtonText = viewModel.getButtonText();
            } else {
                viewModelButtonText = null;
            }
            if ((dirtyFlags & 0x209L) != 0 && viewModel != null) {
                viewModelOnPageSelected = viewModel.getOnPageSelected();
                viewModelPages = viewModel.getPages();
            } else {
                viewModelPages = null;
            }
            if ((dirtyFlags & 0x211L) != 0 && viewModel != null) {
                viewModelCurrentPage = viewModel.getCurrentPage();
            } else {
                viewModelCurrentPage = 0;
            }
            if ((dirtyFlags & 0x241L) != 0 && viewModel != null) {
                viewModelFadeOffset = viewModel.getFadeOffset();
            } else {
                viewModelFadeOffset = 0f;
            }
            if ((dirtyFlags & 0x203L) != 0 && viewModel != null) {
                viewModelToolbarTranslationZ = viewModel.getToolbarTranslationZ();
            } else {
                viewModelToolbarTranslationZ = 0f;
            }
            // No else branch is needed, because viewModelActiveDot starts at 0, which the
            // indicator gets when the model is null.
            if ((dirtyFlags & 0x281L) != 0 && viewModel != null) {
                viewModelActiveDot = viewModel.getActiveDot();
            }
            if ((dirtyFlags & 0x205L) != 0 && viewModel != null) {
                viewModelToolbarElevation = viewModel.getToolbarElevation();
            } else {
                viewModelToolbarElevation = 0f;
            }
            if ((dirtyFlags & 0x221L) != 0 && viewModel != null) {
                viewModelFadeAlpha = viewModel.getFadeAlpha();
            } else {
                viewModelFadeAlpha = 0f;
            }
        } else {
            // Nothing is dirty; these defaults only satisfy definite assignment, since no view is
            // written below.
            onboardingPageAdapter = null;
            viewModelCloseAction = null;
            viewModelPages = null;
            viewModelOnPageSelected = null;
            viewModelButtonText = null;
            viewModelCurrentPage = 0;
            actionButtonVisible = false;
            viewModelPageCount = 0;
            viewModelActiveDot = 0;
            viewModelFadeAlpha = 0f;
            viewModelToolbarTranslationZ = 0f;
            viewModelFadeOffset = 0f;
            viewModelToolbarElevation = 0f;
        }
        // The writes below use the same masks as the reads, so a view changes only when its inputs
        // may have changed.
        if ((dirtyFlags & 0x281L) != 0) {
            this.indicator.setActiveDot(viewModelActiveDot);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.indicator.setDotsCount(viewModelPageCount);
            // A new adapter is set whenever the model or firstPage changes.
            this.recyclerView.setAdapter(onboardingPageAdapter);
            ViewAdaptersKt.bindVisible(this.actionButton, actionButtonVisible);
            this.toolbar.setOnCloseAction(viewModelCloseAction);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            OnboardingBindingAdapters.setCurrentPage(this.recyclerView, viewModelCurrentPage);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            OnboardingBindingAdapters.setPages(this.recyclerView, viewModelPages, true, viewModelOnPageSelected);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the fade alpha.
            if (getBuildSdkInt() >= 11) {
                this.fadeView.setAlpha(viewModelFadeAlpha);
            }
        }
        if ((dirtyFlags & 0x241L) != 0) {
            OnboardingBindingAdapters.setFadeOffset(this.fadeView, viewModelFadeOffset);
        }
        // The listeners are attached only on a full pass, not on each property change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.linkButton.setOnClickListener(nextListener);
            this.actionButton.setOnClickListener(dismissListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Both buttons show the same buttonText.
            ViewAdaptersKt.bindText(this.linkButton, viewModelButtonText);
            ViewAdaptersKt.bindText(this.actionButton, viewModelButtonText);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // View.setTranslationZ exists only from API 21.
            if (getBuildSdkInt() >= 21) {
                this.toolbar.setTranslationZ(viewModelToolbarTranslationZ);
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {
            OnboardingBindingAdapters.setToolbarElevation(this.toolbar, viewModelToolbarElevation);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                app.onboarding.OnboardingViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;


                // A click that arrives before any model is set is ignored.
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {



                    viewModel.onAdvance();
                }


                break;
            }
            case 1: {
                // localize variables for thread safety
                app.onboarding.OnboardingViewModel viewModel = this.viewModel;
                boolean hasViewModel = false;


                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {



                    viewModel.onAdvance();
                }


                break;
            }
        }
    }

    /**
     * Close callback handed to the toolbar. bind points it at a model and returns itself, or
     * returns null when the model is null so that the toolbar gets no action.
     */
    public static class DismissAction implements Function0<Unit>  {
        public DismissAction bind(app.onboarding.OnboardingViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel== null) ? null : this;
        }

        @Override
        public Unit invoke() {
            // The toolbar receives this instance only after bind was given a non-null model, so
            // viewModel is set whenever the toolbar can call this.
            viewModel.onDismiss();
            return null;
        }

        private app.onboarding.OnboardingViewModel viewModel;
    }
}

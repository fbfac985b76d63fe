/*
 * Data binding for an onboarding page that shows text, an illustration and a scroll view. Setters
 * and observable change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock and pushes only the
 * affected values to the views. The OnboardingPageModel is observed through local field slot 0,
 * while the ScrollHandler is held as a plain variable with no change listener.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.onboarding.Illustration;
import app.onboarding.OnboardingBindings;
import app.onboarding.OnboardingPageModel;
import app.onboarding.ScrollHandler;
import app.screen.BindingVariables;
import app.screen.ViewIds;

import com.ixtafen.core.resources.TextResource;

public class PageDetailBinding extends AbstractPageBinding {
    
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Puts the two guideline views in binding slots 5 and 6, and mapBindings fills the other slots
     * of the seven-element array from the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.guidelineBottom, 5);
        viewsWithIds.put(ViewIds.guidelineTop, 6);
    }

    private final ConstraintLayout rootLayout;
    private final ScrollView scrollView;
    /**
     * Bits mean 1 for a page model that was replaced or had all fields change, 2 for a scroll
     * handler that was set, 4 for a changed scrollToTop and 8 for a full invalidation. The field
     * starts at -1, then the constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1L;

    public PageDetailBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewsWithIds));
    }

    private PageDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 declares one observable local field slot, which updateRegistration(0, ...) uses
        // for the page model.
        super(
            component,
            view,
            1,
            (TextView) bindings[4],
            (Guideline) bindings[6],
            (Guideline) bindings[5],
            (FrameLayout) bindings[2],
            (TextView) bindings[3]
        );
        // The views are now held in fields, so the tags used to find them are cleared.
        titleText.setTag(null);
        frame.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        scrollView = (ScrollView) bindings[1];
        scrollView.setTag(null);
        counterText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask in executeBindings includes it and the
            // next pass refreshes all views.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int fieldId) {
        // Slot 0 is the only registered field, so other indexes report no change and trigger no
        // rebind.
        switch (index) {
            case 0:
                return onLocalFieldChanged((OnboardingPageModel) observable, fieldId);
        }
        return false;
    }

    private boolean onLocalFieldChanged(OnboardingPageModel model, int fieldId) {
        // _all means every property changed, which is treated like a new page model (bit 1).
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BindingVariables.scrollToTop) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Unknown ids return false, so the caller can tell this binding does not own the variable.
        if (BindingVariables.pageModel == variableId) {
            setPageModel((ScrollHandler) value);
        } else if (BindingVariables.detailModel == variableId) {
            setDetailModel((OnboardingPageModel) value);
        } else {
            return false;
        }
        return true;
    }

    public void setPageModel(ScrollHandler scrollHandler) {
        // The handler is not registered for observation, so changes inside it trigger nothing
        // until this setter runs again.
        pageIndicator = scrollHandler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.pageModel);
        super.requestRebind();
    }

    public void setDetailModel(OnboardingPageModel model) {
        // Moves the change listener from the previous model to this one, or drops it for null,
        // before the field is replaced.
        updateRegistration(0, model);
        page = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.detailModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        TextResource title = null;
        boolean scrollToTop = false;
        TextResource description = null;
        Illustration illustration = null;
        long dirty;
        // Snapshot and clear under the lock, so changes arriving while views update set fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ScrollHandler scrollHandler = pageIndicator;
        OnboardingPageModel model = page;
        // 0xB is bits 1, 2 and 8, so the scroll handler is rebound when the model, the handler or
        // everything changed, but not after a scrollToTop-only change.
        long scrollOrPage = dirty & 0xBL;
        if ((dirty & 0xFL) != 0) {
            // 0xD is bits 1, 4 and 8. For example, after only setPageModel dirty is 2, so the
            // model is not read here or below and only the handler is rebound.
            if ((dirty & 0xDL) != 0 && model != null) {
                scrollToTop = model.readScrollToTop();
            }
            // With a null model, title, description and illustration stay null and the adapters
            // receive null.
            if ((dirty & 9L) != 0 && model != null) {
                title = model.getTitle();
                description = model.getDescription();
                illustration = model.getIllustration();
            }
        }
        if ((9L & dirty) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(titleText, description);
            OnboardingBindings.setIllustration(frame, illustration);
            ViewAdaptersKt.setTextResourceSpannable(counterText, title);
        }
        // scrollToTop stays false when the model is null, so false is applied to the scroll view.
        if ((dirty & 0xDL) != 0) {
            OnboardingBindings.setScrollToTop(scrollView, scrollToTop);
        }
        if (scrollOrPage != 0) {
            // Receives the current model reference whichever of bits 1, 2 or 8 fired.
            OnboardingBindings.bindScrollHandler(scrollView, scrollHandler, model);
        }
    }
}

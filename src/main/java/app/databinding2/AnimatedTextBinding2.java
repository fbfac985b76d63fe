/*
 * Keeps a Lottie animation and a text view in step with a PaymentProcessingViewModel using the
 * androidx data binding dirty-flag scheme. setViewModel registers the model in local field slot 0,
 * marks bit 0x1 and requests a rebind. Property notifications arrive through onFieldChange and
 * mark 0x1 for a general change or 0x2 for primaryText, while invalidateAll sets 0x4.
 * executeBindings takes and clears the flags under the instance lock, then reads only the model
 * values whose bits are set and pushes them into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiControllerKt;

import app.binding2.ViewAdaptersKt;
import app.payment.BR;
import payment.processing.PaymentProcessingViewModel;
import ui.binding2.LottieExtensionsKt;
import com.airbnb.lottie.model.KeyPath;

public class AnimatedTextBinding2 extends AnimatedTextBaseBinding  {

    /**
     * Both maps are null, so mapBindings collects views only by their binding tags into three
     * slots: root 0, animation 1, text 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS = null;

    private final ConstraintLayout root;

    public AnimatedTextBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDED_LAYOUTS, VIEW_IDS));
    }
    private AnimatedTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are needed only for the lookup, so each captured view has its tag reset to
        // null.
        this.animation.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.text.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(view);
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
            // Assigns rather than ORs, because 0x4 is the full-refresh bit and every mask in
            // executeBindings (0x5, 0x4, 0x7) contains it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((PaymentProcessingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for notifications it maps to a dirty bit; that result is what lets the
     * base class schedule a rebind, and any other property id is ignored.
     */
    private boolean onFieldChanged(PaymentProcessingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.primaryText) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentProcessingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(PaymentProcessingViewModel ViewModel) {
        // Moves the property-change listener in slot 0 to this model, so its later notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
            // Flags are read and cleared in one locked step, so a notification that lands during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentProcessingViewModel viewModel = this.viewModel;
        int viewModelLayoutId = 0;
        boolean viewModelPrimaryTextIsNotEmpty = false;
        TextResource viewModelPrimaryText = null;
        ColorResource viewModelBackgroundColor = null;
        KeyPath viewModelCircleIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Only 0x1 (model replaced or _all) or 0x4 (full refresh) re-reads the animation
            // inputs. Example: a primaryText-only change gives 0x2 & 0x5 = 0, so the animation is
            // left alone.
            if (((dirtyFlags & 0x5L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.circleIcon
                        viewModelCircleIcon = viewModel.getCircleIcon();
                        // read viewModel.layoutId
                        viewModelLayoutId = viewModel.getLayoutId();
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
            }


                    // primaryText is read on any dirty bit, because the text binding below runs
                    // for every bit in 0x7.
                    if (viewModel != null) {
                        // read viewModel.primaryText
                        viewModelPrimaryText = viewModel.getPrimaryText();
                    }


                    // With a null model or null primaryText, isNotEmpty stays false, so the text
                    // view is hidden below.
                    if (viewModelPrimaryText != null) {
                        // read viewModel.primaryText.isNotEmpty
                        viewModelPrimaryTextIsNotEmpty = viewModelPrimaryText.isNotEmpty();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.animation.setAnimation(viewModelLayoutId);
            // With a null model the defaults (layout id 0, null colour and key path) are still
            // passed on.
            LottieExtensionsKt.applyColorFilter(this.animation, viewModelBackgroundColor, viewModelCircleIcon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when the full-refresh bit is set, so model changes never repeat this call.
            SystemUiControllerKt.setSystemUiRegular(this.root, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.text, viewModelPrimaryText);
            ViewAdaptersKt.setVisibleIf(this.text, viewModelPrimaryTextIsNotEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}

/*
 * Binds a toolbar, a title, two buttons and a layout of color swatches to an AppearanceViewModel.
 * Property change notifications from the view model set bits in mDirtyFlags, and executeBindings
 * reads only the matching properties and pushes them into the toolbar, title and swatch layout.
 * The two buttons call selectDarkAppearance and selectLightAppearance through ClickListener ids 1
 * and 2. The toolbar's close and back actions call goBack through one reused CloseAction. Clicks
 * are ignored while no view model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiAppearance;
import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import java.util.List;

import app.appearance.AppearanceViewModel;
import app.appearance.ColorSwatchBinderKt;
import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import listeners.radio.ClickListener;

public class ToolbarBinding extends ToolbarBindingBase implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ToolbarView toolbarView;
    private final TextView titleView;
    private final Button firstButton;
    private final Button secondButton;
    private final LinearLayout actionsLayout;
    // reused close action instance, bound to the current view model
    private CloseAction cachedCloseAction;
    // listeners
    private final View.OnClickListener firstClickListener;
    /**
     * Ids 1 and 2 let onItemClick tell first button clicks from second button clicks.
     */
    private final View.OnClickListener secondClickListener;

    /**
     * Bits: 0x1 view model replaced or all properties changed, 0x2 systemUiAppearance, 0x4
     * toolbarColor, 0x8 appearanceLabel, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model at id 0. The six views come from mapBindings
        // in the index order cast below.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarView = (ToolbarView) bindings[1];
        this.toolbarView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.firstButton = (Button) bindings[3];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[4];
        this.secondButton.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[5];
        this.actionsLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 16 is 0x10, which every mask below includes, so the next pass re-reads every
                // property and attaches the button listeners.
                mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * colors and colorClickListener have no bit here, so they reach the screen only after 0x1 or
     * 0x10. Unknown ids return false.
     */
    private boolean onFieldChanged(AppearanceViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.systemUiAppearance) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.toolbarColor) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingIds.appearanceLabel) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((AppearanceViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((AppearanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int _internalCallbackViewAttributeId, View v) {
        // Id 1 belongs to firstButton and selects the dark appearance; id 2 belongs to
        // secondButton and selects the light one. Any other id is ignored.
        switch (_internalCallbackViewAttributeId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AppearanceViewModel viewModel = ToolbarBinding.this.viewModel;

                if (viewModel != null) {
                    viewModel.selectDarkAppearance();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                AppearanceViewModel viewModel = ToolbarBinding.this.viewModel;

                if (viewModel != null) {
                    viewModel.selectLightAppearance();
                }
                break;
            }
        }
    }

    /**
     * updateRegistration first moves the property observer to the new model. Bit 0x1 then makes
     * the scheduled pass re-read every property, including the close action.
     */
    public void setViewModel(AppearanceViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock so that changes arriving mid-update
        // trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModelToolbarToolbarColor
        ColorResource viewModelToolbarToolbarColor = null;
        // closeAction
        CloseAction closeAction = null;
        // viewModel
        AppearanceViewModel viewModel = this.viewModel;
        // viewModelColors
        List<ColorResource> viewModelColors = null;
        // viewModelAppearanceLabel
        TextResource viewModelAppearanceLabel = null;
        // viewModelSystemUiAppearance
        SystemUiAppearance viewModelSystemUiAppearance = null;
        // viewModelColorsColorClickListener
        kotlin.jvm.functions.Function1<ColorResource, kotlin.Unit> viewModelColorsColorClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each read is gated by its own bit plus 0x1 and 0x10. Example: an appearanceLabel
            // change sets 0x8. Only 0x19 matches, so only titleView is updated.
            if ((dirtyFlags & 0x15L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.toolbarColor
                        viewModelToolbarToolbarColor = viewModel.getToolbarColor();
                    }
            }


            // The close action, colors and swatch click listener are refreshed together under
            // 0x11. The CloseAction object is created once and reused, and withViewModel repoints
            // it at the current model on each such pass.
            if ((dirtyFlags & 0x11L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.colors
                        viewModelColors = viewModel.getColors();

                        CloseAction localCloseAction = cachedCloseAction;
                        if (localCloseAction == null) {
                            localCloseAction = new CloseAction();
                            cachedCloseAction = localCloseAction;
                        }
                        closeAction = localCloseAction.withViewModel(viewModel);

                        // read viewModel.colorClickListener
                        viewModelColorsColorClickListener = viewModel.getColorClickListener();
                    }
            }


            if ((dirtyFlags & 0x13L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.systemUiAppearance
                        viewModelSystemUiAppearance = viewModel.getSystemUiAppearance();
                    }
            }


            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.appearanceLabel
                        viewModelAppearanceLabel = viewModel.getAppearanceLabel();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.toolbarView.setAppearance(viewModelSystemUiAppearance);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewAdaptersKt.animateBackgroundColorResource(this.toolbarView, viewModelToolbarToolbarColor);
        }
        // One closeAction serves both the toolbar's close action and its back button. With a null
        // view model the reads are skipped, and both receive null along with an empty swatch
        // binding of null colors.
        if ((dirtyFlags & 0x11L) != 0) {

            this.toolbarView.setOnCloseAction(closeAction);
            ToolbarBackActionKt.configureBackButton(this.toolbarView, null, closeAction);
            ColorSwatchBinderKt.bindColorSwatches(this.actionsLayout, viewModelColors, viewModelColorsColorClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelAppearanceLabel);
        }
        // Button listeners are attached only on the full-invalidation pass, because the two
        // ClickListener objects never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
        }
    }

    /**
     * A Kotlin no-argument function that calls goBack on the view model it was last given.
     * withViewModel returns null for a null model, so callers receive no action rather than one
     * with no model to call.
     */
    public static class CloseAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private AppearanceViewModel value;
        @Override
        public kotlin.Unit invoke() {
            value.goBack();
            return null;
        }
        public CloseAction withViewModel(AppearanceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

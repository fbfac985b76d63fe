/*
 * Binds a vertical layout with a toolbar and two buttons to a ScreenDisplayModeViewModel. Each
 * button gets its own ClickListener, id 1 for the primary and id 2 for the secondary, and both
 * lead into onItemClick, which picks the view-model method by id. executeBindings reacts to bit
 * 0x1, meaning the model was replaced or notified with BR._all, and to bit 0x2, the one-time setup
 * from invalidateAll. Both bits rebuild the toolbar back action, and only 0x2 attaches the button
 * listeners. The back action is a reused NavigationCallback that forwards to the model's goBack.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.toolbars.ToolbarBackActionKt;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.sandbox.screens.screenDisplayMode.ScreenDisplayModeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import listeners.radio.ClickListener;

import sandbox.BR;

public class DisplayModeBinding extends DisplayModeBindingBase implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ToolbarView toolbar;
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final Button secondaryButton;

    // listeners
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    // state
    private long dirtyFlags = -1L;
    /**
     * Null until the first pass that sees a model; after setModel(null) it keeps the previous
     * model, because bind is skipped when no model is set, while the toolbar then gets null.
     */
    @Nullable
    private NavigationCallback navigationCallbackHolder;
    public DisplayModeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots in tag order: root layout, toolbar, primary button, secondary
        // button; viewsWithIds is null because every view is tagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                includes, viewsWithIds));
    }
    private DisplayModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the model that setModel registers at index 0.
        super(bindingComponent, root, 1
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (ToolbarView) bindings[1];
        this.toolbar.setTag(null);
        this.primaryButton = (Button) bindings[2];
        this.primaryButton.setTag(null);
        this.secondaryButton = (Button) bindings[3];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new ClickListener(this, 2);
        primaryClickListener = new ClickListener(this, 1);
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
            // Only the setup bit is set, yet the toolbar is still refreshed because its mask 0x3
            // includes 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ScreenDisplayModeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ScreenDisplayModeViewModel Model, int fieldId) {
        // A single-property notification returns false and leaves the toolbar and listeners as
        // they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ScreenDisplayModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        switch(sourceId) {
            // Id 1, the primary button, calls selectWithBottomTabBar; id 2, the secondary button,
            // calls selectFullScreen. Nothing happens without a model.
            case 1: {
                ScreenDisplayModeViewModel model = this.model;
                if (model != null) {
                    model.selectWithBottomTabBar();
                }
                break;
            }
            case 2: {
                ScreenDisplayModeViewModel model2 = this.model;
                if (model2 != null) {
                    model2.selectFullScreen();
                }
                break;
            }
        }
    }

    public void setModel(@Nullable ScreenDisplayModeViewModel Model) {
        // Attaches an observer for field 0 so that whole-object notifications from this model
        // reach onModelChanged.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ScreenDisplayModeViewModel model = this.model;
        // Stays null when no model is set, so the toolbar then receives a null back action.
        app.binding.DisplayModeBinding.NavigationCallback modelGoBackKotlinFunction0New = null;

        // Mask 0x3 covers both the model bit and the setup bit; for example, after setModel the
        // flags are 0x1, so 0x1 & 0x3 is nonzero and the callback is rebound, but 0x1 & 0x2 is
        // zero and the listener block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // the callback holder is created lazily and reused
                    NavigationCallback navigationCallbackHolderValue = navigationCallbackHolder;
                    if (navigationCallbackHolderValue == null) {
                        navigationCallbackHolderValue = new NavigationCallback();
                        this.navigationCallbackHolder = navigationCallbackHolderValue;
                    }

                    // The model is non-null on this path, so bind returns the holder itself.
                    modelGoBackKotlinFunction0New = navigationCallbackHolderValue.bind(model);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ToolbarBackActionKt.configureBackButton(this.toolbar, null, modelGoBackKotlinFunction0New);
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }
    /**
     * Adapts the model's goBack to a Kotlin Function0 that the toolbar can call; invoke
     * dereferences model, so it is only handed out after bind received a non-null model.
     */
    public static class NavigationCallback implements Function0<Unit>{
        private ScreenDisplayModeViewModel model;
        @Override
        public Unit invoke() {model.goBack();return null;}
        /**
         * Returning null for a null model gives the caller a missing action instead of a holder
         * with nothing to call.
         */
        public app.binding.DisplayModeBinding.NavigationCallback bind(ScreenDisplayModeViewModel value ) {this.model = value; return (value) == (null) ? null : this;}
    }
}

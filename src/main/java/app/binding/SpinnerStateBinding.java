/*
 * Binds a spinner and three empty-state views to a SandboxEmptyStateViewModel. Model notifications
 * set one dirty bit per property: 0x1 for the whole model, 0x2 settingItems, 0x4 defaultState, 0x8
 * errorState, 0x10 customState, 0x20 customBody and 0x40 customTitle. invalidateAll sets 0x80 for
 * the one-time setup. executeBindings reads each getter only when its mask hits and applies the
 * value: spinner items with the selected position, the visibility of each empty state by its flag,
 * and the custom title and body on the third one. A spinner selection flows back through
 * selectionListener to setSelectedSettingPosition, and the buttons of the second and third empty
 * states call onButtonClick through ClickActionHolder.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.binding2.ViewAdaptersKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.EmptyStateView;
import com.ixtafen.core.ui.SystemUiControllerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sandbox.BR;
import sandbox.emptystate.SandboxEmptyStateAdapter;
import sandbox.emptystate.SandboxEmptyStateViewModel;
import sandbox.emptystate.TextViewModel;

import java.util.List;

public class SpinnerStateBinding extends SpinnerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final Spinner spinner;
    @NonNull
    private final EmptyStateView primaryEmptyState;
    @NonNull
    private final EmptyStateView secondaryEmptyState;
    @NonNull
    private final EmptyStateView tertiaryEmptyState;

    // state
    private long dirtyFlags = -1L;
    @Nullable
    private ClickActionHolder clickActionHolder;
    // writes the spinner selection back into the view model
    private InverseBindingListener selectionListener = new InverseBindingListener(){
        // The selected position is read before the model check and is dropped when no model is
        // set.
        @Override public void onChange(){int selectedPosition=ViewAdaptersKt.getSelectedPosition(SpinnerStateBinding.this.spinner);SandboxEmptyStateViewModel model=SpinnerStateBinding.this.model;if(model!=null){model.setSelectedSettingPosition(selectedPosition);}}};
    public SpinnerStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots: root layout, spinner, and the primary, secondary and tertiary
        // empty-state views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includes, viewsWithIds));
    }
    private SpinnerStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.spinner = (Spinner) bindings[1];
        this.spinner.setTag(null);
        this.primaryEmptyState = (EmptyStateView) bindings[2];
        this.primaryEmptyState.setTag(null);
        this.secondaryEmptyState = (EmptyStateView) bindings[3];
        this.secondaryEmptyState.setTag(null);
        this.tertiaryEmptyState = (EmptyStateView) bindings[4];
        this.tertiaryEmptyState.setTag(null);
        setRootTag(root);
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
            // Every mask in executeBindings includes 0x80, so the first pass after this call reads
            // every property.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SandboxEmptyStateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(SandboxEmptyStateViewModel Model, int fieldId) {
        // The selected position has no bit of its own, so a notification for it alone returns
        // false; it is reread only together with settingItems.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.settingItems) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.defaultState) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.errorState) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.customState) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.customBody) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.customTitle) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((SandboxEmptyStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SandboxEmptyStateViewModel Model) {
        // Observing the model as field 0 routes its property notifications to onModelChanged.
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

        // When no model is set, these defaults are applied: every visibility flag is false, and
        // the items, title, body and click action are null.
        boolean modelIsErrorState = false;
        List<TextViewModel> modelSettingItems = null;
        int modelSelectedSettingPosition2 = 0;
        boolean modelIsCustomState = false;
        TextResource modelCustomTitle = null;
        TextResource modelCustomBody = null;
        app.binding.SpinnerStateBinding.ClickActionHolder clickActionHolderValue = null;
        boolean modelIsDefaultState = false;
        SandboxEmptyStateViewModel model = this.model;

        if ((dirtyFlags & 0xffL) != 0) {

                // 0x81 is the model bit and the setup bit only; the click holder depends on the
                // model object, not on any of its properties.
                if ((dirtyFlags & 0x81L) != 0) {

                        if (model != null) {
                            // the click holder is created lazily and reused
                            ClickActionHolder clickActionHolderValue1 = clickActionHolder;
                            boolean clickActionHolderJavaLangObjectNull = (clickActionHolderValue1) != (null);
                            clickActionHolderValue = (clickActionHolderJavaLangObjectNull) ? (clickActionHolderValue1) : (new ClickActionHolder());
                            this.clickActionHolder = clickActionHolderValue;


                            // The model is non-null here, so bind returns the holder itself.
                            clickActionHolderValue = clickActionHolderValue.bind(model);
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (model != null) {

                            modelCustomTitle = model.getCustomTitle();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {

                        if (model != null) {

                            modelSettingItems = model.getSettingItems();
                            // The position is read together with the items so setSpinnerItems gets
                            // both; for example, a settingItems notification gives 0x2, 0x2 & 0x83
                            // is nonzero, and both values are read.
                            modelSelectedSettingPosition2 = model.getSelectedSettingPosition();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {

                        if (model != null) {

                            modelCustomBody = model.getCustomBody();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {

                        if (model != null) {

                            modelIsErrorState = model.isErrorState();
                        }
                }
                // 0x91 combines the model bit, the customState bit and the setup bit.
                if ((0x91L & dirtyFlags) != 0) {

                        if (model != null) {

                            modelIsCustomState = model.isCustomState();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {

                        if (model != null) {

                            modelIsDefaultState = model.isDefaultState();
                        }
                }
        }
        // one-time setup after invalidateAll()
        if ((dirtyFlags & 0x80L) != 0) {

            SystemUiControllerKt.setSystemUiRegular(root, true);
            WindowInsetsKt.applyWindowInsetsPadding(root, true, null, null, false, false);
            // The adapter and the selection listener are attached before setSpinnerItems runs in
            // the same pass.
            this.spinner.setAdapter(SandboxEmptyStateAdapter.create());
            ViewAdaptersKt.setSelectionListener(this.spinner, selectionListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            ViewAdaptersKt.setSpinnerItems(this.spinner, modelSettingItems, modelSelectedSettingPosition2);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.primaryEmptyState, modelIsDefaultState);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.secondaryEmptyState, modelIsErrorState);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // Both views share the one holder; with no model they both receive null.
            this.secondaryEmptyState.setOnButtonClick(clickActionHolderValue);
            this.tertiaryEmptyState.setOnButtonClick(clickActionHolderValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            ViewAdaptersKt.setVisibleIf(this.tertiaryEmptyState, modelIsCustomState);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.tertiaryEmptyState.setBody(modelCustomBody);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.tertiaryEmptyState.setTitle(modelCustomTitle);
        }
    }
    /**
     * Adapts the model's onButtonClick to a Kotlin Function0 for the empty-state buttons; invoke
     * dereferences model, so it is only handed out after bind received a non-null model.
     */
    public static class ClickActionHolder implements Function0<Unit>{
        private SandboxEmptyStateViewModel model;
        @Override
        public Unit invoke() {model.onButtonClick();return null;}
        /**
         * Returns null for a null model, so the views receive no action instead of a holder with
         * nothing to call.
         */
        public app.binding.SpinnerStateBinding.ClickActionHolder bind(SandboxEmptyStateViewModel value ) {this.model = value; return (value) == (null) ? null : this;}
    }
}

/*
 * Binds a scrolling screen whose check box mirrors and toggles a SettingsToggleViewModel. setVm
 * registers the model as observed field 0 and marks it dirty, and the model's property changes
 * reported through onFieldChange set further bits in mDirtyFlags. executeBindings later snapshots
 * and clears those bits and pushes isEnabled into the box. A click on the box reaches onItemClick,
 * which calls toggle, so the checked state round-trips through the model. System UI styling and
 * window inset padding are applied to the ScrollView only on a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.SystemUiControllerKt;
import listeners.radio.ClickListener;
import text.CompoundButtonBindingAdapters;

public class CheckBoxScrollBinding extends CheckBoxBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 means the model was replaced or all its properties changed, 0x2 that enabled
     * changed, and 0x4 a full invalidation; the field starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxScrollBinding(DataBindingComponent _bindingComponent, View _root) {
        // Two views are mapped: index 0 is the ScrollView root and index 1 the check box.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private CheckBoxScrollBinding(DataBindingComponent _bindingComponent, View _root, Object[] _refs) {

        super(_bindingComponent, _root, 1
                , (CheckBox) _refs[1]
        );
        // Clears the tag that mapping used to find the view.
        this.checkBox.setTag(null);
        this.scrollView = (ScrollView) _refs[0];
        this.scrollView.setTag(null);
        setRootTag(_root);
        // The only click listener, created with source id 1 and routed to onItemClick.
        this.mCallback1 = new ClickListener(this, 1);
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
            // Replaces the bits rather than ORing them; 0x4 falls inside every mask in
            // executeBindings, so the next pass redoes both the checked state and the one-time
            // setup.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((profile.viewmodel.SettingsToggleViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(profile.viewmodel.SettingsToggleViewModel Vm, int fieldId) {
        // Returning true tells the base class that this change needs a rebind; any other property
        // id returns false and sets nothing.
        if (fieldId == app.sandbox.di.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == app.sandbox.di.BindingIds.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.sandbox.di.BindingIds.viewModel == variableId) {
            setVm((profile.viewmodel.SettingsToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // vm
        profile.viewmodel.SettingsToggleViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        // With no model attached, the click is dropped.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.toggle();
        }
    }

    public void setVm(profile.viewmodel.SettingsToggleViewModel Vm) {
        // Moves observation at local field 0 to the new model, so onFieldChange hears that model's
        // enabled changes from now on.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.sandbox.di.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        profile.viewmodel.SettingsToggleViewModel vm = this.vm;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.isEnabled()
        boolean vmIsEnabled = false;

        // Mask 0x7 matches any of the three bits; a null model leaves vmIsEnabled false, so the
        // box ends up unchecked.
        if ((dirtyFlags & 0x7L) != 0) {

            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                // read vm.isEnabled()
                vmIsEnabled = vm.isEnabled();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapters.setChecked(this.checkBox, vmIsEnabled);
        }
        // Example: after invalidateAll the flags are 0x4, so both this block and the checked-state
        // block run; after a later enabled change only 0x2 is set, and this setup is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.checkBox.setOnClickListener(mCallback1);
            SystemUiControllerKt.setSystemUiRegular(this.scrollView, true)
            ;WindowInsetsKt.applyWindowInsetsPadding(this.scrollView, Boolean.valueOf(true), null, null, false, false)
            ;
        }
    }
}

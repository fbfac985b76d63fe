/*
 * Binds a SandboxDataHolderViewModel to a layout of a result text, two checkboxes and six buttons,
 * keeping views and model in step through a bitmask of dirty flags. setViewModel, or a model
 * property change arriving through onFieldChange, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears that mask, calls only the getters whose bits are set
 * and pushes the values into the views. Input flows the other way: the two InverseBindingListeners
 * write checkbox states into model setters, and each button's ClickListener passes a numeric
 * source id to onItemClick, which calls the matching model method.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.BindingIds;
import app.ui.WindowInsetsKt;
import com.ixtafen.core.ui.SystemUiControllerKt;
import listeners.radio.ClickListener;
import sandbox.data2.SandboxDataHolderViewModel;
import text.CompoundButtonBindingAdapters;
import text.TextBindingAdapters;

/**
 * The checkbox and button fields and the model field vm are inherited; the views are handed up
 * through the super constructor call below.
 */
public class ControlsBinding extends CheckBoxButtonsBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Writes checkBox's new checked state into the model's cacheEnabled setter when the user
     * toggles it; with no model bound the state stays only in the view.
     */
    private InverseBindingListener mCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.cacheEnabled
            //         is viewModel.setCacheEnabled(newValue)
            boolean newValue = checkBox.isChecked();
            SandboxDataHolderViewModel viewModel = ControlsBinding.this.vm;
            if (viewModel != null) {
                viewModel.setCacheEnabled(newValue);
            }
        }
    };
    /**
     * Same write-back for checkBox2, into freshnessEnabled.
     */
    private InverseBindingListener mCheckBox2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.freshnessEnabled
            //         is viewModel.setFreshnessEnabled(newValue)
            boolean newValue = checkBox2.isChecked();
            SandboxDataHolderViewModel viewModel = ControlsBinding.this.vm;
            if (viewModel != null) {
                viewModel.setFreshnessEnabled(newValue);
            }
        }
    };
    /**
     * The number in each listener's name is the source id it was built with, which selects the
     * case in onItemClick; it does not match the button number, as the wiring in executeBindings
     * shows.
     */
    @NonNull
    private final android.view.View.OnClickListener mClickListener3;
    @NonNull
    private final android.view.View.OnClickListener mClickListener1;
    @NonNull
    private final android.view.View.OnClickListener mClickListener6;
    @NonNull
    private final android.view.View.OnClickListener mClickListener4;
    @NonNull
    private final android.view.View.OnClickListener mClickListener2;
    @NonNull
    private final android.view.View.OnClickListener mClickListener5;
    /**
     * Pending bindings as bits, laid out in the flag mapping at the end of the class; the -1L
     * start marks everything pending until invalidateAll in the constructor narrows it to the
     * all-bindings bit.
     */
    private long mDirtyFlags = -1L;

    public ControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for 10 views from the inflated layout; every index read below, 0 to 9,
        // must lie inside that count.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0 is the view model, registered in
        // setViewModel and routed in onFieldChange.
        super(bindingComponent, view, 1
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (Button) bindings[6]
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (Button) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.checkBox.setTag(null);
        this.checkBox2.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        setRootTag(view);
        // Listeners
        mClickListener3 = new ClickListener(this, 3);
        mClickListener1 = new ClickListener(this, 1);
        mClickListener6 = new ClickListener(this, 6);
        mClickListener4 = new ClickListener(this, 4);
        mClickListener2 = new ClickListener(this, 2);
        mClickListener5 = new ClickListener(this, 5);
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
            // Assigns rather than ORs: 0x10 alone is enough, because every reload mask in
            // executeBindings (0x13, 0x15, 0x19) includes it, and it also gates the one-time
            // listener setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setControlDirty((SandboxDataHolderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property-change id into its dirty bit and returns true, which makes the caller
     * request a rebind. For example, a cacheEnabled change sets 0x4, which only the 0x15 mask
     * matches, so the next pass re-reads isCacheEnabled and updates checkBox alone. BindingIds.all
     * sets the model bit 0x1, refreshing every model-driven view. Unknown ids return false and
     * leave the mask unchanged.
     */
    private boolean setControlDirty(SandboxDataHolderViewModel ControlDirty, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.result) {
            synchronized(this) {
                mDirtyFlags |= 0x2L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.cacheEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x4L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.freshnessEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x8L
                ;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; any other id returns false, telling the caller
        // this layout has no such variable.
        if (BindingIds.viewModel == variableId) {
            setViewModel((SandboxDataHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listeners
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number the clicked ClickListener was built with; each case reads vm once
        // into a local, so the null check and the call see the same model, and does nothing when
        // no model is bound.
        switch(sourceId) {
            // Source 1 is attached to button2.
            case 1: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGetClick();
                }
                break;
            }
            // Source 2 is attached to button1.
            case 2: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFetchClick();
                }
                break;
            }
            // Source 3 is attached to button3.
            case 3: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onObserveClick();
                }
                break;
            }
            // Source 4 is attached to button5.
            case 4: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onObserveFreshClick();
                }
                break;
            }
            // Source 5 is attached to button4.
            case 5: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onObserveCachedThenFreshClick();
                }
                break;
            }
            // Source 6 is attached to button6.
            case 6: {
                // localize variables for thread safety
                // viewModel
                SandboxDataHolderViewModel viewModel = this.vm;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.refreshDataHolder();
                }
                break;
            }
        }
    }

    /**
     * Registers the new model as observed field 0 in place of any earlier one, stores it, sets bit
     * 0x1 so every model-driven view reloads, notifies observers of the viewModel property and
     * requests a rebind; the views change on a later executeBindings pass, not during this call.
     */
    public void setViewModel(@Nullable SandboxDataHolderViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.vm = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L
            ;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so changes that arrive while views are being
        // set add bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SandboxDataHolderViewModel viewModel = this.vm;
        // viewModel.isCacheEnabled()
        boolean viewModelGetCacheEnabled = false;
        // viewModel.freshnessEnabled
        boolean viewModelFreshnessEnabled = false;
        // viewModel.getResult()
        String viewModelGetResult3 = null;

        // 0x1f spans all five bits. Each getter runs only when its own property bit, the model bit
        // 0x1 or the all bit 0x10 is set; e.g. 0x15 = 0x10 | 0x4 | 0x1 for cacheEnabled. With no
        // model bound the locals stay false or null.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelGetCacheEnabled = viewModel.isCacheEnabled();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelFreshnessEnabled = viewModel.isFreshnessEnabled();
            }
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                viewModelGetResult3 = viewModel.getResult();
            }
        }

        // One-time setup on a full bind: setSystemUiRegular and applyWindowInsetsPadding on the
        // root, then all listeners. The ids cross over: button1 gets source 2 (onFetchClick),
        // button2 gets 1 (onGetClick), button4 gets 5 (onObserveCachedThenFreshClick) and button5
        // gets 4 (onObserveFreshClick).
        if ((dirtyFlags & 0x10L) != 0) {
            SystemUiControllerKt.setSystemUiRegular(this.mboundView0, true);

            WindowInsetsKt.applyWindowInsetsPadding(this.mboundView0, java.lang.Boolean.TRUE, null, null, false, false);
            CompoundButtonBindingAdapters.bindCheckedChangeListener(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckBoxListener);
            CompoundButtonBindingAdapters.bindCheckedChangeListener(this.checkBox2, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckBox2Listener);
            this.button1.setOnClickListener(mClickListener2);
            this.button2.setOnClickListener(mClickListener1);
            this.button3.setOnClickListener(mClickListener3);
            this.button4.setOnClickListener(mClickListener5);
            this.button5.setOnClickListener(mClickListener4);
            this.button6.setOnClickListener(mClickListener6);
        }
        // Views are written under the same masks that guarded the reads above, so each one
        // receives the value just fetched; with no model bound, null or false is pushed.
        if ((dirtyFlags & 0x13L) != 0) {
            TextBindingAdapters.setText(this.mboundView1, viewModelGetResult3);

        }
        if ((dirtyFlags & 0x15L) != 0) {
            CompoundButtonBindingAdapters.setChecked(this.checkBox, viewModelGetCacheEnabled);

        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapters.setChecked(this.checkBox2, viewModelFreshnessEnabled);

        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.result
        flag 2 (0x4L): viewModel.cacheEnabled
        flag 3 (0x8L): viewModel.freshnessEnabled
        flag 4 (0x10L): all bindings
    flag mapping end*/
}

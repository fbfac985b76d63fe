/*
 * Binds a row with a switch, two text views and an action button to a SandboxAppUpdaterViewModel.
 * Property changes from the observed view model set bits in mDirtyFlags through onFieldChange.
 * executeBindings then reads back only the matching properties into the views. Toggling the switch
 * writes the new state to setAutoUpdateEnabled through an inverse listener, and clicking the
 * action button calls changeAvailableSince; both do nothing while no view model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiControllerKt;

import app.binding2.ViewAdaptersKt;
import app.sandbox.di.BindingIds;
import app.sandbox2.SandboxAppUpdaterViewModel;
import app.ui.WindowInsetsKt;
import listeners.radio.ClickListener;

public class SwitchRowBinding extends SwitchBindingBase implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final SwitchCompat switchControl;
    private final TextView titleView;
    private final Button actionButton;
    private final TextView subtitleView;

    /**
     * Two-way write-back of the switch's checked state. The field is copied to a local so a
     * concurrent setViewModel cannot null it between the check and the call.
     */
    private androidx.databinding.InverseBindingListener switchListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchControl.isChecked();

            SandboxAppUpdaterViewModel requiredViewModel = viewModel;
            if (requiredViewModel != null) {
                requiredViewModel.setAutoUpdateEnabled(checked);
            }
        }
    };

    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 view model replaced or all properties changed, 0x2 autoUpdateEnabled, 0x4
     * availableSinceText, 0x8 full invalidation. Access is guarded by synchronized (this).
     */
    private long mDirtyFlags = -1;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model at id 0. mapBindings supplied the five views
        // in the index order cast below.
        super(bindingComponent, root, 1
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchControl = (SwitchCompat) bindings[1];
        this.switchControl.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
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
                // 8 is 0x8, which every mask in executeBindings includes. The next pass therefore
                // re-reads all properties and attaches both listeners.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * recommendedUpdateText has no bit of its own, so its changes are not tracked separately. Any
     * id not listed returns false.
     */
    private boolean onFieldChanged(SandboxAppUpdaterViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.autoUpdateEnabled) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingIds.availableSinceText) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChanged((SandboxAppUpdaterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SandboxAppUpdaterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only actionButton uses clickListener, so the callback id is not checked.
     */
    @Override
    public final void onItemClick(int _internalCallbackViewAttributeId, View v) {
        // localize variables for thread safety
        // viewModel
        SandboxAppUpdaterViewModel viewModel = SwitchRowBinding.this.viewModel;

        if (viewModel != null) {
            viewModel.changeAvailableSince();
        }
    }

    /**
     * updateRegistration comes first so that later property changes of the new model reach
     * onFieldChange. Bit 0x1 then forces every property to be re-read on the scheduled rebind.
     */
    public void setViewModel(SandboxAppUpdaterViewModel viewModel) {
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
        // The bits are copied and cleared under the lock, so changes reported during the update
        // start a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // localize variables for thread safety
        // viewModel
        SandboxAppUpdaterViewModel viewModel = this.viewModel;
        // viewModelAvailableSinceText
        TextResource viewModelAvailableSinceText = null;
        // viewModelAutoUpdateEnabled
        boolean viewModelAutoUpdateEnabled = false;
        // viewModelRecommendedUpdateText
        TextResource viewModelRecommendedUpdateText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.availableSinceText
                        viewModelAvailableSinceText = viewModel.getAvailableSinceText();
                    }
            }


            // Mask 0x9 holds no property bit. recommendedUpdateText is read only after a view
            // model change, an _all notification or invalidateAll.
            if ((dirtyFlags & 0x9L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.recommendedUpdateText
                        viewModelRecommendedUpdateText = viewModel.getRecommendedUpdateText();
                    }
            }


            if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.autoUpdateEnabled
                        viewModelAutoUpdateEnabled = viewModel.isAutoUpdateEnabled();
                    }
            }
        }
        // Setup run only on the 0x8 pass. It applies system UI and inset padding to the root,
        // attaches the switch's inverse listener and attaches the action button's click listener.
        if ((dirtyFlags & 0x8L) != 0) {

            SystemUiControllerKt.setSystemUiRegular(this.rootLayout, true);
            WindowInsetsKt.applyWindowInsetsPadding(this.rootLayout, true, null, null, false, false);
            text.CompoundButtonBindingAdapters.setCheckedListener(this.switchControl, null, switchListener);
            this.actionButton.setOnClickListener(clickListener);
        }
        // Example: autoUpdateEnabled turning false sets 0x2. Only 0xb matches, so the switch is
        // unchecked and setVisibleIf gets false for titleView and actionButton. 0xd and 0x9 do not
        // match, so both texts stay as they were.
        if ((dirtyFlags & 0xbL) != 0) {

            text.CompoundButtonBindingAdapters.setChecked(this.switchControl, viewModelAutoUpdateEnabled);
            ViewAdaptersKt.setVisibleIf(this.titleView, viewModelAutoUpdateEnabled);
            ViewAdaptersKt.setVisibleIf(this.actionButton, viewModelAutoUpdateEnabled);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelAvailableSinceText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, viewModelRecommendedUpdateText);
        }
    }
}

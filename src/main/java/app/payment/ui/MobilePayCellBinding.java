/*
 * Binds a MobilePay cell (container, store button, divider and checkbox) to a MobilePayViewModel,
 * with the checkbox bound both ways to mobilePayEnabled. mDirtyFlags uses bit 1 for a new view
 * model or an all-properties change, bit 2 for a mobilePayEnabled change and bit 4 for
 * invalidateAll. Setters and observer callbacks only set bits and request a rebind.
 * executeBindings takes and clears the bits, then refreshes only the views those bits cover. The
 * checkbox listener writes user changes back to the view model, and a tap on the button opens the
 * store through the same view model.
 */
package app.payment.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.paymentsettings.di.BindingVariables;
import app.binding2.ViewAdaptersKt;
import settings.ui.MobilePayViewModel;
import text.CompoundButtonBindingAdapters;

import com.ixtafen.core.ui.DividerView;

import listeners2.ClickListener;

public class MobilePayCellBinding extends CellBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all four views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final DividerView mboundView4;
    private final LinearLayout mboundView5;
    private final Button mboundView6;
    private final CheckBox mboundView7;
    /**
     * Inverse side of the checkbox binding: it reads the current checked state and pushes it into
     * the view model. With no view model bound, the change is not stored anywhere.
     */
    private InverseBindingListener callback36 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = mboundView7.isChecked();
            MobilePayViewModel viewModel = MobilePayCellBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setMobilePayEnabled(checked);
            }
        }
    };
    /**
     * The only click listener, with id 1, attached to the button; onItemClick ignores the id.
     */
    @Nullable
    private final ClickListener mCallback35;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MobilePayCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views; array indexes 0 to 3 hold the LinearLayout, Button,
        // DividerView and CheckBox cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MobilePayCellBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindingComponent1) {
        // The 1 is the number of observable slots; slot 0 holds the view model.
        super(bindingComponent, root, 1);
        mboundView4 = (DividerView) bindingComponent1[2];
        mboundView4.setTag(null);
        mboundView5 = (LinearLayout) bindingComponent1[0];
        mboundView5.setTag(null);
        mboundView6 = (Button) bindingComponent1[1];
        mboundView6.setTag(null);
        mboundView7 = (CheckBox) bindingComponent1[3];
        mboundView7.setTag(null);
        setRootTag(root);
        mCallback35 = new ClickListener(this, 1);
        // Leaves only bit 4 set, which every block of executeBindings checks, so the first pass
        // binds all views and listeners.
        invalidateAll();
    }

    /**
     * An all-properties notice sets bit 1 for a full value refresh. A mobilePayEnabled notice sets
     * bit 2, so only the checkbox state is refreshed. Any other property id returns false.
     */
    private boolean onChangeViewModel(MobilePayViewModel viewModel, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == BindingVariables.mobilePayEnabled) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 4. Masks 5, 4 and 7 in executeBindings all include bit 4, so every
     * view and listener is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onChangeViewModel((MobilePayViewModel) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((MobilePayViewModel) obj);
        return true;
    }

    /**
     * With a null view model the tap does nothing.
     */
    @Override
    public final void onItemClick(int id, View view) {
        MobilePayViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openPlayStore();
        }
    }

    /**
     * Registration on slot 0 moves the observer to the new view model before it is stored. Bit 1
     * then makes executeBindings refresh the visibility and the checkbox state.
     */
    @Override
    public void setViewModel(@Nullable MobilePayViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        boolean isAvailable;
        boolean isMobilePayRegistered;
        boolean isNotRegistered;
        boolean isMobilePayEnabled = false;
        // The flags are copied and cleared under the lock, so bits set while binding are handled
        // by the next pass.
        synchronized (this) {
            flags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MobilePayViewModel viewModel = this.viewModel;
        // Example: a mobilePayEnabled notice gives flags 2. Since 2 & 5 is 0, the visibility
        // values stay false and their block is skipped. Since 2 & 7 is non-zero,
        // isMobilePayEnabled is read and pushed to the checkbox.
        if ((flags & 7) != 0) {
            if ((flags & 5) != 0) {
                if (viewModel != null) {
                    isAvailable = viewModel.isAvailable();
                    isMobilePayRegistered = viewModel.isMobilePayRegistered();
                } else {
                    isAvailable = false;
                    isMobilePayRegistered = false;
                }
                // The store button and the divider/checkbox pair show in opposite states: the
                // button when not registered, the divider and checkbox when registered.
                isNotRegistered = !isMobilePayRegistered;
            } else {
                isAvailable = false;
                isMobilePayRegistered = false;
                isNotRegistered = false;
            }
            if (viewModel != null) {
                isMobilePayEnabled = viewModel.isMobilePayEnabled();
            }
        } else {
            isAvailable = false;
            isMobilePayRegistered = false;
            isNotRegistered = false;
        }
        if ((flags & 5) != 0) {
            ViewAdaptersKt.setVisibleIf(mboundView5, isAvailable);
            ViewAdaptersKt.setVisibleIf(mboundView6, isNotRegistered);
            ViewAdaptersKt.setVisibleIf(mboundView4, isMobilePayRegistered);
            ViewAdaptersKt.setVisibleIf(mboundView7, isMobilePayRegistered);
        }
        // Listeners are attached only on a full rebind. A new view model needs no new listeners,
        // because both read this.viewModel at the moment they fire.
        if ((flags & 4) != 0) {
            mboundView6.setOnClickListener(this.mCallback35);
            CompoundButtonBindingAdapters.setCheckedChangeListener(mboundView7, null, this.callback36);
        }
        // Any set bit re-applies the checked state; on a full rebind this runs after the
        // checked-change listener has been installed above.
        if ((flags & 7) != 0) {
            CompoundButtonBindingAdapters.setChecked(mboundView7, isMobilePayEnabled);
        }
    }
}

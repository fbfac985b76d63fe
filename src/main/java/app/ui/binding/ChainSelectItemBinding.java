/*
 * Binds a ChainItem model to a selectable row: the chain image, the chain's name and the radio
 * button's checked state. setViewModel sets bit 0x1, and invalidateAll sets bit 0x2, which also
 * attaches the row's click listener. executeBindings takes and clears these flags under the lock
 * before touching views. onClick passes a tap to the model's onClick when one is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChainSelectItemBinding extends ChainSelectBinding implements app.ui.click.ClickCallbacks.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id, so all four slots are filled from tagged views.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ChainSelectItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChainSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is 0 root layout, 1 chain image, 2 name text, 3 radio button; a local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixtafen.stores.ui.ChainImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.chainImage.setTag(null);
        this.nameView.setTag(null);
        this.selectButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new app.ui.click.ClickCallbacks(this, 1);
        // The first full bind attaches the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2 only; both bind masks include this
                // bit, so a full refresh still runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than U returns false without changing the model.
        if (app.coupon.BindingVariables.U == variableId) {
            setViewModel((app.listing.ChainItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.listing.ChainItem ViewModel) {
        // Only the flag update is synchronized; the model is reported as a changed property and
        // then a rebind is requested.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.U);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a model set during binding leaves a bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChainName = null;
        com.ixtafen.stores.domain.Chain viewModelChain = null;
        boolean viewModelIsSelected = false;
        app.listing.ChainItem viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelChain = viewModel.getChain();
                viewModelIsSelected = viewModel.isSelected();
            }
            // The name is read only when a chain exists, so a null model or a null chain gives a
            // null name and an unchecked button.
            if (viewModelChain != null) {
                viewModelChainName = viewModelChain.getName();
            }
        }
        // Example: invalidateAll leaves 0x2, so this block runs and the data block below also
        // runs, since 0x2 & 0x3 is nonzero; a plain model change (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // the click listener is only attached on a full rebind
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.chainImage.setChain(viewModelChain);
            text.TextBindingAdapters.setText(this.nameView, viewModelChainName);
            text.CompoundButtonBindingAdapters.setChecked(this.selectButton, viewModelIsSelected);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackFromView) {
        // The local copy keeps the null check and the call on one reference; the callback id and
        // the view are not used.
        app.listing.ChainItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

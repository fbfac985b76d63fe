/*
 * Maps the radio option layout's six tagged views and binds them from a
 * ShoppingListItemsViewModel. Going by the code rather than the view names: nameText shows
 * getSubtitle(), descriptionText shows getTitle() and is visible when getHasModifiedDate() is
 * true, priceText shows the string resource from getIconRes() and is visible when getShared() is
 * true, and detailText shows getName(). setViewModel and invalidateAll set dirty bits and request
 * a rebind, and executeBindings consumes them under the object's lock.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewAdaptersKt;
import app.shoppinglist.overview.ShoppingListItemsViewModel;
import callback.ItemClickListener;
import com.ixtafen.core.resources.TextResource;
import shoppinglist.StateConfig;

/**
 * Binds one row per ShoppingListItemsViewModel. The radio state comes from selected, and the texts
 * come from title, subtitle and name. A row click calls notifyChecked.
 */
public class RadioOptionRowBinding extends RadioOptionBinding implements ItemClickListener.ItemClickHandler {

    /**
     * There are no includes and no views mapped by id, so all six views come from binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public RadioOptionRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root layout, 1 radio button, 2 detailText, 3 descriptionText, 4 nameText, 5
        // priceText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RadioOptionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Binding tags are only needed while mapping, so they are cleared once each view is held.
        this.radioButton.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1); // 1 is sourceAction rootLayout
        // Replaces the all-ones initial value of mDirtyFlags with the invalidateAll bit, so the
        // first pass binds everything and attaches the row listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also passes the 0x3 test in executeBindings, so an invalidation refreshes
                // every text and state view, not only the listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing inside the model is observed. A model value
        // reaches the views only after setViewModel or invalidateAll sets a bit.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (StateConfig.viewModel == variableId) {
            setViewModel((ShoppingListItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShoppingListItemsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced; the views change when the requested rebind runs
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps bits set during this pass for the next
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        int androidSwipeViewModelIconRes = 0;
        java.lang.String androidSwipeViewModelName = null;
        boolean androidSwipeViewModelShared = false;
        TextResource androidSwipeViewModelTitle = null;
        ShoppingListItemsViewModel ViewModel = this.viewModel;
        boolean viewModelSelected = false;
        TextResource viewModelSubtitle = null;
        boolean androidSwipeViewModelModifiedDate = false;

        // When the model is null the reads are skipped and the defaults apply. The radio is
        // unchecked, both text resources are null, descriptionText and priceText get false for
        // visibility, priceText is cleared because the id stays 0, and detailText gets null.
        if ((dirtyFlags & 0x3L) != 0 && ViewModel != null) {
            // read ViewModel.iconRes
            androidSwipeViewModelIconRes = ViewModel.getIconRes();
            // read ViewModel.title
            androidSwipeViewModelTitle = ViewModel.getTitle();
            // read ViewModel.selected
            viewModelSelected = ViewModel.isSelected();
            // read ViewModel.subtitle
            viewModelSubtitle = ViewModel.getSubtitle();
            // read ViewModel.modifiedDate
            androidSwipeViewModelModifiedDate = ViewModel.getHasModifiedDate();
            // read ViewModel.name
            androidSwipeViewModelName = ViewModel.getName();
            // read ViewModel.shared
            androidSwipeViewModelShared = ViewModel.getShared();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelSelected);
            ViewAdaptersKt.setTextResource(this.nameText, viewModelSubtitle);
            ViewAdaptersKt.setTextResource(this.descriptionText, androidSwipeViewModelTitle);
            ViewAdaptersKt.setVisibleIf(this.descriptionText, androidSwipeViewModelModifiedDate);
            // The int overload of setText looks the value up as a string resource id, so
            // a non-zero getIconRes must return one. An id of 0 clears the text.
            if (androidSwipeViewModelIconRes != 0) {
                this.priceText.setText(androidSwipeViewModelIconRes);
            } else {
                this.priceText.setText(null);
            }
            ViewAdaptersKt.setVisibleIf(this.priceText, androidSwipeViewModelShared);
            TextViewBindingAdapter.setText(this.detailText, androidSwipeViewModelName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is constant, so it is attached only on invalidation.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // ViewModel
        ShoppingListItemsViewModel ViewModel = viewModel;
        // A click with no model set is ignored. sourceId is not checked because only the root
        // layout, source 1, uses this handler.
        if (ViewModel != null) {
            ViewModel.notifyChecked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

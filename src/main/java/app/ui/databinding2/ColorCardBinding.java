/*
 * Binds a SuggestionItem to the card views, refreshing the icon and its debounced add action, the
 * background colour, the title, and the status icon's visibility and image whenever the item is
 * replaced or the binding is invalidated. Setters and invalidateAll record bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * pushes the values to the views. Row clicks go through the root layout's listener to
 * onSuggestionClicked, and icon taps go through the reused ClickHandler to onAddClicked.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.model.color.DrawableResource;
import callback.ItemClickListener;
import com.ixtafen.core.resources.ColorResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import shoppinglist.StateConfig;
import shoppinglist.add.SuggestionItem;

public class ColorCardBinding extends CardBaseBinding implements ItemClickListener.ItemClickHandler {

    /**
     * Both tables are null, so every view is found through its binding tag and none by plain id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    @Nullable
    private ClickHandler clickHandler;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings fills four slots from the tagged views: 0 the root layout, 1 the status icon, 2
     * the title and 3 the icon. The private constructor casts them in that order.
     */
    public ColorCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ColorCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // Binding tags are only needed while mapping, so clearing them afterwards leaves each
        // view's tag free.
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1); // 1 is sourceAction rootLayout
        // The field initializer has already set mDirtyFlags to all ones; this call replaces that
        // with the invalidateAll bit, so the first pass binds every view and attaches the row
        // listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x2 also passes the 0x3 test in executeBindings, so a full
        // refresh covers the item-derived views as well as the listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a change has not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field-change callback has work
        // to do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. A value of another type fails the cast with
        // ClassCastException, and any other id returns false with nothing changed.
        if (StateConfig.viewModel == variableId) {
            setViewModel((SuggestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SuggestionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item as replaced. The views change only when the rebind requested
            // below runs executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateConfig.viewModel);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps bits set by calls made during this pass
        // for the next rebind instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        SuggestionItem ViewModel = this.viewModel;
        java.lang.String viewModelStatusIconUrl = null;
        ColorResource viewModelColorResource = null;
        boolean viewModelExpandable = false;
        DrawableResource viewModelIcon = null;
        java.lang.String viewModelName = null;
        ClickHandler viewModelAddClickHandler = null;

        // With a null item none of these reads happen, so the defaults clear the views: no icon,
        // no click handler, no background colour, no title, and the status icon is given false and
        // null.
        if ((dirtyFlags & 0x3L) != 0 && ViewModel != null) {
            viewModelStatusIconUrl = ViewModel.getDisplayName();
            viewModelColorResource = ViewModel.getColorResource();
            viewModelExpandable = ViewModel.isExpanded();
            viewModelIcon = ViewModel.getIcon();
            viewModelName = ViewModel.getName();
            // the click handler instance is reused between bindings
            ClickHandler handler = clickHandler;
            if (handler == null) {
                handler = new ClickHandler();
                clickHandler = handler;
            }
            viewModelAddClickHandler = handler.withViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setImageDrawableResource(this.iconImage, viewModelIcon);
            // 3000L is passed as the debounce value. The handler is null when no item is set.
            ViewAdaptersKt.setDebouncedClickListener(this.iconImage, 3000L, viewModelAddClickHandler);
            ViewAdaptersKt.setBackgroundColorResource(this.rootLayout, viewModelColorResource);
            TextViewBindingAdapter.setText(this.titleText, viewModelName);
            ViewAdaptersKt.setVisibleIf(this.statusIcon, viewModelExpandable);
            // The status icon's image source is getDisplayName(), while its visibility comes from
            // isExpanded().
            ImageViewExtensionsKt.loadImage(this.statusIcon, viewModelStatusIconUrl, null, null, 0.0F, 0, false, false, null, null, null);
        }
        // The row listener never changes, so it is attached only when the invalidateAll bit is
        // set, not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // ViewModel
        SuggestionItem ViewModel = viewModel;
        // The item is read at click time, so a click before any item is set, or after it is
        // cleared, does nothing. sourceId is not checked because the root layout, source 1, is the
        // only one wired to this handler.
        if (ViewModel != null) {
            ViewModel.onSuggestionClicked();
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements Function0<Unit> {
        public ClickHandler(){}

        /**
         * Holds the item whose onAddClicked an icon tap triggers; withViewModel replaces it on
         * each rebind.
         */
        private SuggestionItem value;
        @Override
        public Unit invoke()  {
            // Dereferences value, so it relies on withViewModel having received a non-null item;
            // executeBindings calls withViewModel only inside its non-null branch.
            this.value.onAddClicked();
            return null;
        }

        public ClickHandler withViewModel(SuggestionItem value) {
        this.value = value;
        // Returning null for a null item lets the caller bind no handler at all.
        return value == null ? null : this;
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}

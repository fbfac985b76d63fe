/*
 * Binds an IndexBadgeViewModel to a card's title: the label text resource is shown as spannable
 * text, and the title is visible only when the model's showNumber flag is set. setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2; executeBindings takes and clears them under the lock and
 * refreshes the title for either bit. The card view is kept here but gets no listener and no data.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextCardBinding extends ItemCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id-only views; both slots come from tagged views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView titleView;

    public TextCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the card and 1 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent has no view fields, so both views are stored in this class; a local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the title gets its initial text and visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, which the 0x3 bind mask still
                // matches.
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
        // Any other variable id returns false and leaves the model unchanged.
        if (app.coupon.BindingVariables.U == variableId) {
            setViewModel((newsfeed.ui.IndexBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable newsfeed.ui.IndexBadgeViewModel ViewModel) {
        // Only the flag update is locked; the property change is announced before the rebind is
        // requested.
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
        com.ixtafen.core.resources.TextResource viewModelLabel = null;
        boolean viewModelShowNumber = false;
        newsfeed.ui.IndexBadgeViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both getters
        // run; a null model leaves a null label and false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelShowNumber = viewModel.isShowNumber();
                viewModelLabel = viewModel.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.titleView, viewModelLabel);
            // A false showNumber, including the null-model default, is passed to setVisibleIf for
            // the title.
            app.binding2.ViewAdaptersKt.setVisibleIf(this.titleView, viewModelShowNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

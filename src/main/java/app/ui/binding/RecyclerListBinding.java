/*
 * Binds a BaseActivatedOffersViewModel to a list screen that has several root views: a
 * RecyclerView of activated offers and a header showing their count, which is visible only when
 * offers exist. setModel registers the model as observed field 0, so property changes arrive in
 * onFieldChange, which sets one dirty bit per property. executeBindings uses those bits to refresh
 * only the views that depend on what changed. A full rebind (bit 0x10) also attaches the adapter
 * and the spacing decoration to the list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerListBinding extends RecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than by tag go to slot 3 (the footer) and slot 4 (the divider).
        sViewsWithIds.put(app.coupon.ViewIds.p, 3);
        sViewsWithIds.put(app.coupon.ViewIds.e, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The layout has more than one root view, so the views are mapped across the whole array of
     * roots.
     */
    public RecyclerListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root; a local field count of 1 gives one observable
        // slot, which setModel fills.
        super(bindingComponent, roots[0], 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.headerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The tags are set on every root in the array, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to none of the property bits; every bind mask includes it, so a
                // full rebind refreshes everything.
                mDirtyFlags = 0x10L;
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
        if (app.coupon.BindingVariables.U == variableId) {
            setModel((app.offers.BaseActivatedOffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.offers.BaseActivatedOffersViewModel Model) {
        // Registering at local field id 0 makes the model's property changes go through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.listModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.coupon.BindingVariables.U);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 (the model) is watched; any other id returns false, which means nothing
        // changed.
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((app.offers.BaseActivatedOffersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelFieldChanged(app.offers.BaseActivatedOffersViewModel Model, int fieldId) {
        // Property ids map to bits: a gives 0x1, d gives 0x2, M gives 0x4, c gives 0x8; an unknown
        // property returns false and sets no bit.
        if (fieldId == app.coupon.BindingVariables.a) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == app.coupon.BindingVariables.d) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == app.coupon.BindingVariables.M) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == app.coupon.BindingVariables.c) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so property changes that arrive
            // during binding set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ModelActivatedOffersCount2ItemsString = null;
        java.util.List ModelActivatedOffers2 = null;
        boolean ModelHasActivatedOffers = false;
        app.offers.BaseActivatedOffersViewModel Model = this.listModel;
        int ModelActivatedOffersCount2 = 0;

        // 0x1f covers all five bits; each inner mask then checks the model bit 0x1, the full bit
        // 0x10 and one property bit.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x15 is 0x1, 0x4 and 0x10, so property M or a new model refreshes the header's
                // visibility.
                if ((dirtyFlags & 0x15L) != 0) {
                    if (Model != null) {
                        ModelHasActivatedOffers = Model.getHasActivatedOffers();
                    } else {
                        ModelHasActivatedOffers = false;
                    }
                }
                // 0x13 is 0x1, 0x2 and 0x10; a null model gives a count of 0.
                if ((dirtyFlags & 0x13L) != 0) {
                    if (Model != null) {
                        ModelActivatedOffersCount2 = Model.getActivatedOffersCount();
                    } else {
                        ModelActivatedOffersCount2 = 0;
                    }
                    // the count is shown as plain text
                    ModelActivatedOffersCount2ItemsString = java.lang.String.valueOf(ModelActivatedOffersCount2);
                }
                // 0x19 is 0x1, 0x8 and 0x10; with a null model the list stays null.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (Model != null) {
                        ModelActivatedOffers2 = Model.getActivatedOffers();
                    }
                }
        }
        // Runs only on a full rebind, so the adapter and decoration are not created again for
        // property changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // one-time setup of the list on a full rebind
            this.recyclerView.setAdapter(newsfeed.ui.SectionAdapter.create());
            // A spacing decoration built from 12 is passed together with two null arguments.
            app.ui.support.RecyclerViewExtensionsKt.configure(this.recyclerView, null, decor.GridSpacingDecoration.create(12), null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: only property c changed, so the flags are 0x8, this block runs, and the
            // header blocks (0x13, 0x15) are skipped.
            app.ui.support.RecyclerViewExtensionsKt.setItems(this.recyclerView, ModelActivatedOffers2);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            text.TextBindingAdapters.setText(this.headerView, ModelActivatedOffersCount2ItemsString);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The header's visibility and its text are driven by separate bits, so either can
            // change without the other.
            app.binding2.ViewAdaptersKt.setVisibleIf(this.headerView, ModelHasActivatedOffers);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

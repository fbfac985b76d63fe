/*
 * Binds a card item layout that has no variables. The public constructor maps the inflated views
 * into an array, and the private one casts them into the typed fields. The dirty flag only tracks
 * whether a rebind is still pending.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ViewIds;

public class CardItemBindingImpl extends CardItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Binding index of each view that has an id
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers fix where mapBindings puts each view; slot 0 is the root card view,
        // so the constructor's casts must use the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.titleText, 1);
        sViewsWithIds.put(ViewIds.subtitleText, 2);
        sViewsWithIds.put(ViewIds.labelText, 3);
        sViewsWithIds.put(ViewIds.iconImage, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The field count is 0 because nothing observable is bound; the casts reorder slots 3, 4,
        // 1, 2 to fit the superclass order label, icon, title, subtitle.
        super(bindingComponent, roots[0], 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.cardView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

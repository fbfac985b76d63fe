/*
 * Shows a NoteItem's text resource in one text view. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears the bits under the lock and rewrites
 * the text when either bit is set. The item is not observed, so later changes inside it need
 * another setItem or invalidateAll.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.items.NoteItem;

import com.ixtafen.core.resources.TextResource;

public class TextOnlyLayoutBinding extends TextOnlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public TextOnlyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: 0 the root layout, 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextOnlyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        // Bit 0x2 makes the first pass write the text, which is null if no item has been set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 327 is the only accepted id. Any other id returns false.
            if (327 == variableId) {
                setItem((NoteItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable NoteItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a setItem arriving mid-pass schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // item
        NoteItem item = this.item;
        // item.textResource
        TextResource ItemTextResource = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the text resource null, and that null is still passed to the
                // view.
                if (item != null) {
                    // read item.textResource
                    ItemTextResource = item.getTextResource();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdaptersKt.setTextResourceSpannable(this.textView, ItemTextResource);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

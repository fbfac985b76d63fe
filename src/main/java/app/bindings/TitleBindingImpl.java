/*
 * Shows a PatronageDetailItem in two text views. setViewModel stores the item, sets dirty bit 1
 * and requests a rebind; executeBindings then writes the item's description into titleView and its
 * value into subtitleView. Bit 2 marks a full refresh. When either bit is set, both texts are
 * re-read and rewritten.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import app.ralmefen.patronage2.PatronageDetailItem;

import com.ixtafen.core.resources.TextResource;

public class TitleBindingImpl extends TitleBinding2 {
    private long mDirtyFlags;
    private final ConstraintLayout mRootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding tags put the title at slot 2 and the subtitle at slot 1, so the arguments
        // are passed in that order.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // All bits are set here, then narrowed to 2 by invalidateAll at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bit 1, which is harmless because both bits fall in the 3
            // mask that rewrites the texts.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so edits to it appear only after setViewModel is called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (327 == variableId) {
            setViewModel((PatronageDetailItem) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(PatronageDetailItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(327);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        TextResource description;
        TextResource value;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The mask is read and cleared together under the lock, so a setter running meanwhile
            // queues its bit for the next pass.
            this.mDirtyFlags = 0;
        }
        PatronageDetailItem viewModel = this.viewModel;
        // Example: mask 1 after setViewModel gives 1 & 3 = 1, so both values are re-read. A null
        // item leaves both values null, and the views are blanked.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                description = viewModel.getDescription();
            } else {
                description = null;
            }
            if (viewModel != null) {
                value = viewModel.getValue();
            } else {
                value = null;
            }
        } else {
            value = null;
            description = null;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.titleView, description);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, value);
        }
    }
}

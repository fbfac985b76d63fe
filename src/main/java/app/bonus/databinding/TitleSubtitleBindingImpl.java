/*
 * Shows a TitleItem's title and subtitle in two text views inside a linear container. setItem
 * stores the item, sets dirty bit 1 and requests a rebind; executeBindings later takes and clears
 * the bits under the lock and pushes both text resources to the views. Bit 2 comes from
 * invalidateAll, which the constructor calls, so the first pass always binds.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding2.ViewAdaptersKt;
import bonus.BR;
import app.feature.titles.TitleItem;

import com.ixtafen.core.resources.TextResource;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    /**
     * Starts at -1, but the constructor's invalidateAll immediately overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public TitleSubtitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object dataGroup, int sourceId) {
        // No observable fields are registered, so a change inside a TitleItem needs a new setItem
        // call to appear.
        return false;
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // The item is accepted under the viewModel variable id rather than a separate item id, and
        // setItem notifies that same id.
        if (BR.viewModel == variableId) {
            setItem((TitleItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TitleItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals shadow the titleText and subtitleText view fields, which is why the views
        // are reached through this below.
        final TitleItem item = this.item;
        TextResource titleText = null;
        TextResource subtitleText = null;
        // Both dirty bits share one mask, so any change rebinds both texts; a null item sends null
        // resources to both views.
        if((dirtyFlags & 0x3L) != 0) {
            if(item != null) {
                titleText = item.getTitle();
                subtitleText = item.getSubtitle();
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            ViewAdaptersKt.setTextResourceSpannable(this.titleText, titleText);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, subtitleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}

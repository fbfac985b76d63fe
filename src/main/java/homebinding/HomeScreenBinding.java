/*
 * Keeps the home screen's views in step with its view model through dirty bits. setVm and
 * field-change callbacks set the bits, and executeBindings reads and clears them under the lock
 * and updates only the views whose bits are set. Local field 0 observes the view model and field 1
 * its news feed view model, so property changes from either land in onFieldChange. The sheet's
 * behavior is created on the first full pass and its callback registered once; from then on the
 * view model drives the sheet's state, and settled states flow back through sheetCallback.
 */
package homebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixtafen.blobs.BlobLayout;
import com.ixtafen.blobs.BlobViewKt;
import com.ixtafen.blobs.SnapScrollView;
import com.pelnoren.store.R;

import app.feed.BR;
import app.feed.BaseHomeViewModel;
import app.feed.NewsFeedIds;
import app.feed.NewsFeedViewModel;
import app.feed.databinding.HomeBinding;

/**
 * Binds the home screen: the bubbles and their click listener on the canvas, the bottom sheet's state both ways
 * (the view model's state is applied, the sheet's changes are reported), and the news feed's items to its list.
 */
public class HomeScreenBinding extends HomeBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the mapBindings result, and slot 0 is the root, which is why five
        // slots are mapped.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.blob_layout, 2);
        sViewsWithIds.put(R.id.bottom_sheet, 3);
        sViewsWithIds.put(R.id.news_feed, 4);
    }

    /**
     * One bit per group of views, and VM or ALL forces every group. For example, a blobs-only
     * change sets 0x2, and the next pass calls only setBlobs.
     */
    private static final long VM = 0x1L, BLOBS = 0x2L, SHEET = 0x4L, FEED = 0x8L, ALL = 0x10L;

    /**
     * -1 sets every bit, so a pass is pending even before invalidateAll replaces the value with
     * ALL.
     */
    private long dirtyFlags = -1L;

    private BottomSheetBehavior<FrameLayout> behavior;

    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            BaseHomeViewModel<?> vm = mVm;
            // Dragging and settling are passing states, so only the state the sheet comes to rest
            // in reaches the view model.
            if (vm != null && newState != BottomSheetBehavior.STATE_DRAGGING && newState != BottomSheetBehavior.STATE_SETTLING) {
                vm.onStateChanged(newState);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public HomeScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (SnapScrollView) bindings[1], (BlobLayout) bindings[2],
                (FrameLayout) bindings[3], (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((BaseHomeViewModel<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable BaseHomeViewModel<?> vm) {
        // Re-registers both observed objects each time the view model is replaced, so changes on
        // the old ones no longer mark this binding dirty; a null view model clears both.
        updateRegistration(0, vm);
        updateRegistration(1, vm == null ? null : vm.getNewsFeedViewModel());
        this.mVm = vm;
        synchronized (this) {
            dirtyFlags |= VM;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        if (localFieldId == 0) {
            if (fieldId == BR.blobs) flag = BLOBS;
            else if (fieldId == BR.state || fieldId == app.sheet.BR.hideable) flag = SHEET;
            else if (fieldId == BR._all) flag = ALL;
            else return false;
        } else if (localFieldId == 1) {
            if (fieldId == NewsFeedIds.ITEMS || fieldId == BR._all) flag = FEED;
            else return false;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= flag;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        BaseHomeViewModel<?> vm = mVm;
        if (vm == null) {
            // With no view model nothing is bound, and the next setVm sets VM, which drives a full
            // pass.
            return;
        }
        boolean all = (flags & (VM | ALL)) != 0;
        if (all) {
            blobLayout.setOnBlobClickListener(vm.getBlobLayoutListener());
            if (behavior == null) {
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.addBottomSheetCallback(sheetCallback);
            }
        }
        if (all || (flags & BLOBS) != 0) {
            BlobViewKt.setBlobs(blobLayout, vm.getBlobs(), vm.getAnimateBlobs());
        }
        if ((all || (flags & SHEET) != 0) && behavior != null) {
            // Kept hideable whenever the target state is STATE_HIDDEN, since the behavior only
            // accepts that state while hideable.
            behavior.setHideable(vm.isHideable() || vm.getBottomSheetState() == BottomSheetBehavior.STATE_HIDDEN);
            // Compared first, so a state the sheet already shows, such as one it just reported
            // through sheetCallback, is not pushed back to it.
            if (behavior.getState() != vm.getBottomSheetState()) {
                behavior.setState(vm.getBottomSheetState());
            }
        }
        if (all || (flags & FEED) != 0) {
            NewsFeedViewModel<?> feed = vm.getNewsFeedViewModel();
            RecyclerView.Adapter<?> adapter = newsFeed.getAdapter();
            if (adapter instanceof ListAdapter) {
                ((ListAdapter<Object, ?>) adapter).submitList(new java.util.ArrayList<Object>(feed.getItems()));
            }
        }
    }
}

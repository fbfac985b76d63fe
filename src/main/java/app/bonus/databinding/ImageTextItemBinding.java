/*
 * Binds a LinkItem to a card row: its image URL goes to the icon, its title to the label, and
 * clicks on the container run the item's onClick. No observable is registered, so views change
 * only when setViewModel or invalidateAll schedules a rebind. Bit 0x1 marks a new item and 0x2 a
 * full refresh.
 */
package app.bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bonus.BR;
import app.binding2.ImageViewExtensionsKt;
import app.click.ClickHandler;
import app.earnings.listitems.LinkItem;
import kotlin.Unit;

public class ImageTextItemBinding extends ImageTextBaseBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final androidx.cardview.widget.CardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.view.View.OnClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; bindings[2] and bindings[3] become icon
        // and label.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Invalidate through binder
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings(
            ) {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set; both masks tested in executeBindings include it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because there are no observed fields, so every callback reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LinkItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called by the ClickHandler built in the constructor with source id 1; sourceId is not
     * checked. The item is read at click time, so a later setViewModel changes what runs without
     * re-attaching the listener.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        LinkItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null item or a null onClick makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            kotlin.jvm.functions.Function0<Unit> viewModelOnClick = viewModel.getOnClick();
            if (viewModelOnClick != null) {
                viewModelOnClick.invoke();
            }
        }
    }
    public void setViewModel(LinkItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        LinkItem viewModel = mViewModel;
        String viewModelImageUrl = null;

        // Either bit triggers the reads; with a null item, the title and URL stay null and are
        // still pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {





                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the URL is supplied; every other loadImage argument is null, zero or false.
            ImageViewExtensionsKt.loadImage(this.icon, viewModelImageUrl, null, null, 0.0f, 0, false, false, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full refresh, which the constructor triggers once.
            this.container.setOnClickListener(clickListener);
        }
    }
}

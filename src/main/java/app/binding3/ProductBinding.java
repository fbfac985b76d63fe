/*
 * Binds a LinkCardItem to the product layout. The constructor hands five of the nine mapped views
 * to the base class, keeps four privately, creates three click listeners and forces a first full
 * bind. setViewModel and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots the flags, reads every view model getter once, updates text,
 * visibility and the image, and attaches listeners only on a full pass. Clicks return through
 * onClick, which routes by source id to onVideoClicked or onLinkClicked.
 */
package app.binding3;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.callback.ClickListener;
import app.cards.LinkCardItem;
import compat.ColorCompat;
import app.feed.logging.BR;
import app.feed.logging.ResourceIds;

import com.ixtafen.core.resources.TextResource;

@SuppressWarnings("unused")
@SuppressLint("NonConstantResourceId")
public class ProductBinding extends ProductBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView imageView3;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final Button actionButton;

    @Nullable
    private final View.OnClickListener containerClickListener;
    @Nullable
    private final View.OnClickListener actionClickListener;
    @Nullable
    private final View.OnClickListener imageClickListener;
    // 0x1: view model changed, 0x2: full rebind including listeners
    private long mDirtyFlags = -1;

    public ProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns nine views in slots 0 to 8. The private constructor's casts fix
        // which slot is which view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base out of order: 7 becomes titleView, 1 subtitleView, 4 imageView, 2
        // priceView and 3 badgeView. Slots 0, 5, 6 and 8 stay in this class.
        super(bindingComponent, root, 0
                ,(TextView) bindings[7],(TextView) bindings[1],(ImageView) bindings[4],(TextView) bindings[2],(TextView) bindings[3]
                );
        // The base fields are set once super returns, so their tags can be cleared here. Each
        // setTag(null) drops the tag that mapBindings used to find the view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView3 = (ImageView) bindings[5];
        this.imageView3.setTag(null);
        this.labelView = (TextView) bindings[6];
        this.labelView.setTag(null);
        this.actionButton = (Button) bindings[8];
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        containerClickListener = new ClickListener(this, 2);
        // Only the source id decides the handler in onClick: ids 1 and 2 call onVideoClicked, and
        // id 3 calls onLinkClicked.
        actionClickListener = new ClickListener(this, 3);
        imageClickListener = new ClickListener(this, 1);
        // Called after every final field is set, because the rebind it requests uses all views and
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts at -1, and the constructor sets it to 2, so the binding reports pending work
            // until the first executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 2 triggers both branches of executeBindings: 2 & 0x3 and 2 & 0x2 are
                // both nonzero.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers zero local fields, so no observable change ever needs handling.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false with no side effect. A value that is not a LinkCardItem makes
        // the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((LinkCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LinkCardItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // OR-ing in 0x1 leaves an earlier 0x2 in place, so a pending full pass still attaches
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // Copied to a local so the null test and the call use one reference. With no view
                // model the click does nothing.
                LinkCardItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVideoClicked();
                }
                break;
            }
            case 2: {
                LinkCardItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onVideoClicked();
                }
                break;
            }
            case 3: {
                LinkCardItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLinkClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock. A setViewModel during this
            // pass adds new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVideoAvailable = false;
        TextResource relativeDateTime = null;
        String imageUrl = null;
        boolean isVideoMissing = false;
        TextResource footer = null;
        TextResource title = null;
        TextResource headline = null;
        LinkCardItem viewModel = this.viewModel;
        TextResource subtitle = null;

        // With a null view model the two booleans stay false and every resource stays null. Both
        // video views then get false, and the adapters get null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // The getLabel value is what loadImage below receives as the image source.
                    imageUrl = viewModel.getLabel();
                    // read viewModel.videoMissing
                    isVideoMissing = viewModel.isVideoMissing();
                    // read viewModel.headline
                    headline = viewModel.getHeadline();
                    relativeDateTime = viewModel.getRelativeDateTime();
                    // read viewModel.title
                    title = viewModel.getTitle();
                    // read viewModel.footer
                    footer = viewModel.getFooter();
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                    // read viewModel.videoAvailable
                    isVideoAvailable = viewModel.isVideoAvailable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping as written: subtitle goes to titleView, relativeDateTime to subtitleView,
            // title to priceView, headline to badgeView and footer to the action button.
            ViewAdaptersKt.setTextResourceVisibility(this.titleView, subtitle);
            ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, relativeDateTime);
            // imageView3 follows isVideoAvailable and labelView follows isVideoMissing. Each is
            // decided separately, so both or neither can be visible.
            ViewAdaptersKt.setVisibleIf(this.imageView3, isVideoAvailable);
            ViewAdaptersKt.setVisibleIf(this.labelView, isVideoMissing);
            ViewAdaptersKt.setTextResourceVisibility(this.actionButton, footer);
            // The same placeholder drawable is looked up from the view's context on every pass and
            // passed for both drawable arguments. The other options stay at null, 0 or false.
            ImageViewExtensionsKt.loadImage(this.imageView, imageUrl, ColorCompat.getDrawable(this.imageView.getContext(), ResourceIds.placeholder), ColorCompat.getDrawable(this.imageView.getContext(), ResourceIds.placeholder), 0.0f, 0, false, false, null, null, null);
            ViewAdaptersKt.setTextResourceSpannable(this.priceView, title);
            ViewAdaptersKt.setTextResourceVisibility(this.badgeView, headline);
        }
        // The listeners never change after construction. A pass after setViewModel alone (flags 1)
        // skips this block, and a pass after invalidateAll (flags 2) runs it.
        if ((dirtyFlags & 0x2L) != 0) {

            // The source-2 listener, stored as containerClickListener, is attached to imageView3,
            // so tapping that view calls onVideoClicked.
            this.imageView3.setOnClickListener(this.containerClickListener);
            this.actionButton.setOnClickListener(this.actionClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
        }
    }
}

/*
 * Abstract data-binding class for the blob detail layout. It keeps final references to the amount,
 * icon, title and subtitle views, the container and four guidelines, plus the bound Blob. inflate
 * builds an instance from BlobLayouts.blobDetail through ViewDataBinding.inflateInternal. The
 * concrete subclass implements setBlob and fills the views.
 */
package app.ui.blobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.blobs.Blob;
import com.ixtafen.blobs.BlobLayouts;
import com.ixtafen.core.ui.MoneyTextView;

public abstract class BlobDetailBinding extends ViewDataBinding {

    @NonNull
    public final MoneyTextView amountView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideBottom;

    @NonNull
    public final Guideline guideLeft;

    @NonNull
    public final Guideline guideRight;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Set only through the subclass's setBlob; this class offers no getter for it.
     */
    @Bindable
    protected Blob blob;

    /**
     * Only stores the views the subclass pulled from the inflated hierarchy, in the order the
     * parameters list them.
     */
    protected BlobDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MoneyTextView amountView, ConstraintLayout container, ImageView iconView,
                                Guideline guideTop, Guideline guideBottom, Guideline guideLeft,
                                Guideline guideRight, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.container = container;
        this.iconView = iconView;
        this.guideTop = guideTop;
        this.guideBottom = guideBottom;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setBlob(@Nullable Blob blob);


    @NonNull
    public static BlobDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BlobDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, BlobLayouts.blobDetail, root, attachToRoot, component);
    }
}

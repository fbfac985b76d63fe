/*
 * Abstract data-binding class for the blob card layout. It holds final references to the card's
 * views and to the bound Blob. Its inflate methods create an instance from the
 * BlobLayouts.blobCard layout through ViewDataBinding.inflateInternal. A concrete subclass
 * supplies setBlob and the code that copies Blob values into the views.
 */
package app.ui.blobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtafen.blobs.Blob;
import com.ixtafen.blobs.BlobLayouts;
import com.ixtafen.blobs.BlobShapeView;
import com.ixtafen.blobs.HalvedBlobBackgroundView;

public abstract class BlobCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final BlobShapeView blobShapeView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final BlobShapeView secondBlobShapeView;

    @NonNull
    public final HalvedBlobBackgroundView halvedBackgroundView;

    @NonNull
    public final ImageView badgeView;

    /**
     * Written by the subclass's setBlob and read back by getBlob; the subclass announces changes
     * under BR.blob.
     */
    @Bindable
    protected Blob blob;

    /**
     * Receives views the subclass has already located in the inflated hierarchy and only stores
     * them; _localFieldCount is passed straight through to ViewDataBinding.
     */
    protected BlobCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView cardView, TextView titleView, LottieAnimationView animationView,
                              BlobShapeView blobShapeView, ImageView iconView, BlobShapeView secondBlobShapeView,
                              HalvedBlobBackgroundView halvedBackgroundView, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.animationView = animationView;
        this.blobShapeView = blobShapeView;
        this.iconView = iconView;
        this.secondBlobShapeView = secondBlobShapeView;
        this.halvedBackgroundView = halvedBackgroundView;
        this.badgeView = badgeView;
    }

    /**
     * Implementations store the value, mark the bindings dirty and request a rebind; null is
     * accepted.
     */
    public abstract void setBlob(@Nullable Blob blob);

    @Nullable
    public Blob getBlob() {
        return this.blob;
    }

    @NonNull
    public static BlobCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BlobCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding for BlobLayouts.blobCard; when attachToRoot is true the inflated
        // views are added to root.
        return ViewDataBinding.inflateInternal(inflater, BlobLayouts.blobCard, root, attachToRoot, component);
    }
}

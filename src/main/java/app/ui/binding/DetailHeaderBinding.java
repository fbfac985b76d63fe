/*
 * Abstract binding for a detail header layout, holding a chain image, name, subtitle, logo, price
 * and footer text views, a constraint Group, a divider and a nested binding for an included
 * price-tag layout. Subclasses implement setViewModel to bind a CouponDetailsViewModel. The
 * inflate overloads inflate layout LayoutIds.g, the shorter one with the library's default binding
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DetailHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.ixtafen.stores.ui.ChainImageView chainImage;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView logoView;
    /**
     * A child binding object for an included layout rather than a view, so its own views are
     * reached through it.
     */
    @NonNull
    public final CouponPriceTagBinding includedView;
    @NonNull
    public final android.widget.TextView priceView;
    /**
     * A constraint Group, which lets the layout change the visibility of several views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final com.ixtafen.core.ui.DividerView divider;
    @NonNull
    public final android.widget.TextView footerView;
    /**
     * Null until setViewModel is called on the concrete subclass.
     */
    @Nullable
    protected app.coupon.details.CouponDetailsViewModel viewModel;

    protected DetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixtafen.stores.ui.ChainImageView chainImage
        , android.widget.TextView nameView
        , android.widget.TextView subtitleView
        , android.widget.ImageView logoView
        , app.ui.binding.CouponPriceTagBinding includedView
        , android.widget.TextView priceView
        , androidx.constraintlayout.widget.Group group
        , com.ixtafen.core.ui.DividerView divider
        , android.widget.TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.chainImage = chainImage;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.logoView = logoView;
        this.includedView = includedView;
        this.priceView = priceView;
        this.group = group;
        this.divider = divider;
        this.footerView = footerView;
    }
    /**
     * Abstract here, so each concrete header binding decides which flags and views a new model
     * touches.
     */
    public abstract void setViewModel(@Nullable app.coupon.details.CouponDetailsViewModel ViewModel);
    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to this type throws ClassCastException if the inflated layout's binding is of
        // another class.
        return ((DetailHeaderBinding)inflateInternal(inflater, app.coupon.LayoutIds.g, root, attachToRoot, component));
    }
}

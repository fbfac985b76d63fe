/*
 * Declares the chain card's views, the included price tag binding and the nullable
 * CouponViewModel, and exposes that item through getItem. Its inflate methods have the
 * data-binding library build the concrete binding for LayoutIds.chainCard and cast it. It declares
 * no setter; ChainCardClickBinding adds its own setItem.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coupon.ui.CouponViewModel;
import app.navigation3.LayoutIds;

import com.ixtafen.stores.ui.ChainImageView;

public abstract class ChainCardBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ChainImageView chainImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView nameView;
    /**
     * This is a nested binding rather than a view. The subclass attaches it as contained and feeds
     * it color and price item.
     */
    @NonNull
    public final PriceTagBinding priceTag;
    @NonNull
    public final TextView subtitleView;
    // variables
    @Nullable
    protected CouponViewModel item;

    protected ChainCardBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , Barrier barrier
        , ChainImageView chainImage
        , ImageView logoImage
        , TextView nameView
        , PriceTagBinding priceTag
        , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.chainImage = chainImage;
        this.logoImage = logoImage;
        this.nameView = nameView;
        this.priceTag = priceTag;
        this.subtitleView = subtitleView;
    }
    /**
     * Delegates with the library's default component. The cast requires LayoutIds.chainCard to map
     * to a ChainCardBinding subclass.
     */
    public static ChainCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChainCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChainCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.chainCard, root, attachToRoot, bindingComponent);
    }
    /**
     * Returns the last item set, or null before any. The click callback reads the same field.
     */
    @Nullable
    public CouponViewModel getItem() {
        return item;
    }
}

/*
 * Abstract data-binding base for the product layout. Besides the LinkCardItem view model, it
 * exposes five views as public final fields, which the subclass constructor supplies from its
 * mapped bindings so outside code can reach them directly. Static inflate helpers build a binding
 * from Layouts.productBase.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.LinkCardItem;
import app.feed.logging.Layouts;

@SuppressWarnings("unused")
public abstract class ProductBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView badgeView;
    /**
     * Nullable. ProductBinding's setViewModel writes it, and its executeBindings and onClick read
     * it.
     */
    protected LinkCardItem viewModel;

    /**
     * The views arrive already cast by the caller. This constructor only stores them; clearing
     * their tags is left to ProductBinding.
     */
    protected ProductBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView, TextView subtitleView, ImageView imageView, TextView priceView, TextView badgeView) {
        super(bindingComponent, root, localFieldCount
        );
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    @NonNull
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding built for this layout does not extend
        // ProductBaseBinding.
        return (ProductBaseBinding)ViewDataBinding.inflateInternal(inflater, Layouts.productBase, root, attachToRoot, bindingComponent);
    }

}

/*
 * Abstract binding for a price card with an icon, a money text view and a label, holding a
 * nullable CampaignCardItem model. The inflate overloads inflate layout LayoutIds.e; the shorter
 * one supplies the library's default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PriceBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final com.ixtafen.core.ui.MoneyTextView priceView;
    @NonNull
    public final android.widget.TextView labelView;
    /**
     * Null until a subclass assigns it; every read has to allow for that.
     */
    @Nullable
    protected app.listing.CampaignCardItem viewModel;

    protected PriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , com.ixtafen.core.ui.MoneyTextView priceView
        , android.widget.TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.iconView = iconView;
        this.priceView = priceView;
        this.labelView = labelView;
    }
    @NonNull
    public static PriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, Object component) {
        // The cast to this type throws ClassCastException if the layout binds to another class.
        return ((PriceBinding)inflateInternal(inflater, app.coupon.LayoutIds.e, root, attachToRoot, component));
    }
}

/*
 * Declares the view fields of a chain item row (chain image, icon, spacer) and the CouponViewModel
 * it shows. It inflates LayoutIds.chainItem through the data binding library; the concrete
 * subclass implements setChainItemViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.stores.ui.ChainImageView;

import app.coupon.LayoutIds;
import newsfeed.ui.CouponViewModel;

public abstract class ChainItemBinding extends ViewDataBinding {

    public final ChainImageView chainImage;

    public final ImageView icon;

    public final Space spacer;

    /**
     * Set by the subclass through setChainItemViewModel.
     */
    protected CouponViewModel viewModel;

    protected ChainItemBinding(Object bindingComponent, View root, int localFieldCount,
                               ChainImageView chainImage, ImageView icon, Space spacer) {
        super(bindingComponent, root, localFieldCount);
        this.chainImage = chainImage;
        this.icon = icon;
        this.spacer = spacer;
    }

    public abstract void setChainItemViewModel(CouponViewModel viewModel);

    public static ChainItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup root,
                                           boolean attachToRoot) {
        // Uses the library's default binding component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChainItemBinding inflate(LayoutInflater inflater,
                                           ViewGroup root,
                                           boolean attachToRoot,
                                           Object component) {
        // inflateInternal inflates LayoutIds.chainItem and returns its binding, which is cast
        // here; attachToRoot decides whether the new view is added to root.
        return (ChainItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.chainItem, root, attachToRoot, component);
    }

}

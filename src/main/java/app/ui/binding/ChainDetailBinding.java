/*
 * Holds typed references to the twelve views of one layout and a protected
 * BaseCouponUnwrapViewModel slot, leaving all binding logic to a subclass such as
 * ChainDetailBindingImpl2. The subclass resolves each view from the inflated hierarchy and passes
 * them to the constructor in a fixed order. Its setter later assigns viewModel. The view fields
 * are final, so they stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChainDetailBinding extends ViewDataBinding {
    public final android.widget.Button submitButton;
    public final com.ixtafen.stores.ui.ChainImageView chainLogo;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView iconView;
    public final com.airbnb.lottie.LottieAnimationView animationView;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView priceText;
    public final android.widget.TextView balanceText;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    /**
     * Assigned only by a subclass setter, so it is null until a view model is supplied.
     */
    protected app.coupons3.BaseCouponUnwrapViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
     * each view argument is stored in the field of the same position, so the order must match the
     * caller's.
     */
    protected ChainDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button submitButton
        , com.ixtafen.stores.ui.ChainImageView chainLogo
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView iconView
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.Button secondaryButton
        , android.widget.TextView priceText
        , android.widget.TextView balanceText
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.constraintlayout.motion.widget.MotionLayout motionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.chainLogo = chainLogo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.animationView = animationView;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
        this.balanceText = balanceText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.motionLayout = motionLayout;
    }
}

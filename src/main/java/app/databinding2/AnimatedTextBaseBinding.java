/*
 * Abstract holder for the animated text screen binding: it keeps the Lottie animation view and
 * text view passed in by a subclass, plus a PaymentProcessingViewModel slot that the subclass
 * assigns and reads while binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import payment.processing.PaymentProcessingViewModel;

public abstract class AnimatedTextBaseBinding extends ViewDataBinding {

    public final LottieAnimationView animation;
    public final TextView text;
    protected PaymentProcessingViewModel viewModel;

    protected AnimatedTextBaseBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animation, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.animation = animation;
        this.text = text;
    }
}

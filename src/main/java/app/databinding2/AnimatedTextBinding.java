/*
 * Abstract data binding for a layout with a Lottie animation and a title text; it keeps both views
 * as public finals and holds the bound PaymentMobilePayViewModel in item for subclasses to read
 * when binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import payment.processing.PaymentMobilePayViewModel;

public abstract class AnimatedTextBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final TextView titleView;

  protected PaymentMobilePayViewModel item;

  protected AnimatedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.titleView = titleView;
  }
}

/*
 * Abstract data-binding base for the player layout. It holds final references to each view and to
 * the bound PlayerViewModel; a concrete binding supplies them through the constructor and reads
 * them when it applies values.
 */
package ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import ui.player.PlayerViewModel;

public abstract class PlayerBinding extends ViewDataBinding {
  public final View headerView;

  public final ImageView logoImage;

  public final ImageView iconImage;

  public final LottieAnimationView animationView;

  public final Button actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final MotionLayout motionLayout;

  /**
   * The bound view model; it may be null, and the implementation then falls back to null, false or
   * 0 values.
   */
  protected PlayerViewModel mViewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding and stores each given view
   * unchanged.
   */
  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, ImageView logoImage, ImageView iconImage, LottieAnimationView animationView,
      Button actionButton, TextView titleText, TextView subtitleText, TextView captionText,
      Guideline startGuideline, Guideline endGuideline, MotionLayout motionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.logoImage = logoImage;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.motionLayout = motionLayout;
  }
}

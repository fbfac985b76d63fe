/*
 * Abstract data binding for an action screen layout: it exposes an animation view, a close button,
 * two text views and a ToolbarView as public final fields, all passed in by the subclass
 * constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import screen.base.ActionScreenViewModel;

public abstract class BaseToolbarBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final Button closeButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ToolbarView toolbar;

  /**
   * The view model is read by the subclass when it binds the views; this base class does nothing
   * with it.
   */
  protected ActionScreenViewModel viewModel;

  protected BaseToolbarBinding(Object component, View root, int localFieldCount,
      LottieAnimationView animationView, Button closeButton, TextView titleView,
      TextView subtitleView, ToolbarView toolbar) {
    super(component, root, localFieldCount);
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
  }
}

/*
 * Base binding for a card layout that holds a SplashViewModel. It exposes seven final view
 * references, each captured once in the constructor. It leaves to a subclass the work of filling
 * viewModel and driving these views from it.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.LinkButton;
import app.splash.SplashViewModel;

public abstract class CardDetailsBinding extends ViewDataBinding {
  protected CardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinkButton linkButton, BubbleLoadView bubbleLoadView, Button actionButton, Group group,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkButton = linkButton;
    this.bubbleLoadView = bubbleLoadView;
    this.actionButton = actionButton;
    this.group = group;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public final LinkButton linkButton;

  public final BubbleLoadView bubbleLoadView;

  public final Button actionButton;

  public final Group group;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * The subclass's setViewModel sets this field, and the subclass reads it on each binding pass
   * and in click callbacks. When it is null, those reads and calls are skipped.
   */
  protected SplashViewModel viewModel;
}

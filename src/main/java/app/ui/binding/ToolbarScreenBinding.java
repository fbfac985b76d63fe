/*
 * Holds the views of a coupon detail screen (a toolbar, a load indicator, a scrolling content area
 * with two side panels and a frame) and a slot for a BaseCouponDetailsViewModel. The protected
 * constructor only stores the views it is given; a concrete subclass decides which mapped slot
 * each comes from and binds the view model to them.
 */
package app.ui.binding;

import android.view.View;

import coupons.details.BaseCouponDetailsViewModel;

public abstract class ToolbarScreenBinding extends androidx.databinding.ViewDataBinding {

  public final androidx.constraintlayout.widget.Barrier barrier;
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  public final android.widget.FrameLayout frameContainer;
  public final android.widget.LinearLayout leftPanel;
  public final android.widget.LinearLayout rightPanel;
  public final com.ixtafen.core.ui.BubbleLoadView loadView;
  public final android.widget.ScrollView scrollView;
  public final com.ixtafen.core.ui.toolbars.ToolbarView toolbar;
    /**
     * Set by the concrete subclass's setViewModel and read during its bindings.
     */
    protected BaseCouponDetailsViewModel viewModel;

  protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.Barrier barrier
    , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    , android.widget.FrameLayout frameContainer
    , android.widget.LinearLayout leftPanel
    , android.widget.LinearLayout rightPanel
    , com.ixtafen.core.ui.BubbleLoadView loadView
    , android.widget.ScrollView scrollView
    , com.ixtafen.core.ui.toolbars.ToolbarView toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.loadView = loadView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}

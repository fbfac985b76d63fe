/*
 * Abstract data-binding base for the details screen layout with a toolbar and chains list. It
 * holds final fields for the toolbar, the chains view, the progress bar, two stamp and info rows,
 * eight text views and the layout helpers, plus a protected WeldeTorDetailsViewModel slot. Unlike
 * the item bindings, it declares no inflate methods; ChainsToolbarBindingImpl supplies the views
 * through the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.stores.ui.ChainsViewLayout;

import tellenia.details.WeldeTorDetailsViewModel;

public abstract class ChainsToolbarBinding extends ViewDataBinding {

  public final FrameLayout contentFrame;

  public final Button saveButton;

  /**
   * The Barrier and spacer have ids but no bindings; the subclass stores them from fixed slots.
   */
  public final Barrier barrier;

  public final TextView titleView;

  public final Space spacer;

  public final ChainsViewLayout chainsView;

  public final DividerView dividerView;

  public final ImageView iconView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final LinearLayout topLayout;

  public final LinearProgressIndicator progressBar;

  public final LinearLayout topLayoutSecond;

  public final TextView textEight;

  public final ToolbarView toolbar;

  /**
   * Current details model. It is null until a subclass assigns it, and the subclass reads it on
   * clicks and while binding.
   */
  protected WeldeTorDetailsViewModel viewModel;

  /**
   * Stores the views exactly as the subclass passes them. Their order must match the subclass's
   * argument list, because many parameters share the TextView type and a swap would still compile.
   */
  protected ChainsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, Button saveButton, Barrier barrier, TextView titleView, Space spacer,
      ChainsViewLayout chainsView, DividerView dividerView, ImageView iconView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven, LinearLayout topLayout, LinearProgressIndicator progressBar,
      LinearLayout topLayoutSecond, TextView textEight, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.saveButton = saveButton;
    this.barrier = barrier;
    this.titleView = titleView;
    this.spacer = spacer;
    this.chainsView = chainsView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.topLayout = topLayout;
    this.progressBar = progressBar;
    this.topLayoutSecond = topLayoutSecond;
    this.textEight = textEight;
    this.toolbar = toolbar;
  }
}

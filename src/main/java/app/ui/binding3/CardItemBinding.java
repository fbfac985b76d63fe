/*
 * Abstract data-binding base for the card item layout. It holds one final field for each view it
 * exposes, plus a protected view model slot. Its inflate methods build the binding from
 * LayoutResources.card_item through the data-binding library, which creates the concrete generated
 * class for that layout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.tellenia.ui.WeldeTorChainItemViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.ui.DividerView;

import tellenia.ui.LayoutResources;

public abstract class CardItemBinding extends ViewDataBinding {

  public final Button actionButton;

  public final ImageView iconView;

  public final TextView titleView;

  public final FrameLayout container;

  public final DividerView divider;

  public final ImageView logoView;

  public final TextView labelView;

  public final LinearProgressIndicator progressBar;

  public final Guideline guideline;

  public final LinearLayout footer;

  public final TextView footerText;

  public final Space spacer;

  /**
   * Bound model. It is null until a subclass's setViewModel assigns it, and CardItemBindingImpl
   * reads it both while binding and on clicks.
   */
  protected WeldeTorChainItemViewModel viewModel;

  /**
   * Only stores the views handed over by the subclass after layout lookup. The local field count
   * goes to ViewDataBinding for its observer slots.
   */
  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconView, TextView titleView, FrameLayout container,
      DividerView divider, ImageView logoView, TextView labelView, LinearProgressIndicator progressBar,
      Guideline guideline, LinearLayout footer, TextView footerText, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.container = container;
    this.divider = divider;
    this.logoView = logoView;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.guideline = guideline;
    this.footer = footer;
    this.footerText = footerText;
    this.spacer = spacer;
  }

  /**
   * Delegates with the library's default binding component, so callers need not supply one.
   */
  public static CardItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The cast holds only if the class generated for card_item extends this one. attachToRoot
    // decides whether the inflated view is added to root.
    return (CardItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.card_item, root, attachToRoot, component);
  }
}

/*
 * Abstract data-binding base for the chain image item layout. It exposes final fields for that
 * layout's views, including a ChainImageView, plus a protected WeldeTorItemViewModel slot. Its
 * static inflate methods build an instance from LayoutResources.chain_image_item through the
 * data-binding library. The constructor only stores the views it is given; assigning the view
 * model is left to subclasses.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtafen.core.ui.DividerView;
import com.ixtafen.stores.ui.ChainImageView;

import app.tellenia.ui.WeldeTorItemViewModel;

import tellenia.ui.LayoutResources;

public abstract class ChainImageItemBinding extends ViewDataBinding {

  public final Button actionButton;

  public final ImageView iconView;

  public final TextView titleView;

  public final FrameLayout container;

  public final ChainImageView chainImage;

  public final DividerView divider;

  public final ImageView logoView;

  public final TextView labelView;

  public final LinearProgressIndicator progressBar;

  public final Guideline guideline;

  public final LinearLayout footer;

  public final TextView footerText;

  public final Space spacer;

  /**
   * Bound model, which stays null until a subclass assigns it.
   */
  protected WeldeTorItemViewModel viewModel;

  /**
   * Passes the binding component, root and observer count to ViewDataBinding, then keeps each view
   * reference without checking for null.
   */
  protected ChainImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconView, TextView titleView, FrameLayout container,
      ChainImageView chainImage, DividerView divider, ImageView logoView, TextView labelView,
      LinearProgressIndicator progressBar, Guideline guideline, LinearLayout footer,
      TextView footerText, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.container = container;
    this.chainImage = chainImage;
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
   * Uses the library's default binding component, so callers need not supply one.
   */
  public static ChainImageItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChainImageItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The cast holds only if the class generated for chain_image_item extends this one.
    // attachToRoot decides whether the inflated view is added to root.
    return (ChainImageItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.chain_image_item, root, attachToRoot, component);
  }
}

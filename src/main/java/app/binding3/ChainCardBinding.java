/*
 * Abstract data-binding base for the chain card layout. It exposes seven views as public final
 * fields, keeps the bound ChainButtonItem, and inflates Layouts.CHAIN_CARD through
 * ViewDataBinding.inflateInternal. The concrete subclass maps the views first and passes them into
 * the constructor, so each field is set exactly once.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cards.ChainButtonItem;
import app.feed.logging.Layouts;

import com.ixtafen.stores.ui.ChainImageView;

public abstract class ChainCardBinding extends androidx.databinding.ViewDataBinding {
  public final Button actionButton;

  public final ChainImageView chainImage;

  public final TextView titleText;

  public final LinearLayout container;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView detailText;

  /**
   * Written by the subclass's setViewModel and read when bindings execute and when the action
   * button is clicked.
   */
  protected ChainButtonItem viewModel;

  protected ChainCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ChainImageView chainImage, TextView titleText, LinearLayout container,
      TextView subtitleText, TextView priceText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.chainImage = chainImage;
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
  }

  /**
   * Takes the component from DataBindingUtil.getDefaultComponent(); the four-argument overload
   * accepts one explicitly.
   */
  public static ChainCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChainCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast narrows the general binding type that inflateInternal returns to this layout's base
    // class.
    return (ChainCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, Layouts.CHAIN_CARD, root, attachToRoot, component);
  }
}

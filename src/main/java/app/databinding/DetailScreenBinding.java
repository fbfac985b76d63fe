/*
 * Abstract binding that only holds the twelve view references of a store details screen and a
 * StoreDetailsViewModel slot for a subclass to fill. The constructor copies each view it is given
 * into its final field and hands the root and field count to ViewDataBinding. Unlike the other
 * abstract bindings in this package, it has no inflate method, so instances come only through a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.DividerView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.stores.ui.ChainImageView;

import storedetails.StoreDetailsViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout layout;

  public final ChainImageView chainImageView;

  public final Button secondButton;

  public final RecyclerView recyclerView;

  public final DividerView topDivider;

  public final DividerView bottomDivider;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailView;

  public final TextView footerView;

  public final ToolbarView toolbar;

  /**
   * Never assigned in this class, so it stays null until a subclass sets it.
   */
  protected StoreDetailsViewModel viewModel;

  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout layout, ChainImageView chainImageView, Button secondButton,
      RecyclerView recyclerView, DividerView topDivider, DividerView bottomDivider,
      TextView titleView, TextView subtitleView, TextView detailView, TextView footerView,
      ToolbarView toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.layout = layout;
    this.chainImageView = chainImageView;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }
}

/*
 * Abstract binding for a toolbar layout with title, subtitle, label and value text views, an items
 * container and a ToolbarView, plus an AboutMemberPatronageViewModel slot for subclasses.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.core.ui.toolbars.ToolbarView;

import app.ralmefen.patronage2.AboutMemberPatronageViewModel;

public abstract class ToolbarLayoutBinding extends androidx.databinding.ViewDataBinding {

  protected AboutMemberPatronageViewModel mModel;

  public final LinearLayout itemsContainer;

  public final TextView labelView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final ToolbarView toolbar;

  public final TextView valueView;

  /**
   * Parameters come in a different order from the field declarations; subclasses must pass views
   * in this constructor order.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout itemsContainer, TextView subtitleView, TextView labelView,
      TextView valueView, ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.itemsContainer = itemsContainer;
    this.subtitleView = subtitleView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.toolbar = toolbar;
  }
}

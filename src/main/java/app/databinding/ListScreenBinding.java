/*
 * Abstract binding for a list screen with a toolbar, a list, an empty-state text, a frame and a
 * button, plus a MireFenViewModel slot that ListScreenBindingImpl fills and observes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mirefen.MireFenViewModel;

import com.ixtafen.core.ui.toolbars.ToolbarView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public final TextView textView;

  public final FrameLayout frame;

  public final ToolbarView toolbar;

  /**
   * Set by ListScreenBindingImpl.setViewModel, which also registers it for property change
   * callbacks; it is null until then.
   */
  protected MireFenViewModel viewModel;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView, TextView textView, FrameLayout frame,
      ToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.frame = frame;
    this.toolbar = toolbar;
  }
}

/*
 * Holds the map screen's shared views (two buttons, a fragment container and a toolbar) as public
 * final fields set once by the constructor. It also holds the StoreFinderMapViewModel that a
 * subclass stores and reads while binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.storefinder.map.StoreFinderMapViewModel;

public abstract class StoreMapBaseBinding extends ViewDataBinding {

  public final Button primaryButton;

  public final Button secondaryButton;

  public final FragmentContainerView fragmentContainer;

  public final ToolbarView toolbar;

  /**
   * Protected and non-final so a subclass's setter can replace it; null until one is set.
   */
  protected StoreFinderMapViewModel mapViewModel;

  protected StoreMapBaseBinding(Object component, View root, int l2,
      Button primaryButton, Button secondaryButton, FragmentContainerView fragmentContainer,
      ToolbarView toolbar) {
    super(component, root, l2);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }
}

/*
 * Abstract data binding base for a layout whose only exposed view is a FrameLayout. A subclass
 * constructor hands that view in, and it is kept as a public final field.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  protected BaseFrameBinding(Object component, View root, int localFieldCount,
      FrameLayout frameLayout) {
    super(component, root, localFieldCount);
    this.frameLayout = frameLayout;
  }
}

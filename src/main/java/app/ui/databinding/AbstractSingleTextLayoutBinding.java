/*
 * Base binding that exposes a single TextView as messageText. It has no static inflate methods, so
 * instances come only through subclasses such as SingleTextLayoutBindingImpl.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleTextLayoutBinding extends ViewDataBinding {
  public final TextView messageText;

  protected AbstractSingleTextLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageText;
  }

}

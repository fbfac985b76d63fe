/*
 * Holds public final references to a toolbar, a radio group, three text views and four buttons,
 * plus a protected DevConfigViewModel for a binding subclass; the constructor stores each view as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.toolbars.ToolbarView;
import devconfig.DevConfigViewModel;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
  public final Button backButton;
  
  public final Button cancelButton;
  
  public final TextView messageText;
  
  public final Button nextButton;
  
  public final RadioGroup radioGroup;
  
  public final TextView titleText;
  
  public final ToolbarView toolbar;
  
  public final Button confirmButton;
  
  public final TextView footerText;
  
  /**
   * Protected and unset here, so only a subclass assigns and reads it.
   */
  protected DevConfigViewModel viewModel;
  
  /**
   * Parameter order differs from field order, so a subclass must pass the views in this sequence;
   * localFieldCount goes straight to ViewDataBinding.
   */
  protected ToolbarScreenBinding(Object bindingComponent, View root, int localFieldCount, Button backButton, Button nextButton, TextView titleText, Button cancelButton, TextView messageText, Button confirmButton, ToolbarView toolbar, RadioGroup radioGroup, TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
    this.radioGroup = radioGroup;
    this.footerText = footerText;
  }
}

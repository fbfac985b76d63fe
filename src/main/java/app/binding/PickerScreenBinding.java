/*
 * Superclass of FilterScreenBinding that holds its three lists, search input and seven buttons as
 * public final references, plus the SandboxLoggingViewModel that the subclass sets and reads.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.inputview.TextInputView;
import sandbox.logging.SandboxLoggingViewModel;

public abstract class PickerScreenBinding extends ViewDataBinding {
  public final Button clearButton;
  
  public final Button firstAction;
  
  public final RecyclerView firstList;
  
  public final Button fourthAction;
  
  /**
   * Protected so that the subclass's setViewModel can store it and its listeners and
   * executeBindings can read it.
   */
  protected SandboxLoggingViewModel viewModel;
  
  public final Button resetButton;
  
  public final TextInputView searchInput;
  
  public final Button secondAction;
  
  public final RecyclerView secondList;
  
  public final Button submitButton;
  
  public final Button thirdAction;
  
  public final RecyclerView thirdList;
  
  /**
   * Parameters arrive in this order, not field order, so the subclass's casts by bindings index
   * must line up with it; localFieldCount is passed straight to ViewDataBinding.
   */
  protected PickerScreenBinding(Object bindingComponent, View root, int localFieldCount, Button clearButton, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, Button firstAction, Button secondAction, Button thirdAction, TextInputView searchInput, Button fourthAction, Button submitButton, Button resetButton) {
    super(bindingComponent, root, localFieldCount);
    this.clearButton = clearButton;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.searchInput = searchInput;
    this.fourthAction = fourthAction;
    this.submitButton = submitButton;
    this.resetButton = resetButton;
  }
}

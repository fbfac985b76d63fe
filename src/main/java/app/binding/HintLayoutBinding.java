/*
 * Holds the views of a hint demo screen, nine buttons and a RecyclerView, as final public fields,
 * plus the SandboxHintViewModel they are bound to. A subclass supplies the inflated views through
 * the constructor and wires the clicks and the list to the view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.sandbox.screens.hint.SandboxHintViewModel;

public abstract class HintLayoutBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RecyclerView hintList;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button retryButton;

  @Bindable
  protected SandboxHintViewModel viewModel;

  /**
   * Stores each view by position into the field of the same name, so a subclass must pass views in
   * this order.
   */
  protected HintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button nextButton, Button skipButton, Button closeButton,
      Button helpButton, Button submitButton, RecyclerView hintList, Button previousButton,
      Button saveButton, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.submitButton = submitButton;
    this.hintList = hintList;
    this.previousButton = previousButton;
    this.saveButton = saveButton;
    this.retryButton = retryButton;
  }

}

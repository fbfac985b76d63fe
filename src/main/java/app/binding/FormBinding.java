/*
 * Holds the views of a contact form, a submit button and eight text inputs, as final public
 * fields, plus the ContactFormViewModel they are bound to. A subclass maps the inflated views,
 * passes them in through the constructor and supplies the view model setter and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.ixtafen.core.ui.inputview.TextInputView;

import app.contact.ContactFormViewModel;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputView titleInput;

  @NonNull
  public final TextInputView subtitleInput;

  @NonNull
  public final TextInputView emailInput;

  @NonNull
  public final TextInputView phoneInput;

  @NonNull
  public final TextInputView addressInput;

  @NonNull
  public final TextInputView firstNameInput;

  @NonNull
  public final TextInputView lastNameInput;

  @NonNull
  public final TextInputView cityInput;

  @Bindable
  protected ContactFormViewModel viewModel;

  /**
   * Stores each view in the field of the same name; parameters are taken by position, so a
   * subclass must pass views in exactly this order.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextInputView titleInput, TextInputView subtitleInput,
      TextInputView emailInput, TextInputView phoneInput, TextInputView addressInput,
      TextInputView firstNameInput, TextInputView lastNameInput, TextInputView cityInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleInput = titleInput;
    this.subtitleInput = subtitleInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.cityInput = cityInput;
  }

}

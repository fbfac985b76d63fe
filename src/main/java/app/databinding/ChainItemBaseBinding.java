/*
 * Holds the five views of a chain item (an image, a link button and three text views) as public
 * final fields. The constructor assigns them once from a subclass's view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.stores.ui.ChainImageView;

public abstract class ChainItemBaseBinding extends ViewDataBinding {

  public final ChainImageView chainImage;

  public final LinkButton linkButton;

  public final TextView infoText;

  public final TextView subtitleText;

  public final TextView titleText;

  protected ChainItemBaseBinding(Object component, View root, int l2, ChainImageView chainImage,
      LinkButton linkButton, TextView infoText, TextView subtitleText, TextView titleText) {
    // l2 goes straight to the ViewDataBinding constructor as its count of observed fields.
    super(component, root, l2);
    this.chainImage = chainImage;
    this.linkButton = linkButton;
    this.infoText = infoText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}

/*
 * Holds typed references to the five views of a card item layout so callers reach them as fields
 * instead of looking them up by id; the constructor passes component, root and field count to
 * ViewDataBinding, then stores each view once.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class CardItemBinding extends androidx.databinding.ViewDataBinding {
  public final androidx.cardview.widget.CardView cardView;
  public final TextView labelText;
  public final ImageView iconImage;
  public final TextView titleText;
  public final TextView subtitleText;

  protected CardItemBinding(Object component, View root, int fieldCount,
      androidx.cardview.widget.CardView cardView, TextView labelText, ImageView iconImage,
      TextView titleText, TextView subtitleText) {
    super(component, root, fieldCount);
    this.cardView = cardView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}

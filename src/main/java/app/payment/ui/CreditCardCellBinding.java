/*
 * Holds the card cell's eight views, handed in by a concrete subclass's constructor in the order
 * of its parameters. It also holds the CreditCardViewModel that setViewModel fills.
 */
package app.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.LinkButton;

import settings.ui.CreditCardViewModel;

/**
 * Base of the payment-settings card cell: the card's logo and title and its change, remove and settings buttons.
 */
public abstract class CreditCardCellBinding extends ViewDataBinding {
    public final View divider;
    public final LinkButton settingsButton;
    public final ImageView cardLogo;
    public final LinkButton changeButton;
    public final ConstraintLayout cardContainer;
    public final TextView cardTitle;
    public final LinkButton unbindButton;
    public final TextView label;

    protected CreditCardViewModel viewModel;

    protected CreditCardCellBinding(Object bindingComponent, View root, int localFieldCount, View divider,
            LinkButton settingsButton, ImageView cardLogo, LinkButton changeButton, ConstraintLayout cardContainer,
            TextView cardTitle, LinkButton unbindButton, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.settingsButton = settingsButton;
        this.cardLogo = cardLogo;
        this.changeButton = changeButton;
        this.cardContainer = cardContainer;
        this.cardTitle = cardTitle;
        this.unbindButton = unbindButton;
        this.label = label;
    }

    /**
     * The concrete binding stores the model here and maps its values onto the views above.
     */
    public abstract void setViewModel(CreditCardViewModel viewModel);
}

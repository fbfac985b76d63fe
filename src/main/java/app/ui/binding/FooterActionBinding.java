/*
 * Declares the views of a ticket-selection screen with an action button, title text, item list and
 * toolbar inside a frame, plus the BaseTicketSelectionViewModel bound to them;
 * FooterActionBindingImpl fills them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.core.ui.toolbars.ToolbarView;

import coupons.tickets.BaseTicketSelectionViewModel;

public abstract class FooterActionBinding extends ViewDataBinding {

    public final Button actionButton;

    public final FrameLayout frameRoot;

    public final TextView titleText;

    public final RecyclerView itemList;

    public final ToolbarView toolbar;

    /**
     * Assigned through FooterActionBindingImpl.setOfferScreenViewModel and read in its
     * executeBindings; may be null.
     */
    protected BaseTicketSelectionViewModel viewModel;

    protected FooterActionBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout frameRoot, Button actionButton, TextView titleText,
                                  RecyclerView itemList, ToolbarView toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.frameRoot = frameRoot;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

}

/*
 * Declares the views of an item edit form for a concrete binding to subclass. The form has three
 * spinners, an image, a text input, an offer label and hint, save and delete buttons, a toolbar
 * and a loading indicator. The constructor passes the binding component, root and observed-field
 * count to ViewDataBinding and stores each reference in a final field.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.inputview.TextInputView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.shoppinglist.OfferLabelView;

import app.shoppinglist.ui.EditShoppingListItemViewModel;

public abstract class OfferFormBinding extends ViewDataBinding {

    /**
     * Holds an AmountBinding object rather than a View, so the views inside it are reached through
     * this object.
     */
    public final AmountBinding amountInclude;
    public final Spinner categorySpinner;
    public final ImageView itemImage;
    public final BubbleLoadView loadView;
    public final TextView offerHint;
    public final OfferLabelView offerLabel;
    public final Button saveButton;
    public final TextInputView textInputView;
    public final Spinner unitSpinner;
    public final Button deleteButton;
    public final ToolbarView toolbarView;
    public final Spinner typeSpinner;
    /**
     * Unset here; a subclass stores the current view model in it.
     */
    protected EditShoppingListItemViewModel viewModel;
    protected OfferFormBinding(Object bindingComponent, View root, int localFieldCount
        , AmountBinding amountInclude
        , Spinner categorySpinner
        , ImageView itemImage
        , BubbleLoadView loadView
        , TextView offerHint
        , OfferLabelView offerLabel
        , Button saveButton
        , TextInputView textInputView
        , Spinner unitSpinner
        , Button deleteButton
        , ToolbarView toolbarView
        , Spinner typeSpinner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.amountInclude = amountInclude;
        this.categorySpinner = categorySpinner;
        this.itemImage = itemImage;
        this.loadView = loadView;
        this.offerHint = offerHint;
        this.offerLabel = offerLabel;
        this.saveButton = saveButton;
        this.textInputView = textInputView;
        this.unitSpinner = unitSpinner;
        this.deleteButton = deleteButton;
        this.toolbarView = toolbarView;
        this.typeSpinner = typeSpinner;
    }

}

/*
 * Binds an EditShoppingListItemViewModel to the item edit form: a name input, three spinners, an
 * item image, an offer label and hint, save and delete buttons, a load indicator, a toolbar and an
 * included AmountBinding. Each view-model property notification sets one bit of dirtyFlags.
 * executeBindings clears the bits, reads only the properties whose masks match, pushes them into
 * the views and then runs the included binding. In the other direction, four
 * InverseBindingListener fields copy spinner positions and the typed name back into the view
 * model, and clicks come back through onCallbackClick. The included binding receives the same view
 * model and is invalidated and checked for pending work together with this one.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import callback.ClickCallback;
import app.shoppinglist.ui.CategoryItemModel;
import app.shoppinglist.ui.CategoryRenderer;
import app.shoppinglist.ui.EditShoppingListItemViewModel;
import app.shoppinglist.ui.ListItemModel;
import app.shoppinglist.ui.ListItemRenderer;
import app.shoppinglist.ui.PriceItemModel;
import app.shoppinglist.ui.PriceRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import shoppinglist.BR;
import shoppinglist.R;
import textinput.ext.TextInputViewKt;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.inputview.TextInputView;
import com.ixtafen.core.ui.toolbars.ToolbarView;
import com.ixtafen.shoppinglist.OfferLabel;
import com.ixtafen.shoppinglist.OfferLabelView;

import java.util.List;

public class ShoppingListItemDetailBinding extends OfferFormBinding implements ClickCallback.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created on the first bind that needs it and reused on every later bind; setValue decides
     * whether the toolbar gets it or null.
     */
    @Nullable
    private ShoppingListItemDetailBinding.LabelCloseAction labelCloseAction;
    @NonNull
    private final View.OnClickListener addClickListener;
    @NonNull
    private final View.OnClickListener backClickListener;
    // dirtyFlags
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // Declares one include under the root (slot 0): the layout named
        // shopping_list_item_actions goes to slot 12 of the 13-entry array, which the constructor
        // casts to AmountBinding as amountInclude.
        INCLUDES.setIncludes(
                0, new String[] {"shopping_list_item_actions"},
                new int[] {12}, new int[] {R.layout.shopping_list_item_actions}
        );
        VIEW_IDS = null;
    }

    public ShoppingListItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private ShoppingListItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches onFieldChange: field 0 is the included AmountBinding
        // and field 1 is the view model.
        super(bindingComponent, root, 2,
                (AmountBinding) bindings[12],
                (Spinner) bindings[5],
                (ImageView) bindings[3],
                (BubbleLoadView) bindings[11],
                (TextView) bindings[8],
                (OfferLabelView) bindings[2],
                (Button) bindings[9],
                (TextInputView) bindings[4],
                (Spinner) bindings[6],
                (Button) bindings[10],
                (ToolbarView) bindings[1],
                (Spinner) bindings[7]);
        // Links amountInclude to this binding as its container; the invalidateAll,
        // hasPendingBindings and executeBindingsOn calls below then drive it from here.
        setContainedBinding(amountInclude);
        categorySpinner.setTag(null);
        itemImage.setTag(null);
        loadView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        offerHint.setTag(null);
        offerLabel.setTag(null);
        saveButton.setTag(null);
        textInputView.setTag(null);
        unitSpinner.setTag(null);
        deleteButton.setTag(null);
        toolbarView.setTag(null);
        typeSpinner.setTag(null);
        setRootTag(root);
        // Source id 1 (backClickListener) triggers onSaveClick and id 2 (addClickListener)
        // triggers onDeleteClick; executeBindings attaches them to saveButton and deleteButton
        // respectively.
        addClickListener = new ClickCallback(this, 2);
        backClickListener = new ClickCallback(this, 1);
        // Sets dirtyFlags to 0x8000 alone. The four InverseBindingListener fields are already
        // assigned by this point, because instance field initializers run after super returns and
        // before the rest of the constructor body.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the included binding also counts, so a caller waiting on this
            // binding also waits for amountInclude.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (amountInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 is part of every mask that executeBindings uses, so this bit forces a full
            // refresh plus the one-time adapter and listener setup; the included binding is
            // invalidated as well.
            dirtyFlags = 32768L;
        }
        amountInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId,
        final Object object,
        final int fieldId
    ) {
        switch (localFieldId) {
            // Local field 0 is the included AmountBinding and field 1 is the view model; an
            // unknown id is reported as unhandled.
            case 0 :
                return onLabelChanged((AmountBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((EditShoppingListItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A BR.all change from the included binding sets bit 0x1; any other field returns false.
     */
    private boolean onLabelChanged(AmountBinding binding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets one bit per property, in order from 0x2 (all) up to 0x4000 (inProgress). Every mask in
     * executeBindings combines such a bit with 0x2 and 0x8000, so a model swap or full refresh
     * also updates the matching views; any other property returns false.
     */
    private boolean onViewModelChanged(EditShoppingListItemViewModel viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.selectedCategoryName) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.productName) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.selectedCategoryPosition) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.categoriesItems) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.noOffer) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.selectedQuantityPosition) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.quantityItems) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.unitItems) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.selectedUnitPosition) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.dateText) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.offerLabelVisible) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.saveEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.inProgress) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditShoppingListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditShoppingListItemViewModel viewModel) {
        // Registering under local field 1 redirects change notifications from the old view model
        // to the new one before the field changes.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in every view-model mask, so a new or null model refreshes every
            // dependent view and is also handed to amountInclude.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Reads the field once into a local; clicks that arrive with no view model are dropped.
        switch (sourceId) {
            case 1 : {
                EditShoppingListItemViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.onSaveClick();
                }
                break;
            }
            case 2 : {
                EditShoppingListItemViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.onDeleteClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and zeroed under the lock, so a notification that lands during
        // binding leaves new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // read viewModel
        final EditShoppingListItemViewModel viewModel = this.viewModel;
        boolean viewModelOfferLabelVisible;
        OfferLabel viewModelOfferLabel;
        ShoppingListItemDetailBinding.LabelCloseAction viewModelCloseScreen;
        boolean viewModelInProgress;
        String viewModelSelectedCategoryName;
        List<PriceItemModel> viewModelQuantityItems;
        int viewModelSelectedQuantityPosition;
        String viewModelProductName;
        int viewModelSelectedCategoryPosition;
        List<CategoryItemModel> viewModelCategoriesItems;
        boolean viewModelSaveEnabled;
        List<ListItemModel> viewModelUnitItems;
        int viewModelSelectedUnitPosition;
        boolean viewModelNoOffer;
        TextResource viewModelDateText;

        // 0xfffe covers every bit above 0x1. Each read below happens only when its own mask
        // matches and a view model exists; otherwise it yields null, false or 0.
        if ((dirtyFlags & 0xfffeL) != 0L) {
            // The offer label and close action have no property bit of their own, so they are read
            // only on a full refresh or a view-model swap.
            if ((dirtyFlags & 0x8002L) != 0L && viewModel != null) {
                viewModelOfferLabel = viewModel.getOfferLabel();
                ShoppingListItemDetailBinding.LabelCloseAction closeAction = labelCloseAction;
                if (closeAction == null) {
                    closeAction = new ShoppingListItemDetailBinding.LabelCloseAction();
                    labelCloseAction = closeAction;
                }
                viewModelCloseScreen = closeAction.setValue(viewModel);
            } else {
                viewModelOfferLabel = null;
                viewModelCloseScreen = null;
            }
            // offerLabelVisible later drives the visibility of both offerHint and saveButton.
            if ((dirtyFlags & 0x9002L) != 0L && viewModel != null) {
                viewModelOfferLabelVisible = viewModel.getOfferLabelVisible();
            } else {
                viewModelOfferLabelVisible = false;
            }
            // Items and selected position are read as a pair, so a change to either refreshes the
            // spinner with both. Example: a selectedQuantityPosition notification sets 0x80, which
            // matches 0x8182, so unitSpinner gets the current quantity items and position.
            if ((dirtyFlags & 0x8182L) != 0L && viewModel != null) {
                viewModelQuantityItems = viewModel.getQuantityItems();
                viewModelSelectedQuantityPosition = viewModel.getSelectedQuantityPosition();
            } else {
                viewModelSelectedQuantityPosition = 0;
                viewModelQuantityItems = null;
            }
            viewModelProductName = (dirtyFlags & 0x800aL) != 0L && viewModel != null
                    ? viewModel.getProductName() : null;
            if ((dirtyFlags & 0x8032L) != 0L && viewModel != null) {
                viewModelSelectedCategoryPosition = viewModel.getSelectedCategoryPosition();
                viewModelCategoriesItems = viewModel.getCategoriesItems();
            } else {
                viewModelSelectedCategoryPosition = 0;
                viewModelCategoriesItems = null;
            }
            viewModelSaveEnabled = (dirtyFlags & 0xa002L) != 0L && viewModel != null
                    ? viewModel.getSaveEnabled() : false;
            if ((dirtyFlags & 0x8602L) != 0L && viewModel != null) {
                viewModelUnitItems = viewModel.getUnitItems();
                viewModelSelectedUnitPosition = viewModel.getSelectedUnitPosition();
            } else {
                viewModelSelectedUnitPosition = 0;
                viewModelUnitItems = null;
            }
            viewModelNoOffer = (dirtyFlags & 0x8042L) != 0L && viewModel != null
                    ? viewModel.getNoOffer() : false;
            viewModelDateText = (dirtyFlags & 0x8802L) != 0L && viewModel != null
                    ? viewModel.getDateText() : null;
            viewModelSelectedCategoryName = (dirtyFlags & 0x8006L) != 0L && viewModel != null
                    ? viewModel.getSelectedCategoryName() : null;
            // Example: a lone inProgress notification sets 0x4000. Only 0xc002 matches it, so
            // getInProgress is the only getter called and loadView's visibility is the only view
            // change.
            viewModelInProgress = (dirtyFlags & 0xc002L) != 0L && viewModel != null
                    ? viewModel.getInProgress() : false;
        } else {
            viewModelSelectedCategoryPosition = 0;
            viewModelInProgress = false;
            viewModelOfferLabelVisible = false;
            viewModelNoOffer = false;
            viewModelSelectedQuantityPosition = 0;
            viewModelSaveEnabled = false;
            viewModelSelectedUnitPosition = 0;
            viewModelCategoriesItems = null;
            viewModelDateText = null;
            viewModelOfferLabel = null;
            viewModelCloseScreen = null;
            viewModelSelectedCategoryName = null;
            viewModelProductName = null;
            viewModelQuantityItems = null;
            viewModelUnitItems = null;
        }

        // With a null view model, offerLabel is hidden and given a null label, and the toolbar
        // gets a null close action, because setValue returns null.
        if ((dirtyFlags & 0x8002L) != 0L) {
            amountInclude.setViewModel(viewModel);
            ViewAdaptersKt.setVisibleIf(offerLabel, viewModelOfferLabel != null);
            offerLabel.setLabel(viewModelOfferLabel);
            toolbarView.setOnCloseAction(viewModelCloseScreen);
        }
        // 0x8000 is only set by invalidateAll: adapters and listeners are bound once
        if ((dirtyFlags & 0x8000L) != 0L) {
            // Each spinner gets a fresh adapter and its InverseBindingListener just this once;
            // later binds only swap items and positions through setSpinnerItems.
            categorySpinner.setAdapter(CategoryRenderer.create());
            ViewAdaptersKt.setSelectionChangedListener(categorySpinner, categoryListener);
            saveButton.setOnClickListener(backClickListener);
            TextInputViewKt.bindTextChange(textInputView, productNameListener);
            unitSpinner.setAdapter(PriceRenderer.create());
            ViewAdaptersKt.setSelectionChangedListener(unitSpinner, quantityListener);
            deleteButton.setOnClickListener(addClickListener);
            typeSpinner.setAdapter(ListItemRenderer.create());
            ViewAdaptersKt.setSelectionChangedListener(typeSpinner, unitListener);
        }
        if ((dirtyFlags & 0x8032L) != 0L) {
            // A null view model passes null items and position 0.
            ViewAdaptersKt.setSpinnerItems(categorySpinner, viewModelCategoriesItems, viewModelSelectedCategoryPosition);
        }
        if ((dirtyFlags & 0x8006L) != 0L) {
            // The selected category name is passed as the image argument, and all other arguments
            // are fixed values.
            ImageViewExtensionsKt.loadImage(itemImage, viewModelSelectedCategoryName, null, null, 0.0F, 0,
                    false, false, null, null, null);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            ViewAdaptersKt.setVisibleIf(loadView, viewModelInProgress);
        }
        if ((dirtyFlags & 0x8802L) != 0L) {
            // offerHint's text comes from dateText, while its visibility follows offerLabelVisible
            // under a separate mask, so either can change without the other.
            ViewAdaptersKt.setTextResourceSpannable(offerHint, viewModelDateText);
        }
        if ((dirtyFlags & 0x9002L) != 0L) {
            // offerHint and saveButton are both shown only while offerLabelVisible is true.
            ViewAdaptersKt.setVisibleIf(offerHint, viewModelOfferLabelVisible);
            ViewAdaptersKt.setVisibleIf(saveButton, viewModelOfferLabelVisible);
        }
        if ((dirtyFlags & 0x800aL) != 0L) {
            // The view model's name is written into the input here; typing flows back the other
            // way through productNameListener, so both directions meet at productName.
            TextInputViewKt.setTextIfChanged(textInputView, viewModelProductName);
        }
        if ((dirtyFlags & 0x8042L) != 0L) {
            // Both spinners are enabled exactly when noOffer is true, and they are disabled when
            // no view model is set, since noOffer then falls back to false.
            unitSpinner.setEnabled(viewModelNoOffer);
            typeSpinner.setEnabled(viewModelNoOffer);
        }
        if ((dirtyFlags & 0x8182L) != 0L) {
            ViewAdaptersKt.setSpinnerItems(unitSpinner, viewModelQuantityItems, viewModelSelectedQuantityPosition);
        }
        if ((dirtyFlags & 0xa002L) != 0L) {
            // saveButton's enabled state follows saveEnabled.
            saveButton.setEnabled(viewModelSaveEnabled);
        }
        if ((dirtyFlags & 0x8602L) != 0L) {
            ViewAdaptersKt.setSpinnerItems(typeSpinner, viewModelUnitItems, viewModelSelectedUnitPosition);
        }
        // Runs last, so amountInclude binds only after it has received the view model above.
        executeBindingsOn(amountInclude);
    }

    /**
     * Holds the view model for the toolbar's close callback; invoke calls closeScreen and returns
     * null where a Unit is expected.
     */
    public static class LabelCloseAction implements Function0<Unit> {
        private EditShoppingListItemViewModel value;

        @Override
        public Unit invoke() {
            value.closeScreen();
            return null;
        }

        /**
         * Returns null for a null model, so the toolbar gets no action instead of one that calls
         * through null.
         */
        public ShoppingListItemDetailBinding.LabelCloseAction setValue(EditShoppingListItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Pushes categorySpinner's selection back into selectedCategoryPosition; the change is dropped
     * when no view model is set.
     */
    @NonNull
    private InverseBindingListener categoryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedItemPosition = ViewAdaptersKt.getSelectedPosition(categorySpinner);
            EditShoppingListItemViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                viewModelLocal.setSelectedCategoryPosition(selectedItemPosition);
            }
        }
    };

    /**
     * Copies textInputView's text into productName whenever bindTextChange reports an edit; the
     * change is dropped when no view model is set.
     */
    @NonNull
    private InverseBindingListener productNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextInputViewKt.getText(textInputView);
            EditShoppingListItemViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                viewModelLocal.setProductName(textString);
            }
        }
    };

    /**
     * Listens on unitSpinner, whose items are the quantity list, and writes the selection to
     * selectedQuantityPosition.
     */
    @NonNull
    private InverseBindingListener quantityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedItemPosition = ViewAdaptersKt.getSelectedPosition(unitSpinner);
            EditShoppingListItemViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                viewModelLocal.setSelectedQuantityPosition(selectedItemPosition);
            }
        }
    };

    /**
     * Listens on typeSpinner, whose items are the unit list, and writes the selection to
     * selectedUnitPosition.
     */
    @NonNull
    private InverseBindingListener unitListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int selectedItemPosition = ViewAdaptersKt.getSelectedPosition(typeSpinner);
            EditShoppingListItemViewModel viewModelLocal = viewModel;
            if (viewModelLocal != null) {
                viewModelLocal.setSelectedUnitPosition(selectedItemPosition);
            }
        }
    };

}

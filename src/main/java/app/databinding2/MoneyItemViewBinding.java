/*
 * Concrete binding for a payment option row: it copies a PaymentOptionItem and its PaymentOption
 * onto the row's views and forwards card clicks to the item's onClick. It observes no fields
 * (local field count 0), so views refresh only after setViewModel, which sets dirty bit 0x1, or
 * after invalidateAll, which sets 0x2. executeBindings takes and clears these bits under the lock,
 * reads every value once and then applies them. The click listener is attached only on the 0x2
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.MoneyTextView;

import java.math.BigDecimal;

import app.binding2.ViewAdaptersKt;
import app.model.color.DrawableResource;
import app.payment.BR;
import app.payment.R;
import app.ui.listeners.ItemClickListener;
import payment.options.PaymentOption;
import payment.options.PaymentOptionItem;
import text.CompoundButtonBindingAdapters;

public class MoneyItemViewBinding extends MoneyItemBinding implements ItemClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Views located by id rather than by binding tag: the barrier goes to slot 7 of the eight-slot
   * bindings array.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.barrier, 7);
  }
  /**
   * Built with this binding as the callback and id 1; it is kept for the binding's lifetime and
   * attached to the card during a full rebind.
   */
  private final View.OnClickListener mcallback1;

  private long dirtyFlags = -1L;

  public MoneyItemViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
  }
  private MoneyItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slot 0 is the root card, then 1 icon, 2 subtitle, 3 title, 4 amount, 5 checkbox and 6 arrow;
    // slot 7 is the barrier found through viewsWithIds.
    super(bindingComponent, root, 0
        , (MoneyTextView) bindings[4]
        , (Barrier) bindings[7]
        , (CheckBox) bindings[5]
        , (TextView) bindings[3]
        , (AppCompatImageView) bindings[6]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (CardView) bindings[0]
        );
    this.amountView.setTag(null);
    this.checkBox.setTag(null);
    this.titleView.setTag(null);
    this.arrowView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.cardView.setTag(null);
    setRootTag(root);
    mcallback1 = new ItemClickListener(this, 1);
    // Sets bit 0x2, so the first pass binds every view and attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((PaymentOptionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The item is not registered for change notifications, so later changes inside it appear only
   * after another setViewModel or invalidateAll.
   */
  public void setViewModel(PaymentOptionItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean itemIsEnabled = false;
    boolean itemHasPositiveAmount = false;
    boolean itemIsSelectable = false;
    BigDecimal itemAmount = null;
    TextResource itemDescription = null;
    boolean itemIsIconVisible = false;
    DrawableResource itemIcon = null;
    TextResource itemTitle = null;
    PaymentOptionItem viewModel = this.viewModel;
    DrawableResource itemIconAppAppCompatResourcesGetDrawableIconViewGetContextItemIcon = null;
    PaymentOption item = null;

    // With a null viewModel or a null item, every boolean stays false and every value null, and
    // the views below receive those; the card, for one, ends up disabled and not selected.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
            // read viewModel.getItem()
            item = viewModel.getItem();
            // read viewModel.getSelectable()
            itemIsSelectable = viewModel.getSelectable();
            // read viewModel.getIcon()
            itemIcon = viewModel.getIcon();
            // read viewModel.getIconVisible()
            itemIsIconVisible = viewModel.getIconVisible();
        }

        if (item != null) {
            // read viewModel.getItem().getIcon()
            itemIconAppAppCompatResourcesGetDrawableIconViewGetContextItemIcon = item.getIcon();
            // read viewModel.getItem().getTitle()
            itemTitle = item.getTitle();
            // read viewModel.getItem().isEnabled()
            itemIsEnabled = item.isEnabled();
            // read viewModel.getItem().getAmount()
            itemAmount = item.getAmount();
            // read viewModel.getItem().getDescription()
            itemDescription = item.getDescription();
            // read viewModel.getItem().hasPositiveAmount()
            itemHasPositiveAmount = item.hasPositiveAmount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // hasPositiveAmount drives three things: the amount's visibility, the checkbox's checked
        // state and the card's selected state.
        ViewAdaptersKt.setVisibleIf(this.amountView, itemHasPositiveAmount);
        this.amountView.setValue(itemAmount);
        CompoundButtonBindingAdapters.setChecked(this.checkBox, itemHasPositiveAmount);
        ViewAdaptersKt.setVisibleIf(this.checkBox, itemIsSelectable);
        // titleView gets the item's description and subtitleView its title; arrowView shows the
        // viewModel's icon, and iconView shows the item's own icon.
        ViewAdaptersKt.setTextResourceVisibility(this.titleView, itemDescription);
        ViewAdaptersKt.setImageDrawableResource(this.arrowView, itemIcon);
        ViewAdaptersKt.setVisibleIf(this.arrowView, itemIsIconVisible);
        ViewAdaptersKt.setImageDrawableResource(this.iconView, itemIconAppAppCompatResourcesGetDrawableIconViewGetContextItemIcon);
        // The item icon is drawn at alpha 1.0 when the item is enabled and at 0.2 when it is not.
        ViewAdaptersKt.setAlphaIf(this.iconView, itemIsEnabled, 1.0f, 0.2f);
        ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, itemTitle);
        this.cardView.setEnabled(itemIsEnabled);
        this.cardView.setSelected(itemHasPositiveAmount);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // A plain setViewModel pass (0x1) skips this, so the listener set on the full pass stays
        // in place.
        this.cardView.setOnClickListener(mcallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        PaymentOptionItem viewModel = this.viewModel;

        if (viewModel != null) {
            // viewModel.onClick()
            viewModel.onClick();
        }
  }
}

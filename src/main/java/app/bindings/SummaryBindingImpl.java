/*
 * Binds a BreakdownItem to a summary layout with an amount, a year label, a list container and an
 * action button. setSummary stores the item and sets a dirty bit. executeBindings then reads the
 * amount, year text and breakdown list and pushes them to the views. Taps on the action button
 * call the item's about-click function. The item itself is not observed for changes.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import pelrifen.Breakdown;
import callback.ClickHandler;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.MoneyTextView;
import itembinding.ItemBindingAdapters;
import app.items.BreakdownItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.money.Amount;

public class SummaryBindingImpl extends ActionItemBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final LinearLayout containerLayout;
  @NonNull
  private final View.OnClickListener clickListener;
  /**
   * Bits: 0x1 means setSummary replaced the item, and 0x2 is a full invalidation from
   * invalidateAll.
   */
  private long dirtyFlags = -1L;

  public SummaryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root at 0, the label at 1, the amount at 2, the action button at 3 and the list
    // container at 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinkButton) bindings[3]
        , (MoneyTextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.actionButton.setTag(null);
    this.amountView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.containerLayout = (LinearLayout) bindings[4];
    this.containerLayout.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickHandler(this, 1);
    // invalidate target instances
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 327 is the only one accepted. Its value is cast to BreakdownItem, so passing any
    // other type fails with a ClassCastException.
    if (327 == variableId) {
      setSummary((BreakdownItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int callbackId, View callbackArg) {
    // The only callback id is 1, so callbackId is not checked. A tap does nothing if no item is
    // set or if its about-click function is null, and the function's Unit result is discarded.
    BreakdownItem model = this.mModel;
    if (model != null) {
      // model.onAboutClick
      Function0<Unit> modelOnAboutClick = model.getOnAboutClick();
      if (modelOnAboutClick != null) {
        Unit result = modelOnAboutClick.invoke();
      }
    }
  }
  public void setSummary(@Nullable BreakdownItem Summary) {
    this.mModel = Summary;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(327);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    List<Breakdown> modelBreakdownItems = null;
    TextResource modelYearText = null;
    BreakdownItem model = this.mModel;
    Amount modelAmount = null;

    if ((dirtyFlags & 0x3L) != 0) {



        if (model != null) {
          // read model.breakdownItems
          modelBreakdownItems = model.getBreakdownItems();
          // read model.yearText
          modelYearText = model.getYearText();
          // read model.amount
          modelAmount = model.getAmount();
        }
    }
    // The click listener is attached only on a full invalidation (0x2), which the constructor
    // triggers once. setSummary alone does not reattach it.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null item, all three values are null, so the amount, list and label are each passed
      // null.
      ViewAdaptersKt.setMoneyAmount(this.amountView, modelAmount, null);
      ItemBindingAdapters.setItems(this.containerLayout, modelBreakdownItems);
      ViewAdaptersKt.setTextResourceSpannable(this.labelView, modelYearText);
    }
  }
}

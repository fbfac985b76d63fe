/*
 * Shows a YearItem's year text and amount in a label and a money view. setModel only stores the
 * item and sets dirty bit 0x1; the item is not registered for change callbacks, so later changes
 * inside it reach the views only through another setModel or invalidateAll. executeBindings clears
 * the flags and, when bit 0x1 or 0x2 is set, writes both views together.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixtafen.core.ui.MoneyTextView;

public class PriceItemBindingImpl extends PriceItemBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final ConstraintLayout mboundView0;

  private long dirtyFlags = -1L;

  public PriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
    // Three view slots: 0 is the root, 1 the label and 2 the amount view, matching the casts
    // below.
    this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
  }

  private PriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing is observed, which is why onFieldChange has no cases and
    // returns false.
    super(bindingComponent, root, 0
        , (MoneyTextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.amountView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh; it shares the 0x3 mask with the model bit, so either one
        // rewrites both views.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setModel((app.items.YearItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(app.items.YearItem Model) {
    this.mModel = Model;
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
    com.ixtafen.core.resources.TextResource yearTextYearItemNull = null;
    app.money.Amount amountYearItemNull = null;
    app.items.YearItem model = this.mModel;

    if ((dirtyFlags & 0x3L) != 0) {


        // With a null model both values stay null and are still written, so the amount and label
        // views receive null.
        if (model != null) {
            // read model.yearText
            yearTextYearItemNull = model.getYearText();
            // read model.amount
            amountYearItemNull = model.getAmount();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        app.binding2.ViewAdaptersKt.setMoneyAmount(this.amountView, amountYearItemNull, null);
        app.binding2.ViewAdaptersKt.setTextResourceSpannable(this.labelView, yearTextYearItemNull);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a PaymentMobilePayViewModel to a root ConstraintLayout that holds an animation view and a
 * title. Pending work is kept as bits in dirtyFlags: setItem sets 0x1, a change of the item's text
 * property sets 0x2, and invalidateAll sets 0x4. The item is registered in observer slot 0, so its
 * property notifications come back through onFieldChange. executeBindings later takes and clears
 * the bits to decide which views to refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtafen.core.resources.TextResource;

import app.binding2.ViewAdaptersKt;
import app.payment.BR;
import payment.processing.PaymentMobilePayViewModel;

public class AnimatedTextItemBinding extends AnimatedTextBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = null;

  private final ConstraintLayout rootLayout;

  /**
   * Every read and write of this field happens inside synchronized(this); the initial all-ones
   * value is replaced by 0x4 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;

  public AnimatedTextItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects three views: index 0 is the root layout, 1 the animation view and 2 the
    // title, matching the casts in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }
  private AnimatedTextItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (LottieAnimationView) bindings[1], (TextView) bindings[2]);
    this.animationView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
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
      setItem((PaymentMobilePayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(PaymentMobilePayViewModel Item) {
    // Registers the new item in observer slot 0 before storing it, so later property changes on it
    // reach onFieldChange; the 0x1 bit then makes the next pass rebind both the animation and the
    // title.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFieldChange((PaymentMobilePayViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onFieldChange(PaymentMobilePayViewModel Item, int fieldId) {
    // BR._all marks the whole item dirty (0x1), while a text change only sets 0x2, which refreshes
    // the title without reloading the animation; any other field id returns false and requests no
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.text) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so a change arriving while views are being
      // bound stays queued for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int animationInt0 = 0;
    boolean visibleBoolean0 = false;
    TextResource item3 = null;
    PaymentMobilePayViewModel item = this.item;

    // With a null item, the animation id falls back to 0, the text to null and the visibility flag
    // to false.
    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {

                    // read item.getLayoutId()
                    animationInt0 = ((item != null) ? (item.getLayoutId()) : (0));
        }

                    // read item.getPrimaryText()
                    item3 = ((item != null) ? (item.getPrimaryText()) : (null));


                    // read item.getPrimaryText().isNotEmpty()
                    visibleBoolean0 = ((item3) != null) ? (item3.isNotEmpty()) : (false);
    }
    // Only bits 0x1 and 0x4 reload the animation: for a text-only change, dirtyFlags is 0x2, and
    // 0x2 & 0x5 is 0, so setAnimation is skipped.
    if ((dirtyFlags & 0x5L) != 0) {

        this.animationView.setAnimation(animationInt0);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        ViewAdaptersKt.setTextResourceSpannable(this.titleView, item3);
        ViewAdaptersKt.setVisibleIf(this.titleView, visibleBoolean0);
    }
  }
}

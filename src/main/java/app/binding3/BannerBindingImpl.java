/*
 * Concrete banner binding. It maps seven views from the inflated layout, pushes ButtonItem text,
 * visibility and image values into them, and routes clicks on the image and the button back to the
 * item. setViewModel and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock and updates only
 * what the bits call for. Both click listeners use this object as handler and are told apart by
 * source id.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding2.ImageViewExtensionsKt;
import app.binding2.ViewAdaptersKt;
import app.cards.ButtonItem;
import app.clicks.ClickListener;
import app.feed.logging.BR;

import com.ixtafen.core.resources.TextResource;

public class BannerBindingImpl extends BannerBinding implements ClickListener.ClickHandler {
  /**
   * There are no included layouts or id-only views, so mapBindings gets null for both tables.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray SPARSE_INCLUDES = null;

  private final LinearLayout container;

  private final TextView titleText;

  private final TextView subtitleText;

  private final TextView descriptionText;

  private final ImageView imageView;

  private final TextView detailText;

  private final Button actionButton;

  private final View.OnClickListener callback1;

  private final View.OnClickListener callback2;

  /**
   * Bit 0x1 marks a new view model. Bit 0x2 marks a full rebind, which includes attaching the
   * click listeners. The field starts as -1 (every bit set) until the constructor's invalidateAll
   * replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the seven tagged views into an array whose slot order the private
    // constructor relies on.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INCLUDES));
  }

  private BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    // Each view's binding tag is cleared once the view has been located, leaving its tag unset for
    // other use.
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.descriptionText = (TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.imageView = (ImageView) bindings[4];
    this.imageView.setTag(null);
    this.detailText = (TextView) bindings[5];
    this.detailText.setTag(null);
    this.actionButton = (Button) bindings[6];
    this.actionButton.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 are the sourceId values handleClick switches on: 1 is attached to the image and
    // 2 to the button.
    this.callback1 = new ClickListener(this, 1);
    this.callback2 = new ClickListener(this, 2);
    // Schedules the first full bind, so the listeners get attached and the current item is shown,
    // even if that item is still null.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
      // everything: its masks test 0x3 and 0x2.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change ever asks for
    // a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel variable is recognised; any other id returns false. A value that is not a
    // ButtonItem throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((ButtonItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    // Cases 1 and 2 both call performClick. A click while no item is bound does nothing, and an
    // unknown id falls through the switch.
    switch(sourceId) {
      case 1: {
        ButtonItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.performClick();
        }
        break;
      }
      case 2: {
        ButtonItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.performClick();
        }
        break;
      }
    }
  }

  public void setViewModel(ButtonItem viewModel) {
    // The field is written outside the lock; only the dirty bit is guarded by it.
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies property callbacks registered on this binding, then schedules executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one synchronized block means a setViewModel that races
      // with this run sets a fresh bit, which gets its own later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ButtonItem viewModel = this.viewModel;
    String imageUrl = null;
    TextResource description = null;
    TextResource label = null;
    TextResource title = null;
    TextResource footer = null;
    TextResource buttonText = null;

    // With a null item every local stays null, so the views below are bound with nulls rather than
    // skipped.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // The string from getAnalyticsKey is what loadImage receives below.
      imageUrl = viewModel.getAnalyticsKey();
      description = viewModel.getDescription();
      label = viewModel.getLabel();
      title = viewModel.getTitle();
      footer = viewModel.getRelativeDateTime();
      buttonText = viewModel.getFooter();
    }
    // Example: after setViewModel the flags are 0x1, so 0x1 & 0x3 runs this block, but 0x1 & 0x2
    // is 0 and the listeners stay as they were. After invalidateAll (0x2) both blocks run.
    if ((dirtyFlags & 0x3L) != 0) {
      // The mapping follows the getters, not the view names: label fills titleText, title fills
      // subtitleText, and getFooter feeds the button.
      ViewAdaptersKt.setTextResourceSpannable(this.titleText, label);
      ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, title);
      ViewAdaptersKt.setTextResourceVisibility(this.descriptionText, description);
      // Only the view and the image string carry data; every other argument is passed as null,
      // zero or false.
      ImageViewExtensionsKt.loadImage(this.imageView, imageUrl, null, null, 0.0f, 0, false, false,  null, null,  null);
      ViewAdaptersKt.setTextResourceVisibility(this.detailText, footer);
      ViewAdaptersKt.setTextResourceVisibility(this.actionButton, buttonText);
    }
    // The listener objects are final, so they are reattached only on a full rebind, not on each
    // item change.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(this.callback1);
      this.actionButton.setOnClickListener(this.callback2);
    }
  }
}

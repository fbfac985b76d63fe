/*
 * Concrete section binding. It maps seven views, binds the ActionItem's texts, color and image
 * into them, and sends clicks on the image and the action button to the item's performAction.
 * setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the object lock, rebinds every value when either bit is set, and attaches listeners
 * only on 0x2.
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
import app.cards.ActionItem;
import app.clicks.ClickListener;
import app.feed.logging.BR;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;

public class SectionBindingImpl extends SectionBinding implements ClickListener.ClickHandler {
  /**
   * No included layouts or id-only views, so both tables passed to mapBindings are null.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray SPARSE_INCLUDES = null;

  private final LinearLayout container;

  private final TextView titleText;

  private final TextView subtitleText;

  private final TextView labelText;

  private final ImageView imageView;

  private final TextView priceText;

  private final Button actionButton;

  private final View.OnClickListener callback2;

  private final View.OnClickListener callback1;

  /**
   * Starts as -1 (all bits) until the constructor's invalidateAll sets exactly 0x2.
   */
  private long dirtyFlags = -1L;

  public SectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven tagged views fill slots 0 to 6 in the order the private constructor reads them.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INCLUDES));
  }

  private SectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.labelText = (TextView) bindings[3];
    this.labelText.setTag(null);
    this.imageView = (ImageView) bindings[4];
    this.imageView.setTag(null);
    this.priceText = (TextView) bindings[5];
    this.priceText.setTag(null);
    this.actionButton = (Button) bindings[6];
    this.actionButton.setTag(null);
    setRootTag(root);
    // callback2 carries id 1 and goes on imageView; callback1 carries id 2 and goes on
    // actionButton.
    this.callback2 = new ClickListener(this, 1);
    this.callback1 = new ClickListener(this, 2);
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
      // Assigning 0x2 is enough for a complete pass, since the value block tests 0x3 and the
      // listener block tests 0x2.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no field change causes a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A non-ActionItem value throws ClassCastException here; unknown ids return false instead.
      setViewModel((ActionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    // Both ids lead to performAction. With no item bound, or an unknown id, nothing happens.
    switch(sourceId) {
      case 1: {
        ActionItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.performAction();
        }
        break;
      }
      case 2: {
        ActionItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.performAction();
        }
        break;
      }
    }
  }

  public void setViewModel(ActionItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // The rebind is only requested here; executeBindings does the view updates later.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and zeroing in one synchronized block keeps a concurrent setViewModel's bit for
      // the next pass.
      this.dirtyFlags = 0;
    }
    ActionItem viewModel = this.viewModel;
    String imageUrl = null;
    TextResource label = null;
    TextResource viewModelTitleText = null;
    TextResource title = null;
    TextResource description = null;
    ColorResource color = null;
    TextResource footer = null;

    // With a null item every value stays null and is still written into the views below.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // getKey supplies the string passed to loadImage.
      imageUrl = viewModel.getKey();
      label = viewModel.getLabel();
      viewModelTitleText = viewModel.getRelativeDateTime();
      title = viewModel.getTitle();
      description = viewModel.getDescription();
      color = viewModel.getColor();
      footer = viewModel.getFooter();
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // getRelativeDateTime fills titleText, label fills subtitleText, title fills labelText,
      // description drives priceText, and footer drives the button.
      ViewAdaptersKt.setTextResourceSpannable(this.titleText, viewModelTitleText);
      // The background color is applied before the subtitle text.
      ViewAdaptersKt.setBackgroundColorResource(this.subtitleText, color);
      ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, label);
      ViewAdaptersKt.setTextResourceSpannable(this.labelText, title);
      ImageViewExtensionsKt.loadImage(this.imageView, imageUrl, null, null, 0.0f, 0, false, false,  null, null,  null);
      ViewAdaptersKt.setTextResourceVisibility(this.priceText, description);
      ViewAdaptersKt.setTextResourceVisibility(this.actionButton, footer);
    }
    // Example: after setViewModel (flags 0x1) this is skipped, because 0x1 & 0x2 is 0; after
    // invalidateAll both listeners are attached.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(this.callback2);
      this.actionButton.setOnClickListener(this.callback1);
    }
  }
}

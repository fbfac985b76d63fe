/*
 * Concrete image card binding. It maps ten views, with slot 4 stored in the base class's public
 * imageView and the rest kept privately. ChainItem values are bound into those views and three
 * click sources are routed back to the item. setViewModel sets dirty bit 0x1 and invalidateAll
 * sets 0x2. executeBindings clears both under the lock, rebinds every value when either bit is
 * set, and attaches listeners only on 0x2.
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
import app.cards.ChainItem;
import app.clicks.ClickListener;
import app.feed.logging.BR;

import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

public class ImageCardBindingImpl extends ImageCardBinding implements ClickListener.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray SPARSE_INCLUDES = null;

  private final LinearLayout container;

  private final TextView titleText;

  private final TextView subtitleText;

  private final TextView priceText;

  private final ImageView imageView2;

  private final TextView detailText;

  private final ChainImageView chainImage;

  private final TextView labelText;

  private final Button actionButton;

  private final View.OnClickListener callback2;

  private final View.OnClickListener callback3;

  private final View.OnClickListener callback1;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public ImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots, all found by binding tags, since neither include table is used.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INCLUDES));
  }

  private ImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Only slot 4 goes to the base class; the other nine slots are kept in the private fields
    // below.
    super(bindingComponent, root, 0, (ImageView) bindings[4]);
    this.imageView.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    this.imageView2 = (ImageView) bindings[5];
    this.imageView2.setTag(null);
    this.detailText = (TextView) bindings[6];
    this.detailText.setTag(null);
    this.chainImage = (ChainImageView) bindings[7];
    this.chainImage.setTag(null);
    this.labelText = (TextView) bindings[8];
    this.labelText.setTag(null);
    this.actionButton = (Button) bindings[9];
    this.actionButton.setTag(null);
    setRootTag(root);
    // Field names and ids differ. callback2 has id 1 (imageView, showDetails), callback3 has id 2
    // (imageView2, retry), and callback1 has id 3 (actionButton, showDetails).
    this.callback2 = new ClickListener(this, 1);
    this.callback3 = new ClickListener(this, 2);
    this.callback1 = new ClickListener(this, 3);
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ChainItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    // Ids 1 and 3 both call showDetails, and id 2 calls retry. Each case does nothing while no
    // item is bound.
    switch(sourceId) {
      case 1: {
        ChainItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showDetails();
        }
        break;
      }
      case 2: {
        ChainItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.retry();
        }
        break;
      }
      case 3: {
        ChainItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.showDetails();
        }
        break;
      }
    }
  }

  public void setViewModel(ChainItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChainItem viewModel = this.viewModel;
    // This stays false when no item is bound, so setVisibleIf below is passed false.
    boolean viewModelIsHighlighted = false;
    String imageUrl = null;
    Chain viewModelChain = null;
    TextResource secondaryText = null;
    TextResource titleText = null;
    TextResource price = null;
    ColorResource chainGradient = null;
    TextResource footerText = null;
    TextResource primaryText = null;
    TextResource viewModelTertiaryText = null;

    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      // getKey supplies the string that loadImage receives.
      imageUrl = viewModel.getKey();
      viewModelChain = viewModel.getChain();
      secondaryText = viewModel.getSecondaryText();
      titleText = viewModel.getRelativeDateTime();
      price = viewModel.getTitle();
      // The item's ColorResource becomes the subtitle's background below.
      chainGradient = viewModel.getColor();
      footerText = viewModel.getFooterText();
      primaryText = viewModel.getPrimaryText();
      viewModelTertiaryText = viewModel.getTertiaryText();
      viewModelIsHighlighted = viewModel.getHighlighted();
    }
    // Listener objects never change, so only a full rebind (bit 0x2) attaches them.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(this.callback2);
      this.imageView2.setOnClickListener(this.callback3);
      this.actionButton.setOnClickListener(this.callback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so this whole
      // block runs with the new item's values.
      ImageViewExtensionsKt.loadImage(this.imageView, imageUrl, null, null, 0.0f, 0, false, false,  null, null,  null);
      ViewAdaptersKt.setTextResourceSpannable(this.titleText, titleText);
      // subtitleText gets its background from the color and its text from secondaryText, in that
      // order.
      ViewAdaptersKt.setBackgroundColorResource(this.subtitleText, chainGradient);
      ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, secondaryText);
      ViewAdaptersKt.setTextResourceSpannable(this.priceText, price);
      // The visibility of imageView2 follows getHighlighted.
      ViewAdaptersKt.setVisibleIf(this.imageView2, viewModelIsHighlighted);
      ViewAdaptersKt.setTextResourceVisibility(this.detailText, viewModelTertiaryText);
      // The chain reaches chainImage twice: once through the setChainImage adapter and once
      // through setChain directly.
      ViewAdaptersKt.setChainImage(this.chainImage, viewModelChain);
      this.chainImage.setChain(viewModelChain);
      ViewAdaptersKt.setTextResourceVisibility(this.labelText, primaryText);
      ViewAdaptersKt.setTextResourceVisibility(this.actionButton, footerText);
    }
  }
}

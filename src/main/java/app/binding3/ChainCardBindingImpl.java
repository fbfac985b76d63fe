/*
 * Concrete chain card binding. It maps eight views: seven go to the base class and the root
 * ConstraintLayout is kept here. It binds the ChainButtonItem's texts and chain into those views
 * and forwards action button clicks to the item. In dirtyFlags, bit 0x1 marks a new item and bit
 * 0x2 a full rebind. executeBindings reads and clears both bits under the object lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ViewAdaptersKt;
import app.cards.ChainButtonItem;
import app.clicks.ClickListener;
import app.feed.logging.BR;
import app.feed.logging.ChainCardIds;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.stores.domain.Chain;
import com.ixtafen.stores.ui.ChainImageView;

public class ChainCardBindingImpl extends ChainCardBinding implements ClickListener.ClickHandler {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps the view with id CONTAINER to slot 7, since that view is found by id rather than by a
   * binding tag.
   */
  private static final SparseIntArray SPARSE_INCLUDES = new SparseIntArray();

  static {
    SPARSE_INCLUDES.put(ChainCardIds.CONTAINER, 7);
  }

  private final ConstraintLayout root;

  private final View.OnClickListener callback1;

  private long dirtyFlags = -1L;

  public ChainCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots: indices 0 to 6 hold tagged views and index 7 holds the id-mapped container.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
  }

  private ChainCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are not in field order, for example 6 is the button, 4 the chain image and 7 the
    // container.
    super(bindingComponent, root, 0, (Button) bindings[6], (ChainImageView) bindings[4],
        (TextView) bindings[1], (LinearLayout) bindings[7], (TextView) bindings[5],
        (TextView) bindings[2], (TextView) bindings[3]);
    this.actionButton.setTag(null);
    this.chainImage.setTag(null);
    this.titleText.setTag(null);
    // Slot 0 is the root layout, kept privately because the base class does not expose it.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    // There is a single listener with id 1, so handleClick has no need to look at the id.
    this.callback1 = new ClickListener(this, 1);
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
      // 0x2 alone drives both the value block and the listener block in executeBindings.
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
    // Only the viewModel variable is recognised; other ids return false, and a value of another
    // type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((ChainButtonItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    // There is no switch: every sourceId leads to performClick, and nothing happens while no item
    // is bound.
    ChainButtonItem viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.performClick();
    }
  }

  public void setViewModel(ChainButtonItem viewModel) {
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
      // The snapshot and reset happen together under the lock, so bits set during this run are
      // kept for the next pass.
      this.dirtyFlags = 0;
    }
    ChainButtonItem viewModel = this.viewModel;
    Chain viewModelChain = null;
    TextResource description = null;
    TextResource label = null;
    TextResource title = null;
    TextResource viewModelTitleText = null;
    TextResource footer = null;

    // With no item bound every value stays null and is still pushed into the views below.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
      viewModelChain = viewModel.getChain();
      description = viewModel.getDescription();
      label = viewModel.getLabel();
      title = viewModel.getTitle();
      viewModelTitleText = viewModel.getRelativeDateTime();
      footer = viewModel.getFooter();
    }
    // Example: after setViewModel the flags are 0x1, so this is skipped; after invalidateAll they
    // are 0x2, so the listener is attached.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(this.callback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // getFooter fills the button, getRelativeDateTime fills the subtitle, and getTitle fills the
      // price view.
      ViewAdaptersKt.setTextResourceSpannable(this.actionButton, footer);
      // setChain receives null while no item is bound.
      this.chainImage.setChain(viewModelChain);
      ViewAdaptersKt.setTextResourceSpannable(this.titleText, label);
      ViewAdaptersKt.setTextResourceSpannable(this.subtitleText, viewModelTitleText);
      ViewAdaptersKt.setTextResourceSpannable(this.priceText, title);
      ViewAdaptersKt.setTextResourceVisibility(this.detailText, description);
    }
  }
}

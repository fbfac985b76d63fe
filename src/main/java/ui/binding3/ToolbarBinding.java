/*
 * Binds an ActionScreenViewModel to an action screen made of a Lottie animation, a close button,
 * two text views and a ToolbarView. setViewModel stores the model, sets bit 1 and schedules a
 * rebind; executeBindings then reads every value once and pushes it to the views, hiding each text
 * view and the button when its text is null or empty. A close button click goes through
 * closeClickListener to onItemClick, which calls the model's onButtonClick. The model is not
 * registered as an observed field, so changes inside it reach the views only after setViewModel or
 * invalidateAll.
 */
package ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtafen.core.resources.ColorResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.toolbars.ToolbarView;

import ui.binding2.BR;
import ui.binding2.LottieExtensionsKt;
import bindinglisteners.ClickListener;
import com.airbnb.lottie.model.KeyPath;
import kotlin.Unit;
import screen.base.ActionScreenViewModel;
import app.binding2.ViewAdaptersKt;

public class ToolbarBinding extends BaseToolbarBinding implements ClickListener.Handler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The layout root, taken from bindings[0]; it is kept only so its binding tag can be cleared.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Created once with position 1 and attached to the close button only during a full rebind.
   */
  private final View.OnClickListener closeClickListener;

  private long mDirtyFlags = -1L;

  public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
    // Collects six views by index: 0 root, 1 toolbar, 2 animation, 3 subtitle, 4 title, 5 close
    // button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast order follows that index map; if the layout's order changes, these casts fail or
    // the wrong views end up in the public fields.
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[2], (Button) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (ToolbarView) bindings[1]);
    // Clearing the tags left on the views during mapping keeps them from being treated as binding
    // tags again.
    this.animationView.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    this.closeClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
    // No fields are observed, localFieldCount being 0, so no change notification can trigger a
    // rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the full-invalidation flag, the only one that attaches the click listener.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    // The flags are read and reset under the lock, so a setViewModel during binding leaves bit 1
    // for another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TextResource subtitleViewViewModelSubtitle = null;
    kotlin.jvm.functions.Function0<Unit> toolbarCloseAction = null;
    boolean subtitleViewViewModelSubtitleNotEmpty = false;
    // Without a view model, the icon resource and request code stay 0 and every text stays null.
    int animationViewViewModelIconRes = 0;
    int toolbarRequestCode = 0;
    ColorResource animationViewViewModelButtonColor = null;
    KeyPath animationViewViewModelPlaceholder = null;
    TextResource closeButtonViewModelButtonText = null;
    boolean closeButtonViewModelButtonTextNotEmpty = false;
    TextResource toolbarTitle = null;
    TextResource titleViewViewModelMessage = null;
    boolean titleViewViewModelMessageNotEmpty = false;
    ActionScreenViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 3L) != 0L) {

      if (viewModel != null) {
        // read viewModel.buttonColor
        animationViewViewModelButtonColor = viewModel.getButtonColor();
        // read viewModel.message
        titleViewViewModelMessage = viewModel.getMessage();
        // read viewModel.subtitle
        subtitleViewViewModelSubtitle = viewModel.getSubtitle();
        // read viewModel.title
        toolbarTitle = viewModel.getTitle();
        // read viewModel.placeholder
        animationViewViewModelPlaceholder = viewModel.getPlaceholder();
        // read viewModel.buttonText
        closeButtonViewModelButtonText = viewModel.getButtonText();
        // read viewModel.actionEvent
        toolbarCloseAction = viewModel.getActionEvent();
        // read viewModel.iconRes
        animationViewViewModelIconRes = viewModel.getIconRes();
        // read viewModel.getRequestCode()
        toolbarRequestCode = viewModel.getRequestCode();
      }

      // A null message leaves the flag false, so the title view is hidden; the same rule holds for
      // subtitle and button text below.
      if (titleViewViewModelMessage != null) {
        // read viewModel.message.isNotEmpty()
        titleViewViewModelMessageNotEmpty = titleViewViewModelMessage.isNotEmpty();
      }
      if (subtitleViewViewModelSubtitle != null) {
        // read viewModel.subtitle.isNotEmpty()
        subtitleViewViewModelSubtitleNotEmpty = subtitleViewViewModelSubtitle.isNotEmpty();
      }
      if (closeButtonViewModelButtonText != null) {
        // read viewModel.buttonText.isNotEmpty()
        closeButtonViewModelButtonTextNotEmpty = closeButtonViewModelButtonText.isNotEmpty();
      }
    }
    if ((dirtyFlags & 3L) != 0L) {
      // Runs on every rebind, so the animation resource is set again even when only another value
      // changed.
      this.animationView.setAnimation(animationViewViewModelIconRes);
      LottieExtensionsKt.setLottieRepeat(this.animationView, toolbarRequestCode);
      LottieExtensionsKt.applyColorFilter(this.animationView, animationViewViewModelButtonColor, animationViewViewModelPlaceholder);
      ViewAdaptersKt.setTextResourceSpannable(this.closeButton, closeButtonViewModelButtonText);
      // Text is set before visibility, so the button shows only when its text is not empty, for
      // example when buttonText is non-null and isNotEmpty returns true.
      ViewAdaptersKt.setVisibleIf(this.closeButton, closeButtonViewModelButtonTextNotEmpty);
      ViewAdaptersKt.setTextResourceSpannable(this.titleView, titleViewViewModelMessage);
      // titleView shows the model's message; the model's title goes to the toolbar instead, on the
      // last line of this block.
      ViewAdaptersKt.setVisibleIf(this.titleView, titleViewViewModelMessageNotEmpty);
      ViewAdaptersKt.setTextResourceSpannable(this.subtitleView, subtitleViewViewModelSubtitle);
      ViewAdaptersKt.setVisibleIf(this.subtitleView, subtitleViewViewModelSubtitleNotEmpty);
      // May pass null when there is no view model, leaving the toolbar's close action unset.
      this.toolbar.setOnCloseAction(toolbarCloseAction);
      this.toolbar.setToolbarTitle(toolbarTitle);
    }
    if ((dirtyFlags & 2L) != 0) {
      // Runs only when bit 2 is set. For example, after setViewModel the flags are 1, and 1 & 2 =
      // 0, so the listener is not reattached.
      this.closeButton.setOnClickListener(this.closeClickListener);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((ActionScreenViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ActionScreenViewModel viewModel) {
    // Unlike the radio and switch bindings, there is no updateRegistration here, so the model's
    // own property notifications are not observed.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings instead of running it now, so repeated setViewModel calls lead to
    // one rebind.
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int position, View v) {
    final ActionScreenViewModel localVm = this.viewModel;
    if (localVm != null) {
      localVm.onButtonClick();
    }
  }


}

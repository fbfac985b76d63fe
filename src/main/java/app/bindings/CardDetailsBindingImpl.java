/*
 * Binds a SplashViewModel to a card layout. View-model field changes and setViewModel set bits in
 * dirtyFlags, and requestRebind schedules executeBindings. That method reads only the properties
 * whose bits are set and updates the visibility of the matching views. Two ClickHandler listeners
 * route taps on the link button and the action button back into the view model. dirtyFlags is
 * shared between notifying threads and the binding pass, and it is only touched under this
 * object's lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewAdaptersKt;
import callback.ClickHandler;
import com.ixtafen.core.ui.BubbleLoadView;
import com.ixtafen.core.ui.LinkButton;
import app.ui.WindowInsetsKt;
import app.navigation3.ViewIds;
import app.splash.SplashViewModel;

public class CardDetailsBindingImpl extends CardDetailsBinding implements ClickHandler.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.image, 5);
    sViewsWithIds.put(ViewIds.subtitle, 6);
    sViewsWithIds.put(ViewIds.title, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  @NonNull
  private final View.OnClickListener clickCallback2;
  @NonNull
  private final View.OnClickListener clickCallback1;
  /**
   * Bit meanings: 0x1 means the view model was replaced or fully changed, 0x2 is field 268, 0x4 is
   * field 271, 0x8 is field 161, and 0x10 is a full invalidation.
   */
  private long dirtyFlags = -1L;

  public CardDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the length of the bindings array, covering slots 0 through 7, which the private
    // constructor casts into the view fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinkButton) bindings[1]
        , (BubbleLoadView) bindings[3]
        , (Button) bindings[2]
        , (Group) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        );
    this.linkButton.setTag(null);
    this.bubbleLoadView.setTag(null);
    this.actionButton.setTag(null);
    this.group.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback2 = new ClickHandler(this, 2);
    clickCallback1 = new ClickHandler(this, 1);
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
      // Sets only the 0x10 bit. Every guard in executeBindings includes 0x10, so the next pass
      // reads all properties. That pass also attaches the click listeners and calls
      // applyWindowInsetsPadding on the root, which no other path does.
      dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SplashViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId values 0, 268, 271 and 161 mark work. Any other field change returns false and
   * leaves the views untouched.
   */
  private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 268) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 271) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 161) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (327 == variableId) {
      setViewModel((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int callbackId, View callbackArg) {
    // Callback 1 belongs to linkButton and callback 2 to actionButton, as wired in
    // executeBindings. Taps that arrive before a view model is set are ignored.
    switch(callbackId) {
      case 1: {
        SplashViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.openNextScreen();
        }
        break;
      }
      case 2: {
        SplashViewModel viewModel1 = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel1.onLoginClick();
        }
        break;
      }
    }
  }
  public void setViewModel(@Nullable SplashViewModel ViewModel) {
    // Registers the new model under local field 0 so that its later change notifications reach
    // onFieldChange, dropping the registration on the previous model.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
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
      // The flags are copied and cleared inside the lock. A change that arrives while the views
      // are updating therefore sets bits again and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelIsNotAuthenticated = false;
    boolean viewModelIsInProgress = false;
    SplashViewModel viewModel = this.viewModel;
    boolean viewModelCanContinueWithoutLogin = false;

    // 0x1f covers every bit, so this block is skipped only when nothing is pending. With a null
    // view model, all three booleans stay false.
    if ((dirtyFlags & 0x1fL) != 0) {



        if (((dirtyFlags & 0x15L) != 0)) {
          if (viewModel != null) {
            // read viewModel.isNotAuthenticated
            viewModelIsNotAuthenticated = viewModel.isNotAuthenticated();
          }
        }
        if (((dirtyFlags & 0x13L) != 0)) {
          if (viewModel != null) {
            // read viewModel.canContinueWithoutLogin
            viewModelCanContinueWithoutLogin = viewModel.canContinueWithoutLogin();
          }
        }
        if (((dirtyFlags & 0x19L) != 0)) {
          if (viewModel != null) {
            // read viewModel.isInProgress
            viewModelIsInProgress = viewModel.isInProgress();
          }
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.linkButton.setOnClickListener(this.clickCallback1);
      this.actionButton.setOnClickListener(this.clickCallback2);
      WindowInsetsKt.applyWindowInsetsPadding(this.rootLayout, Boolean.TRUE, null, null, false, false);
    }
    if ((dirtyFlags & 0x13L) != 0) {

      ViewAdaptersKt.setVisibleIf(this.linkButton, viewModelCanContinueWithoutLogin);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      ViewAdaptersKt.setVisibleIf(this.bubbleLoadView, viewModelIsInProgress);
    }
    // Example: a change to field 271 alone leaves 0x4. Since 0x4 & 0x15 is non-zero, actionButton
    // and group are updated. Since 0x4 & 0x13 and 0x4 & 0x19 are both zero, linkButton and
    // bubbleLoadView keep their current state.
    if ((dirtyFlags & 0x15L) != 0) {

      ViewAdaptersKt.setVisibleIf(this.actionButton, viewModelIsNotAuthenticated);
      ViewAdaptersKt.setVisibleIf(this.group, viewModelIsNotAuthenticated);
    }
  }
}

/*
 * Writes a LordaLixViewModel's state onto the check-in code screen's views. setViewModel registers
 * the model as observed field 0 and marks the binding dirty, and a change the model reports comes
 * back through onFieldChange and does the same. requestRebind then leads to executeBindings, which
 * clears the flag and writes every view from the model in one pass. There is no dirty bit per
 * property.
 */
package checkinbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.lordalix.LordaLixViewModel;
import app.viewtypes.ViewTypes;
import app.model.color.DrawableResource;
import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.LordaLixView;
import com.ixtafen.core.ui.utils.BarcodeFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding of the check-in code screen (layout fragment_check_in_code): the code as a barcode or QR code,
 * its value and label, progress while it loads, and the onboarding help button.
 */
public class LordaLixFragmentBinding extends ViewDataBinding {
  /**
   * Null, so no view is looked up by id; all of them come from their layout tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public final LordaLixView codeView;
  public final TextView codeText;
  public final TextView labelText;
  public final ProgressBar progress;
  public final ImageButton helpButton;

  private LordaLixViewModel viewModel;
  private long dirtyFlags = -1L;

  public LordaLixFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private LordaLixFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable local field: the view model in slot 0, which updateRegistration and
    // onFieldChange use.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.codeView = (LordaLixView) bindings[1];
    this.codeView.setTag(null);
    this.codeText = (TextView) bindings[2];
    this.codeText.setTag(null);
    this.labelText = (TextView) bindings[3];
    this.labelText.setTag(null);
    this.progress = (ProgressBar) bindings[4];
    this.progress.setTag(null);
    this.helpButton = (ImageButton) bindings[5];
    this.helpButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag used, so any change means rebinding everything.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == ViewTypes.viewModel) {
      setViewModel((LordaLixViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(LordaLixViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    invalidateAll();
  }

  public LordaLixViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so any other id is not this binding's.
    if (localFieldId != 0) return false;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the model is read, so a change reported while the views are
      // being written sets it again and triggers another pass.
      dirtyFlags = 0;
    }
    LordaLixViewModel vm = viewModel;
    // With no model, the views keep what they last showed.
    if (vm == null) return;
    String code = vm.getCode();
    BarcodeFormat format = vm.getBarcodeFormat();
    codeView.setCode(code);
    codeView.setCodeFormat(format);
    // INVISIBLE rather than GONE keeps the code area's space while the code is missing, and the
    // text then shows empty.
    codeView.setVisibility(code == null ? View.INVISIBLE : View.VISIBLE);
    codeText.setText(code == null ? "" : code);
    TextResource label = vm.getBarcodeLabel();
    labelText.setText(label.resolve(getRoot().getContext()));
    labelText.setVisibility(vm.getBarcodeLabelVisibility() ? View.VISIBLE : View.GONE);
    progress.setVisibility(vm.getInProgress() ? View.VISIBLE : View.GONE);
    final Function0<Unit> onHelp = vm.getOnHelpClick();
    // With no help action, the button is hidden and its listener removed, so an earlier action
    // cannot fire.
    helpButton.setVisibility(onHelp == null ? View.GONE : View.VISIBLE);
    helpButton.setOnClickListener(onHelp == null ? null : v -> onHelp.invoke());
  }
}

/*
 * Binds a SandboxLoggingParameter to two text inputs and a tappable title. executeBindings copies
 * the parameter's name into firstInput and its value into secondInput. The two inverse listeners
 * write edits back through setParamName and setParamValue, and a title tap calls remove on the
 * parameter. dirtyFlags holds bit 0x1 for a replaced parameter and bit 0x2 for a full invalidate,
 * and both are read and cleared together under the instance lock. The constructor ends with
 * invalidateAll so that the first pass attaches the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.BindingIds;
import com.ixtafen.core.ui.inputview.TextInputView;
import listeners.radio.ClickListener;
import sandbox.logging.SandboxLoggingParameter;
import textinput.ext.TextInputViewKt;

public class ContactFormBinding extends TwoInputBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  
  private static final SparseIntArray viewsWithIds;
  
  private final LinearLayout container;
  
  private InverseBindingListener aTextListener;
  
  private InverseBindingListener bTextListener;
  
  private long dirtyFlags;
  
  private final View.OnClickListener clickListener;
  
  private final TextView titleText;
  
  static {
    viewsWithIds = null;
    includedLayouts = null;
  }
  
  public ContactFormBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings gathers the four tagged views into an array that the private constructor casts
    // by index: 0 is the layout, 1 and 2 are the inputs, and 3 is the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  
  /**
   * The parameter is never registered for observation, so changes made inside it reach the inputs
   * only through another setViewModel or invalidateAll.
   */
  public void setViewModel(SandboxLoggingParameter parameter) {
    this.viewModel = parameter;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      // The flags are snapshotted and cleared under the lock, so a flag set while the views are
      // being updated schedules a fresh pass.
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    SandboxLoggingParameter parameter = this.viewModel;
    // Mask 0x3 includes the invalidate bit, so a full invalidate also re-copies both texts; with
    // no parameter, both inputs receive null.
    long viewModelDirty = dirty & 0x3L;
    String paramValue;
    String paramName;
    if (viewModelDirty != 0L && parameter != null) {
      paramValue = parameter.getParamValue();
      paramName = parameter.getParamName();
    } else {
      paramValue = null;
      paramName = null;
    } 
    // 0x2 is only set by invalidateAll: attach the listeners once
    if ((dirty & 0x2L) != 0L) {
      this.titleText.setOnClickListener(this.clickListener);
      TextInputViewKt.bindTextChange(this.firstInput, this.aTextListener);
      TextInputViewKt.bindTextChange(this.secondInput, this.bTextListener);
    } 
    if (viewModelDirty != 0L) {
      TextInputViewKt.setTextIfChanged(this.firstInput, paramName);
      TextInputViewKt.setTextIfChanged(this.secondInput, paramValue);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  /**
   * Always false: with a local field count of 0 nothing is observed, so no field change can dirty
   * this binding.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled;
    if (BindingIds.viewModel == variableId) {
      setViewModel((SandboxLoggingParameter)variable);
      handled = true;
    } else {
      handled = false;
    } 
    return handled;
  }
  
  /**
   * The title listener is the only ClickListener, with id 1, so sourceId is not checked; a tap
   * before setViewModel does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    SandboxLoggingParameter sandboxLoggingParameter = this.viewModel;
    if (sandboxLoggingParameter != null)
      sandboxLoggingParameter.remove(); 
  }
  
  private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextInputView)bindings[1], (TextInputView)bindings[2]);
    // Typed text goes to setParamName; without a parameter the edit is dropped and the input keeps
    // its text.
    this.aTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = TextInputViewKt.getText(ContactFormBinding.this.firstInput);
          SandboxLoggingParameter sandboxLoggingParameter = ContactFormBinding.this.viewModel;
          if (sandboxLoggingParameter != null)
            sandboxLoggingParameter.setParamName(text); 
        }
      };
    this.bTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
          String text = TextInputViewKt.getText(ContactFormBinding.this.secondInput);
          SandboxLoggingParameter sandboxLoggingParameter = ContactFormBinding.this.viewModel;
          if (sandboxLoggingParameter != null)
            sandboxLoggingParameter.setParamValue(text); 
        }
      };
    // -1 marks every bit while the fields are assigned; invalidateAll below narrows it to 0x2,
    // which still runs both blocks of executeBindings.
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.container = linearLayout;
    // The tags that mapBindings used to find each view are cleared once the references are held.
    linearLayout.setTag(null);
    TextView textView = (TextView)bindings[3];
    this.titleText = textView;
    textView.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }
}

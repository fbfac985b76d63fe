/*
 * Binds a contact form to ContactFormViewModel in both directions. The constructor maps ten views,
 * creates the submit click listener and calls invalidateAll. Observed property changes arrive
 * through onFieldChange as bits in mDirtyFlags, and executeBindings takes and clears those bits
 * under the lock and pushes only the values whose bits are set. Text typed into title, subtitle,
 * first name, last name and city flows back through the inverse listeners into the view model
 * setters, and the submit click calls onSubmitClick.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.core.resources.TextResource;
import com.ixtafen.core.ui.SystemUiControllerKt;
import com.ixtafen.core.ui.inputview.TextInputView;

import app.contact.ContactFormViewModel;
import app.sandbox.di.BindingIds;
import app.sandbox.di.ViewIds;
import listeners.radio.ClickListener;
import textinput.ext.TextInputViewKt;
import app.ui.WindowInsetsKt;

public class FormBindingImpl extends FormBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id but no binding expression
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Email, phone and address inputs carry ids but no expressions, so mapBindings finds them by
    // id and puts them in slots 7 to 9 of the view array; nothing here binds them.
    sViewsWithIds.put(ViewIds.emailInput, 7);
    sViewsWithIds.put(ViewIds.phoneInput, 8);
    sViewsWithIds.put(ViewIds.addressInput, 9);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * The only click listener of this binding; executeBindings attaches it to the submit button on a
   * full rebind.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback15;

  // bit 0x1: view model, bits 0x2-0x80: its properties, bit 0x100: full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root layout and returns an array of 10 views indexed by binding slot,
   * adding the id-only views listed in sViewsWithIds.
   */
  @SuppressWarnings("unchecked")
  public FormBindingImpl(@Nullable androidx.databinding.DataBindingComponent _bindingComponent,
      @NonNull View _root) {
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
  }

  private FormBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // The 1 is the number of observable slots, used for the view model. Slots reach the parent by
    // parameter position, not by index: 3 submit, 4 title, 5 subtitle, 7 email, 8 phone, 9
    // address, 2 first name, 1 last name, 6 city.
    super(_bindingComponent, _root, 1
        , (Button) _bindings[3]
        , (TextInputView) _bindings[4]
        , (TextInputView) _bindings[5]
        , (TextInputView) _bindings[7]
        , (TextInputView) _bindings[8]
        , (TextInputView) _bindings[9]
        , (TextInputView) _bindings[2]
        , (TextInputView) _bindings[1]
        , (TextInputView) _bindings[6]
        );
    // Binding tags are cleared once the views are mapped; the id-only inputs are not touched.
    this.submitButton.setTag(null);
    this.titleInput.setTag(null);
    this.subtitleInput.setTag(null);
    this.mboundView0 = (FrameLayout) _bindings[0];
    this.mboundView0.setTag(null);
    this.firstNameInput.setTag(null);
    this.lastNameInput.setTag(null);
    this.cityInput.setTag(null);
    // Links this binding to the root view so it can be looked up from that view later.
    setRootTag(_root);
    // listeners
    mCallback15 = new ClickListener(this, 1);
    // Sets the full-rebind bit so the first pass reads every property and attaches the listeners.
    // The inverse listener fields already exist here, because instance field initializers run
    // right after the super call.
    invalidateAll();
  }

  /**
   * True from any change or invalidation until executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Overwrites rather than adds: 0x100 alone matches every mask in executeBindings, so all values
   * are re-read and the one-time setup runs again.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  /**
   * Slot 0 is the one setViewModel registers, so every change event from the view model lands
   * here; returning true lets the base class request a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ContactFormViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a property id to its dirty bit: all 0x1, customText 0x2, thisContactValidation 0x4,
   * nameText 0x8, titleValidation 0x10, titleText 0x20, subtitleValidation 0x40, subtitleText
   * 0x80. Any other id returns false and leaves the flags as they were.
   */
  private boolean onChangeViewModel(ContactFormViewModel ViewModel, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BindingIds.customText) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BindingIds.thisContactValidation) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BindingIds.nameText) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BindingIds.titleValidation) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BindingIds.titleText) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BindingIds.subtitleValidation) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BindingIds.subtitleText) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * updateRegistration moves the change observer in slot 0 from the previous view model to this
   * one, or drops it for null. Bit 0x1 is in every read mask, so the next pass re-reads all
   * properties of the new view model.
   */
  public void setViewModel(@Nullable ContactFormViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((ContactFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change arriving during this pass sets fresh bits
    // for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TextResource viewModelThisContactValidation = null;
    java.lang.String viewModelSubtitleText = null;
    TextResource viewModelSubtitleValidation = null;
    java.lang.String viewModelNameText = null;
    TextResource viewModelTitleValidation = null;
    java.lang.String viewModelCustomText = null;
    java.lang.String viewModelTitleText = null;
    ContactFormViewModel viewModel = this.viewModel;

    // Each inner mask is the view model bit 0x1, the full-rebind bit 0x100 and one property bit.
    // Example: a titleValidation change sets only 0x10; 0x10 & 0x111 is nonzero, so the error is
    // re-read and applied, while 0x10 & 0x121 is zero, so the title text is left alone. Without a
    // view model the getters are skipped and null is passed on.
    if ((dirtyFlags & 0x1ffL) != 0) {
        if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getThisContactValidation()
                    viewModelThisContactValidation = viewModel.getThisContactValidation();
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubtitleText()
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
        }
        if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubtitleValidation()
                    viewModelSubtitleValidation = viewModel.getSubtitleValidation();
                }
        }
        if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameText()
                    viewModelNameText = viewModel.getNameText();
                }
        }
        if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitleValidation()
                    viewModelTitleValidation = viewModel.getTitleValidation();
                }
        }
        if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCustomText()
                    viewModelCustomText = viewModel.getCustomText();
                }
        }
        if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTitleText()
                    viewModelTitleText = viewModel.getTitleText();
                }
        }
    }
    // Runs after invalidateAll only: attaches the submit listener, hooks five inputs to their
    // inverse listeners and sets up system UI and insets padding on the root.
    if ((dirtyFlags & 0x100L) != 0) {
      this.submitButton.setOnClickListener(mCallback15);
      TextInputViewKt.bindTextChange( this.titleInput, mboundView0androidDatabindingInverseBindingEventAtTextInputViewText);
      TextInputViewKt.bindTextChange( this.subtitleInput, mboundView0androidDatabindingInverseBindingEventAtTextInputViewText1);
      SystemUiControllerKt.setSystemUiRegular(this.mboundView0, true);
      WindowInsetsKt.applyWindowInsetsPadding(this.mboundView0, java.lang.Boolean.valueOf(true), null, null, false, false);
      TextInputViewKt.bindTextChange( this.firstNameInput, firstNameInputandroidTextAttrChanged);
      TextInputViewKt.bindTextChange( this.lastNameInput, lastNameInputandroidTextAttrChanged);
      TextInputViewKt.bindTextChange( this.cityInput, cityInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      TextInputViewKt.setErrorResource(this.titleInput, viewModelTitleValidation);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      TextInputViewKt.setTextIfChanged( this.titleInput, viewModelTitleText);
    }
    if ((dirtyFlags & 0x141L) != 0) {
      TextInputViewKt.setErrorResource(this.subtitleInput, viewModelSubtitleValidation);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      TextInputViewKt.setTextIfChanged( this.subtitleInput, viewModelSubtitleText);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      TextInputViewKt.setErrorResource(this.firstNameInput, viewModelThisContactValidation);
    }
    if ((dirtyFlags & 0x109L) != 0) {
      TextInputViewKt.setTextIfChanged( this.firstNameInput, viewModelNameText);
    }
    // Last name and city both show customText, and an edit in either writes customText back
    // through its inverse listener.
    if ((dirtyFlags & 0x103L) != 0) {
      TextInputViewKt.setTextIfChanged( this.lastNameInput, viewModelCustomText);
      TextInputViewKt.setTextIfChanged( this.cityInput, viewModelCustomText);
    }
  }
  // Listener Stub Implementations
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    ContactFormViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // sourceId is not read, so the listener's id plays no part; without a view model the click
    // does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onSubmitClick();
    }
  }
  // callback impls
  private androidx.databinding.InverseBindingListener firstNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on a first name edit: reads the text with TextInputViewKt.getText and passes it to
        // setNameText, the return path of the two-way binding. Nothing happens while no view model
        // is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.nameText
            //         is viewModel.setNameText(String)
            String callbackArg0 = TextInputViewKt.getText( firstNameInput);
            // localize variables for thread safety
            ContactFormViewModel viewModel = FormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNameText(callbackArg0);
            }
        }
    };
  private androidx.databinding.InverseBindingListener lastNameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for the last name input, writing into setCustomText.
        @Override
        public void onChange() {
            // Inverse of viewModel.customText
            //         is viewModel.setCustomText(String)
            String callbackArg0 = TextInputViewKt.getText( lastNameInput);
            // localize variables for thread safety
            ContactFormViewModel viewModel = FormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCustomText(callbackArg0);
            }
        }
    };
  private androidx.databinding.InverseBindingListener cityInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same path for the city input, also writing into setCustomText.
        @Override
        public void onChange() {
            // Inverse of viewModel.customText
            //         is viewModel.setCustomText(String)
            String callbackArg0 = TextInputViewKt.getText( cityInput);
            // localize variables for thread safety
            ContactFormViewModel viewModel = FormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCustomText(callbackArg0);
            }
        }
    };
  private androidx.databinding.InverseBindingListener mboundView0androidDatabindingInverseBindingEventAtTextInputViewText = new androidx.databinding.InverseBindingListener() {
        // Registered on titleInput in executeBindings; reads its text and passes it to
        // setTitleText.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleText
            //         is viewModel.setTitleText(String)
            String callbackArg0 = TextInputViewKt.getText( titleInput);
            // localize variables for thread safety
            ContactFormViewModel viewModel = FormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setTitleText(callbackArg0);
            }
        }
    };
  private androidx.databinding.InverseBindingListener mboundView0androidDatabindingInverseBindingEventAtTextInputViewText1 = new androidx.databinding.InverseBindingListener() {
        // Registered on subtitleInput in executeBindings; reads its text and passes it to
        // setSubtitleText.
        @Override
        public void onChange() {
            // Inverse of viewModel.subtitleText
            //         is viewModel.setSubtitleText(String)
            String callbackArg0 = TextInputViewKt.getText( subtitleInput);
            // localize variables for thread safety
            ContactFormViewModel viewModel = FormBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSubtitleText(callbackArg0);
            }
        }
    };
}

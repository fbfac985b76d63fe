/*
 * Binds a DeeplinkItem to a text input and a link button in both directions. The model's editable
 * link fills the input and its label fills the button; user edits go back through mTextWatcher
 * into setEditableLink, and a button click calls the model's onClick. Changes are tracked as bits
 * in mDirtyFlags and applied in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.BindingIds;
import com.ixtafen.core.ui.LinkButton;
import com.ixtafen.core.ui.inputview.TextInputView;
import deeplink.DeeplinkItem;
import listeners.radio.ClickListener;
import text.TextBindingAdapters;
import textinput.ext.TextInputViewKt;

public class TextInputBinding extends InputBinding implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinkButton mboundView2;
    /**
     * Reads the input's current text and writes it into the model's editableLink; with no model
     * bound the edit stays only in the view.
     */
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.editableLink
            //         is viewModel.setEditableLink(newValue)
            // textInputValue
            java.lang.String textInputValue = TextInputViewKt.getText(textInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            DeeplinkItem viewModel = TextInputBinding.this.mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEditableLink(textInputValue);
            }
        }
    };
    @NonNull
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Pending bindings as bits: 0x1 model, 0x2 editableLink, 0x4 all; -1L marks everything pending
     * until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public TextInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks mapBindings for 3 views: 0 the root, 1 the inherited textInput, 2 the link button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private TextInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (TextInputView) bindings[1]
        );
        this.textInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinkButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        // Listeners
        mClickListener = new ClickListener(this, 1);
        // Requests the first full bind, which installs the watcher and click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone suffices: both 0x7 and 0x5 contain it, and it gates the one-time listener
            // setup.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setInputDirty((DeeplinkItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true so a rebind follows. An editableLink change sets 0x2, which only the 0x7 mask
     * contains, so the next pass updates the input but not the button label; BindingIds.all sets
     * 0x1, refreshing both. Unknown ids return false.
     */
    private boolean setInputDirty(DeeplinkItem InputDirty, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L
                ;
                return true;
            }
        }
        if (fieldId == BindingIds.editableLink) {
            synchronized(this) {
                mDirtyFlags |= 0x2L
                ;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; other ids return false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((DeeplinkItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listeners
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DeeplinkItem viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The click's source id is ignored; the model is read once into a local and onClick runs
        // only when one is bound.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick();
        }
    }

    /**
     * Registers the model as observed field 0 in place of any earlier one, stores it, sets 0x1 so
     * both views reload, notifies observers of viewModel and requests a rebind that runs later.
     */
    public void setViewModel(@Nullable DeeplinkItem viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L
            ;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock so bits set during the pass carry over to the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        DeeplinkItem viewModel = this.mViewModel;
        // viewModel.getLabel()
        String viewModelGetLabel = null;
        // viewModel.getEditableLink()
        String viewModelGetEditableLink2 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                viewModelGetLabel = viewModel.getLabel();
            }
            // No narrower check is needed: 0x7 covers every bit, so the editable link is read on
            // any pass, while the label is read only for the model or all bits (0x5).
            if (viewModel != null) {
                viewModelGetEditableLink2 = viewModel.getEditableLink();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextInputViewKt.setTextIfChanged(this.textInput, viewModelGetEditableLink2);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full bind, so the watcher and click listener are installed once.
            TextInputViewKt.bindTextChange(this.textInput, mTextWatcher);
            this.mboundView2.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapters.setText(this.mboundView2, viewModelGetLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.editableLink
        flag 2 (0x4L): all bindings
    flag mapping end*/
}

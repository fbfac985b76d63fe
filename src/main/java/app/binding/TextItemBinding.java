/*
 * Binds one TextView to a TextViewModel set under the variable BR.item. The model is not observed:
 * there are zero local fields and onFieldChange always returns false, so the text refreshes only
 * when setModel or invalidateAll runs. Bit 0x1 (model set) and bit 0x2 (setup) both lead to
 * reading getText and passing it to TextBindingAdapters.setText, with null when no model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sandbox.BR;
import sandbox.emptystate.TextViewModel;

import text.TextBindingAdapters;

public class TextItemBinding extends ItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final TextView textView;

    // state
    private long dirtyFlags = -1L;
    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                includes, viewsWithIds));
    }
    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why setModel makes no updateRegistration call and
        // changes inside the TextViewModel do not reach this binding.
        super(bindingComponent, root, 0
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id checked is BR.item, although the setter it calls is setModel.
        if (BR.item == variableId) {
            setModel((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable TextViewModel Model) {
        // Only a direct call here or a full invalidation updates the text, because the model is
        // not registered as an observed field.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelText = null;
        TextViewModel model = this.model;

        // For example, after setModel(null) the flags are 0x1, mask 0x3 hits, modelText stays
        // null, and setText receives null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {

                    modelText = model.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.textView, modelText);
        }
    }
}

/*
 * Binding for a layout with no variables and nothing to bind: every update call is a no-op,
 * hasPendingBindings always reports false, and setVariable rejects every id.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the empty_text_item layout (the divider row): a root with no variables and no binding
 * expressions.
 */
public class EmptyTextItemBinding extends DividerBinding {

    public EmptyTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields means nothing is observed; setRootTag stores this binding on the root
        // view.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

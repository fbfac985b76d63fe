/*
 * Binds a button panel layout whose only bound work is a one-time setup of its root view. The
 * static id map gives each of eleven buttons a slot in the array that mapBindings fills, and the
 * private constructor hands those buttons to the base class and keeps the LinearLayout root from
 * slot 0. One dirty bit drives everything: invalidateAll sets it, and executeBindings clears it
 * and applies the system UI and window-insets settings to the root. The binding holds no variables
 * and observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ButtonPanelBinding extends ButtonPanelBaseBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps each button's view id to its slot in the bindings array, so the buttons are found by
     * id. Slots 1 to 11 are used; slot 0 is left for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.sandbox.di.ViewIds.button1, 1);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button2, 2);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button3, 3);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button4, 4);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button5, 5);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button6, 6);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button7, 7);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button8, 8);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button9, 9);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button10, 10);
        sViewsWithIds.put(app.sandbox.di.ViewIds.button11, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;

    public ButtonPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots: the root in slot 0 plus the eleven buttons mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are passed in the base constructor's parameter order, not slot order; for
        // example, slot 8 (button8) is the first argument. Reordering these casts would hand each
        // view to a different base parameter.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag stores this binding on the root,
        // where the data binding library can later look it up.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the only dirty bit, so the first executeBindings pass runs the root setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it stands for the one-time root
                // setup.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that guards every write to them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a change made while
        // bindings run sets fresh bits and is not wiped out by this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the window setup runs on the first bind and after
        // each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            com.ixtafen.core.ui.SystemUiControllerKt.setSystemUiRegular(this.root, true);
            app.ui.WindowInsetsKt.applyWindowInsetsPadding(this.root, true, null, null, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

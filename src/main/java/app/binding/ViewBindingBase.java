/*
 * Abstract ViewDataBinding base with no fields; it only forwards the binding component, root and
 * observable count.
 */
package app.binding;

import android.view.View;

public abstract class ViewBindingBase  extends androidx.databinding.ViewDataBinding {

    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}

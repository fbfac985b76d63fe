/*
 * Gives the binding classes stable static names to call the library's CompoundButtonBindingAdapter
 * through. Every method forwards its arguments unchanged. Four of the methods have different names
 * but the same body, so a binding that calls any one of them gets identical listener behaviour.
 */
package text;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * The names the binding classes call the data-binding library's compound-button adapters by:
 * checked state, and the checked-change listener together with the two-way binding listener.
 */
public final class CompoundButtonBindingAdapters {
    private CompoundButtonBindingAdapters() {
    }

    /**
     * The library setter changes the view only when its checked state differs, which stops a
     * two-way binding from looping on its own change.
     */
    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /**
     * The library installs one change listener on the view. That listener calls the given listener
     * and then notifies attrChange so a two-way binding can read the new state; either argument
     * may be null.
     */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static void setCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static void setCheckedListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }

    public static void bindCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }
}

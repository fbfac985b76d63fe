/*
 * Declares the single text view and the nullable NoteItem for text-only bindings. Its inflate
 * methods have the data-binding library build the binding for LayoutIds.textOnly and cast it. It
 * declares no setter; TextOnlyLayoutBinding adds setItem.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.items.NoteItem;
import app.navigation3.LayoutIds;

public abstract class TextOnlyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    protected NoteItem item;

    protected TextOnlyBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    /**
     * Uses the default component. The cast requires LayoutIds.textOnly to map to a TextOnlyBinding
     * subclass.
     */
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TextOnlyBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.textOnly, root, attachToRoot, bindingComponent);
    }
}

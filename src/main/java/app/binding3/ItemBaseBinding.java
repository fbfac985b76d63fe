/*
 * Abstract data-binding base for the item layout. It holds the ButtonCardItem view model that the
 * concrete binding reads, and it offers static inflate helpers that build a binding from
 * Layouts.itemBase.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.ButtonCardItem;
import app.feed.logging.Layouts;

public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * Set by the concrete setViewModel and read by its executeBindings and onClick. It may be
     * null.
     */
    protected ButtonCardItem viewModel;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    @NonNull
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component. The other overload takes one
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout does not extend
        // ItemBaseBinding.
        return (ItemBaseBinding)ViewDataBinding.inflateInternal(inflater, Layouts.itemBase, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract data-binding base for the chain detail layout. It holds the ChainActionItem view model
 * that the concrete binding reads on each pass, and it offers static inflate helpers that build a
 * binding from Layouts.chainDetailBase.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.ChainActionItem;
import app.feed.logging.Layouts;

public abstract class ChainDetailBaseBinding extends ViewDataBinding {

    /**
     * Written by the concrete setViewModel and read in executeBindings and onClick. It may be
     * null.
     */
    protected ChainActionItem viewModel;

    protected ChainDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount
        );
    }

    @NonNull
    public static ChainDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. Callers pass a component explicitly through
        // the other overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChainDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the binding built for this layout extends ChainDetailBaseBinding. Any
        // other type throws ClassCastException.
        return (ChainDetailBaseBinding)ViewDataBinding.inflateInternal(inflater, Layouts.chainDetailBase, root, attachToRoot, bindingComponent);
    }
}

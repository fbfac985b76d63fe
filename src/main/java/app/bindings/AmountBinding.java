/*
 * Declares the views and the nullable ProgressItem shared by amount-layout bindings. Its inflate
 * methods have the data-binding library build the concrete binding for LayoutIds.amount and cast
 * the result. Subclasses must implement setItem.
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

import app.items.ProgressItem;
import app.navigation3.LayoutIds;

import com.ixtafen.core.ui.MoneyTextView;

public abstract class AmountBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MoneyTextView amountView;
    @NonNull
    public final TextView labelView;
    // variables
    @Nullable
    protected ProgressItem item;

    protected AmountBinding(Object bindingComponent, View root, int localFieldCount
        , MoneyTextView amountView
        , TextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.labelView = labelView;
    }
    /**
     * Uses the library's default binding component. The cast requires LayoutIds.amount to map to
     * an AmountBinding subclass.
     */
    public static AmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AmountBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.amount, root, attachToRoot, bindingComponent);
    }
    /**
     * Null is accepted: AmountProgressBinding then passes a null amount and title and a percent of
     * 0 to the views.
     */
    public abstract void setItem(@Nullable ProgressItem Item);
}

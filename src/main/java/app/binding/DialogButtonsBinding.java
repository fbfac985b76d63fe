/*
 * Abstract binding for a dialog buttons layout. It exposes two buttons and their ConstraintLayout
 * container as public final fields and holds a presenter for subclasses to bind. The static
 * inflate methods build the binding through ViewDataBinding.inflateInternal for the dialogButtons
 * layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Set by a subclass setter and read again at bind time and on each click, so replacing it
     * changes what later clicks reach.
     */
    protected fenvetro.Presenter mPresenter;

    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , androidx.constraintlayout.widget.ConstraintLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the dialogButtons layout and returns the binding created for
        // it. It is typed here as DialogButtonsBinding through the generic argument.
        return ViewDataBinding.<DialogButtonsBinding>inflateInternal(inflater, app.sandbox.di.LayoutIds.dialogButtons, root, attachToRoot, component);
    }
}

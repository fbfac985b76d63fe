package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.LayoutIds;
import com.ixtafen.core.ui.inputview.TextInputView;
import deeplink.DeeplinkItem;

/**
 * Base for the input layout binding: a TextInputView and a bindable DeeplinkItem that subclasses
 * fill in setViewModel.
 */
public abstract class InputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputView textInput;

    @Bindable
    protected DeeplinkItem mViewModel;

    protected InputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputView textInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textInput = textInput;
    }

    /**
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view that the inflated View will be attached to.
     * @param attachToRoot Whether to immediately add this inflated View to the given root View.
     * @return The ViewDataBinding.
     */
    @NonNull
    @MainThread
    public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                       boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @param inflater The LayoutInflater used to inflate the View.
     * @param root The parent view that the inflated View will be attached to.
     * @param attachToRoot Whether to immediately add this inflated View to the given root View.
     * @param bindingComponent The binding component handed to the inflated binding.
     * @return The ViewDataBinding.
     */
    @NonNull
    @Deprecated
    @MainThread
    public static InputBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding generated for LayoutIds.input extends InputBinding;
        // otherwise it throws ClassCastException.
        return (InputBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.input, root, attachToRoot, bindingComponent);
    }
}

/*
 * Abstract binding for a header layout that carries one SandboxPermission for subclasses to
 * display. It has no view fields. Its inflate methods build the binding through inflateInternal
 * for the header layout id, using either a given component or the default one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sandbox.di.LayoutIds;
import sandbox.permissions.SandboxPermission;

public abstract class HeaderBaseBinding extends ViewDataBinding {

    /**
     * Holds the permission whose title a subclass shows; it may be null.
     */
    protected SandboxPermission mViewModel;

    protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates LayoutIds.header and returns the binding created for it.
        return ViewDataBinding.<HeaderBaseBinding>inflateInternal(inflater, LayoutIds.header,
                root, attachToRoot, component);
    }
}

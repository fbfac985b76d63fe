/*
 * Abstract binding base that keeps a SandboxBannersViewModel in a protected vm field, which
 * subclasses set and read while binding their views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewModelBinding extends ViewDataBinding {
    protected sandbox.banners.SandboxBannersViewModel vm;

    protected BaseViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

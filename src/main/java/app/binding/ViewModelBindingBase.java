/*
 * Declares the DeeplinkListViewModel field that ListBinding assigns in setModel and reads in
 * executeBindings; it holds no view references.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import deeplink.DeeplinkListViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {

    protected DeeplinkListViewModel model;

    protected ViewModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

/*
 * Declares the model field that DisplayModeBinding writes in setModel and reads in onItemClick and
 * executeBindings; it holds no view references.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixtafen.sandbox.screens.screenDisplayMode.ScreenDisplayModeViewModel;

public abstract class DisplayModeBindingBase extends ViewDataBinding {

    protected ScreenDisplayModeViewModel model;

    protected DisplayModeBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

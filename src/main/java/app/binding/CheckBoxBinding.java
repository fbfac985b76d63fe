/*
 * Abstract binding base that exposes a CheckBox and keeps a protected SettingsToggleViewModel,
 * which subclasses store and read when they bind the box's state.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    protected profile.viewmodel.SettingsToggleViewModel vm;
    public final CheckBox checkBox;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }
}

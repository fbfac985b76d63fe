/*
 * Abstract base for a layout binding that exposes one Button view and holds a bindable
 * DateTimeViewModel; DetailsBinding extends it, passing the button up through the constructor and
 * reading mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import sandbox.DateTimeViewModel;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @Bindable
    protected DateTimeViewModel mViewModel;

    protected ButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}

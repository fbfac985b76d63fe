/*
 * Abstract binding for a toolbar editing layout. It exposes a save button, a checkbox, a hint
 * text, a text input and a toolbar as public final fields, and holds a MockOverlayViewModel for
 * subclasses to bind. ToolbarEditBinding extends it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ToolbarBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.CheckBox enabledCheck;
    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public final com.ixtafen.core.ui.inputview.TextInputView inputView;
    @NonNull
    public final com.ixtafen.core.ui.toolbars.ToolbarView toolbar;

    protected debug.mockoverlay.MockOverlayViewModel mViewModel;

    /**
     * Subclasses must pass the views in this order: save button, checkbox, hint text, input view,
     * toolbar.
     */
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button saveButton
        , android.widget.CheckBox enabledCheck
        , android.widget.TextView hintText
        , com.ixtafen.core.ui.inputview.TextInputView inputView
        , com.ixtafen.core.ui.toolbars.ToolbarView toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.enabledCheck = enabledCheck;
        this.hintText = hintText;
        this.inputView = inputView;
        this.toolbar = toolbar;
    }

}

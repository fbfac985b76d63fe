/*
 * Abstract binding for an item row layout with eight views: three buttons, four text views and a
 * checkbox. All are exposed as public final fields. It also holds a SandboxNotificationsViewModel
 * for subclasses to bind. MessageEditorBinding extends it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemRowBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.widget.Button closeButton;

    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.CheckBox optionCheck;

    /**
     * Set and observed by a subclass, and read at bind time and on clicks.
     */
    protected sandbox.notifications.SandboxNotificationsViewModel mViewModel;

    /**
     * The parameter order differs from the field order: after actionButton and titleText come
     * subtitleText and optionCheck. Subclasses must pass their views in exactly this order.
     */
    protected ItemRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.CheckBox optionCheck
        , android.widget.Button secondaryButton
        , android.widget.TextView detailText
        , android.widget.TextView footerText
        , android.widget.Button closeButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.detailText = detailText;
        this.footerText = footerText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.optionCheck = optionCheck;
    }

}

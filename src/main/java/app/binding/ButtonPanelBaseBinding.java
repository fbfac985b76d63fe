/*
 * Holds the eleven buttons of the external-navigation layout as typed fields. A subclass finds the
 * views and hands them to the one constructor, which stores each in its final field.
 * ViewDataBinding gets the component, root and local-field count unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * The external-navigation screen's buttons (sandbox_navigation_screen), with no bound variable.
 * Subclasses pass the views in constructor order: the fields' names in alphabetical order.
 */
public abstract class ButtonPanelBaseBinding extends ViewDataBinding {
    /**
     * Each button is assigned once in the constructor and never reassigned, so all can be read as
     * soon as the binding exists.
     */
    public final Button emailButton;
    public final Button googleLinkButton;
    public final Button httpLinkButton;
    public final Button pdfButton;
    public final Button phoneButton;
    public final Button secondGoogleLinkButton;
    public final Button shareButton;
    public final Button sharedVideoButton;
    public final Button streamVideoButton;
    public final Button wifiSettingsButton;
    public final Button youtubeLinkButton;

    /**
     * All eleven parameters are Button, so a swapped argument still compiles but wires a field to
     * the wrong view; keep the order of the field list.
     */
    protected ButtonPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button emailButton
            , Button googleLinkButton
            , Button httpLinkButton
            , Button pdfButton
            , Button phoneButton
            , Button secondGoogleLinkButton
            , Button shareButton
            , Button sharedVideoButton
            , Button streamVideoButton
            , Button wifiSettingsButton
            , Button youtubeLinkButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailButton = emailButton;
        this.googleLinkButton = googleLinkButton;
        this.httpLinkButton = httpLinkButton;
        this.pdfButton = pdfButton;
        this.phoneButton = phoneButton;
        this.secondGoogleLinkButton = secondGoogleLinkButton;
        this.shareButton = shareButton;
        this.sharedVideoButton = sharedVideoButton;
        this.streamVideoButton = streamVideoButton;
        this.wifiSettingsButton = wifiSettingsButton;
        this.youtubeLinkButton = youtubeLinkButton;
    }
}

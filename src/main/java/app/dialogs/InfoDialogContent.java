/*
 * Mutable holder of the three texts that showMessage and showInfoDialog put into a one-button
 * dialog; each starts as the empty resource.
 */
package app.dialogs;

import com.ixtafen.core.resources.TextResource;

/** Texts of a message dialog with one button. */
public class InfoDialogContent {
    private TextResource title = TextResource.Companion.getEmpty();
    private TextResource body = TextResource.Companion.getEmpty();
    private TextResource button = TextResource.Companion.getEmpty();

    public TextResource getTitle() { return title; }
    public void setTitle(TextResource title) { this.title = title; }
    public TextResource getBody() { return body; }
    public void setBody(TextResource body) { this.body = body; }
    public TextResource getButton() { return button; }
    public void setButton(TextResource button) { this.button = button; }
    /**
     * getButtonText and setButtonText are a second name for the button field, so setting either
     * one replaces what both getters return.
     */
    public TextResource getButtonText() { return button; }
    public void setButtonText(TextResource button) { this.button = button; }
}

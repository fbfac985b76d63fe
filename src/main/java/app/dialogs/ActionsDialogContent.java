/*
 * Mutable holder of the four texts DialogManager reads for an actions dialog: title, body, primary
 * button and secondary button. It is also the base of IllustrationDialogContent.
 */
package app.dialogs;

import com.ixtafen.core.resources.TextResource;

/** Texts of a dialog with a primary and a secondary action. */
public class ActionsDialogContent {
    /**
     * Each field starts as the empty text resource, so a field that is never set is still
     * non-null; only a setter given null makes it null.
     */
    private TextResource title = TextResource.Companion.getEmpty();
    private TextResource body = TextResource.Companion.getEmpty();
    private TextResource primaryButton = TextResource.Companion.getEmpty();
    private TextResource secondaryButton = TextResource.Companion.getEmpty();

    public TextResource getTitle() { return title; }
    public void setTitle(TextResource title) { this.title = title; }
    public TextResource getBody() { return body; }
    public void setBody(TextResource body) { this.body = body; }
    public TextResource getPrimaryButton() { return primaryButton; }
    public void setPrimaryButton(TextResource primaryButton) { this.primaryButton = primaryButton; }
    public TextResource getSecondaryButton() { return secondaryButton; }
    public void setSecondaryButton(TextResource secondaryButton) { this.secondaryButton = secondaryButton; }
}

/*
 * Mutable holder of the four texts DialogManager.showConfirmation reads. The confirm text labels
 * the primary button and the cancel text the secondary one, so only a press on the confirm button
 * yields true.
 */
package app.dialogs;

import com.ixtafen.core.resources.TextResource;

/** Texts of a dialog that asks to confirm or cancel. */
public class ConfirmationDialogContent {
    /**
     * Each text starts as the empty resource, so a field left unset is never null.
     */
    private TextResource title = TextResource.Companion.getEmpty();
    private TextResource body = TextResource.Companion.getEmpty();
    private TextResource confirmButton = TextResource.Companion.getEmpty();
    private TextResource cancelButton = TextResource.Companion.getEmpty();

    public TextResource getTitle() { return title; }
    public void setTitle(TextResource title) { this.title = title; }
    public TextResource getBody() { return body; }
    public void setBody(TextResource body) { this.body = body; }
    public TextResource getConfirmButton() { return confirmButton; }
    public void setConfirmButton(TextResource confirmButton) { this.confirmButton = confirmButton; }
    public TextResource getCancelButton() { return cancelButton; }
    public void setCancelButton(TextResource cancelButton) { this.cancelButton = cancelButton; }

    // The builder form the dialog builders' callers write: title(...), body(...), confirmButton(...), cancelButton(...).
    public void title(TextResource title) { this.title = title; }
    /**
     * These return void, so calls cannot be chained. Inside confirmationDialog's block each is a
     * separate statement on the same receiver and overwrites the field its setter writes.
     */
    public void body(TextResource body) { this.body = body; }
    public void confirmButton(TextResource confirmButton) { this.confirmButton = confirmButton; }
    public void cancelButton(TextResource cancelButton) { this.cancelButton = cancelButton; }
}

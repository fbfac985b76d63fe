package app.dialogs;

import com.ixtafen.core.resources.TextResource;
import app.model.color.DrawableResource;

/** An illustrated dialog with a primary and an optional secondary action. */
public class IllustrationDialogContent {
    private DrawableResource illustration = DrawableResource.DrawableResourceFactory.getEmpty();
    private TextResource title = TextResource.Companion.getEmpty();
    private TextResource body = TextResource.Companion.getEmpty();
    private TextResource primaryButton = TextResource.Companion.getEmpty();
    private TextResource secondaryButton = TextResource.Companion.getEmpty();

    public DrawableResource getIllustration() { return illustration; }
    public void setIllustration(DrawableResource illustration) { this.illustration = illustration; }
    public TextResource getTitle() { return title; }
    public void setTitle(TextResource title) { this.title = title; }
    public TextResource getBody() { return body; }
    public void setBody(TextResource body) { this.body = body; }
    public TextResource getPrimaryButton() { return primaryButton; }
    public void setPrimaryButton(TextResource primaryButton) { this.primaryButton = primaryButton; }
    public TextResource getSecondaryButton() { return secondaryButton; }
    public void setSecondaryButton(TextResource secondaryButton) { this.secondaryButton = secondaryButton; }
}

package app.dialogs;

import app.model.color.DrawableResource;

/** An illustrated dialog with a primary and an optional secondary action. */
public class IllustrationDialogContent extends ActionsDialogContent {
    private DrawableResource illustration = DrawableResource.DrawableResourceFactory.getEmpty();

    public DrawableResource getIllustration() { return illustration; }
    public void setIllustration(DrawableResource illustration) { this.illustration = illustration; }
}

package tellenia.ui;

/** The colours this package's files name, as colour values (ARGB): the stamp-card bubble reads them as such (ColorResource.ofColor). */
public final class WeldeTorColors {
    private WeldeTorColors() {
    }

    public static final int primary = 0xFF558B2F;
}

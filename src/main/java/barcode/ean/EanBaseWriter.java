package barcode.ean;

/**
 * Encapsulates functionality that is common to UPC and EAN families
 * of one-dimensional barcodes.
 */
public abstract class EanBaseWriter extends OneDimensionalWriter {
    /**
     * Every UPC/EAN subclass inherits a default margin of 9 unless it overrides this.
     */
    @Override
    public int getDefaultMargin() {
        return 9;
    }

}

/*
 * Encodes UPC-A by prefixing a "0" and handing the result to an EAN-13 writer with the same width,
 * height and hints; any other requested format throws IllegalArgumentException before encoding.
 */
package barcode.ean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * This object renders a UPC-A code as a {@link BitMatrix}.
 */
public final class UpcAWriter implements Writer {

    /**
     * One EAN-13 writer per instance, reused on every call.
     */
    private final Ean13Writer ean13Writer = new Ean13Writer();

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        return ean13Writer.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
    }

}

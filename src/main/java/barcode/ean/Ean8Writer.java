/*
 * Turns an EAN-8 string into its row of modules. Seven digits get a computed check digit appended,
 * eight digits must already pass the checksum, and any other length is rejected. The digits are
 * then laid out as start guard, four left digits, middle guard, four right digits and end guard,
 * using the width tables in UpcEanWriter and advancing pos by each appendPattern result.
 */
package barcode.ean;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

/**
 * Encodes an EAN-8 code into its bar pattern.
 */
public final class Ean8Writer extends EanBaseWriter {

    @Override
    public boolean[] encode(String contents) {
        int length = contents.length();
        String bareCode;
        switch (length) {
            case 7:
                // No check digit present, calculate it and add it
                int check;
                try {
                    check = UpcEanWriter.calculateChecksumDigit(contents);
                } catch (FormatException fe) {
                    throw new IllegalArgumentException(fe);
                }
                bareCode = contents + check;
                break;
            case 8:
                try {
                    if (!UpcEanWriter.checkStandardUpcEanChecksum(contents)) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException ignored) {
                    throw new IllegalArgumentException("Illegal contents");
                }
                bareCode = contents;
                break;
            default:
                throw new IllegalArgumentException(
                        "Requested contents should be 7 or 8 digits long, but got " + length);
        }

        checkNumeric(bareCode);

        // 3 + 4×7 + 5 + 4×7 + 3 = 67, since each digit's four widths sum to 7 (for example {3, 2,
        // 1, 1}).
        boolean[] result = new boolean[67];
        int pos = 0;
        pos += appendPattern(result, pos, UpcEanWriter.startGuard, true);

        for (int i = 0; i <= 3; i++) {
            int digit = Character.digit(bareCode.charAt(i), 10);
            // Left digits start with a space (false), while the right-half loop uses the same
            // widths starting with a bar (true).
            pos += appendPattern(result, pos, UpcEanWriter.lPatterns[digit], false);
        }

        pos += appendPattern(result, pos, UpcEanWriter.middleGuard, false);

        for (int i = 4; i <= 7; i++) {
            int digit = Character.digit(bareCode.charAt(i), 10);
            pos += appendPattern(result, pos, UpcEanWriter.lPatterns[digit], true);
        }
        appendPattern(result, pos, UpcEanWriter.startGuard, true);

        return result;
    }

    @Override
    protected Collection<BarcodeFormat> getBarcodeFormats() {
        return Collections.singleton(BarcodeFormat.EAN_8);
    }

}

/*
 * Shared tables and checksum helpers for the UPC/EAN writers: the guard widths, the per-digit
 * width table lPatterns, and lAndGPatterns, which a static block builds once.
 * calculateChecksumDigit weights digits from the right by 3 and 1, and checkStandardUpcEanChecksum
 * compares the last digit with the value computed for the rest.
 */
package barcode.ean;

import com.google.zxing.FormatException;

/**
 * Abstract base for UPC/EAN implementations: guard and digit patterns and checksum helpers.
 */
public abstract class UpcEanWriter extends OneDimensionalCodeWriter {

    static final int[] startGuard = {1, 1, 1};
    static final int[] middleGuard = {1, 1, 1, 1, 1};
    static final int[] fullGuard = {1, 1, 1, 1, 1, 1};

    /**
     * Bar and space widths of each digit 0 to 9.
     */
    static final int[][] lPatterns = {
            {3, 2, 1, 1},  // 0
            {2, 2, 2, 1},  // 1
            {2, 1, 2, 2},  // 2
            {1, 4, 1, 1},  // 3
            {1, 1, 3, 2},  // 4
            {1, 2, 3, 1},  // 5
            {1, 1, 1, 4},  // 6
            {1, 3, 1, 2},  // 7
            {1, 2, 1, 3},  // 8
            {3, 1, 1, 2}   // 9
    };
    static final int[][] lAndGPatterns;

    static {
        // The first ten entries are lPatterns, the next ten are the same widths reversed
        lAndGPatterns = new int[20][];
        // Copies row references, so the first ten rows are the same arrays as in lPatterns; rows
        // 10 to 19 are new arrays, e.g. digit 0's {3, 2, 1, 1} becomes {1, 1, 2, 3} at index 10.
        System.arraycopy(lPatterns, 0, lAndGPatterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = lPatterns[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            lAndGPatterns[i] = reversedWidths;
        }
    }

    static boolean checkStandardUpcEanChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }

        // A non-digit last character gives -1, which never equals a computed digit, so the result
        // is false.
        int check = Character.digit(s.charAt(length - 1), 10);
        return calculateChecksumDigit(s.subSequence(0, length - 1)) == check;
    }

    static int calculateChecksumDigit(CharSequence s) throws FormatException {
        int sum = 0;
        // For "1234567": the digits 7, 5, 3, 1 sum to 16, times 3 is 48; adding 6, 4, 2 gives 60;
        // (1000 - 60) % 10 = 0.
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            int digit = (int) s.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = s.length() - 2; i >= 0; i -= 2) {
            int digit = (int) s.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }

}

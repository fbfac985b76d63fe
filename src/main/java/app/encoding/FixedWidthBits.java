/*
 * Holds one fixed-width bit field in the segment chain and appends its stored value, most
 * significant bit first, when the chain is replayed into a BitArray.
 */
package app.encoding;

import com.google.zxing.common.BitArray;

final class FixedWidthBits extends BitSegment {

    private final short value;
    private final short width;

    FixedWidthBits(final BitSegment previous, final int value, final int width) {
        super(previous);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    void appendTo(final BitArray out, final byte[] data) {
        out.appendBits(this.value, this.width);
    }

    @Override
    public String toString() {
        // A 1 is set just above the top bit so leading zeros survive toBinaryString, and
        // substring(1) drops it again: value 5 with width 5 gives "<00101>".
        final var v = Integer.toBinaryString(
                ((value & ((1 << width) - 1)) | (1 << width)) | (1 << width));
        return "<" + v.substring(1) + ">";
    }
}

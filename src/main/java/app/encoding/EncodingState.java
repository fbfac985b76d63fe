/*
 * Tracks one candidate encoding as an immutable value. Each append method returns a new state
 * whose head links back to earlier bit segments, along with the current mode, a running bit total
 * and a count of pending raw bytes. Bytes added by appendChar are only counted until flushSegment
 * turns them into one byte segment that points back into the input. isBetterThan compares two
 * candidates by bit total after allowing for a mode change and for pending-byte indicator costs.
 * encode flushes, walks the segment chain from newest to oldest, then writes it oldest-first into
 * a BitArray.
 */
package app.encoding;

import com.google.zxing.common.BitArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

final class EncodingState {
    private final BitSegment head;
    private final int mode;
    private final int bitLength;
    /**
     * Number of raw bytes appended since the last flush or reset; their bits are counted in
     * bitLength but written only when flushSegment runs.
     */
    private final int count;
    /**
     * Derived from count in the constructor, so it always equals countIndicatorBitsFor(count).
     */
    private final int countIndicatorBits;

    /**
     * Starting point for a search: mode 0, no pending bytes, zero bits.
     */
    static final EncodingState EMPTY = new EncodingState(BitSegment.EMPTY, 0, 0, 0);

    /**
     * Indicator cost for i pending bytes: 0 for none, 10 for 1 to 31, 20 for 32 to 62, and 21
     * above 62; appendChar and isBetterThan rely on the jumps between these bands.
     */
    private static int countIndicatorBitsFor(int i) {
        if (i > 62) {
            return 21;
        }
        if (i <= 31) {
            return i > 0 ? 10 : 0;
        }
        return 20;
    }

    private EncodingState(
            final BitSegment head,
            final int mode,
            final int count,
            final int bitLength) {
        this.head = head;
        this.mode = mode;
        this.count = count;
        this.bitLength = bitLength;
        this.countIndicatorBits = countIndicatorBitsFor(count);
    }

    /**
     * Adds one raw byte to the pending run, first latching to mode 0 when in mode 2 or 4;
     * LATCH_TABLE entries pack the bit count in the upper 16 bits and the code in the lower 16.
     */
    EncodingState appendChar(final int index) {
        BitSegment bits = this.head;
        int mode = this.mode;
        int bitLength = this.bitLength;

        if (mode == 4 || mode == 2) {
            final var mc = EncodingTables.LATCH_TABLE[mode][0];
            final var cm = mc >> 16;
            bits = bits.add(0xffff & mc, cm);
            bitLength += cm;
            mode = 0;
        }

        final var bc = this.count;
        int extraBits;
        // Cost is 8 data bits plus the rise in indicator bits: count 0 to 1 goes from 0 to 10 (18
        // total), 31 to 32 from 10 to 20 (18), 62 to 63 from 20 to 21 (9), otherwise 8.
        if (bc == 0 || bc == 31) {
            extraBits = 18;
        } else {
            extraBits = bc == 62 ? 9 : 8;
        }

        final var state =
                new EncodingState(bits, mode, bc + 1, bitLength + extraBits);
        // At 2078 pending bytes the run is closed at once; index + 1 makes the byte just added the
        // last one written.
        return state.count == 2078 ? state.flushSegment(index + 1) : state;
    }

    /**
     * Writes a shift with a zero length, then 3 bits of digit count and 4 bits per decimal digit;
     * a negative code writes only a 3-bit zero. The result keeps this mode and clears the pending
     * count.
     */
    EncodingState appendEci(int code) {
        final var state = startSegment(4, 0);
        int totalBits = 3;
        BitSegment bits = state.head;

        if (code < 0) {
            bits = bits.add(0, 3);
        } else {
            if (code > 999999) {
                throw new IllegalArgumentException(
                        "ECI code must be between 0 and 999999");
            }

            final var eciStr = Integer.toString(code);
            final var eciBytes = eciStr.getBytes(StandardCharsets.ISO_8859_1);

            bits = bits.add(eciBytes.length, 3);
            for (final var c : eciBytes) {
                // Digits are ASCII, so '0' (0x30) is written as 2 and '9' as 11.
                bits = bits.add(c - 0x2e, 4);
            }
            totalBits += eciBytes.length * 4;
        }

        return new EncodingState(
                bits, this.mode, 0, this.bitLength + totalBits);
    }

    /**
     * Closes the pending run at index, the position just past its last byte: index 10 with 3
     * pending adds a segment for bytes 7 to 9. bitLength is unchanged because appendChar already
     * counted these bytes.
     */
    EncodingState flushSegment(int index) {
        final var byteCount = this.count;
        if (byteCount == 0) {
            return this;
        }

        final var start = index - byteCount;
        return new EncodingState(
                this.head.addBytes(start, byteCount),
                this.mode,
                0,
                this.bitLength);
    }

    int getCount() {
        return this.count;
    }

    int getBitLength() {
        return this.bitLength;
    }

    int getMode() {
        return this.mode;
    }

    /**
     * True when this state, after latching to other's mode, needs no more bits than other, so ties
     * favor this state. With fewer pending bytes it is charged the indicator bits other has paid
     * beyond it (0 versus 5 adds 10); with more, and other above zero, 10 bits are added.
     */
    boolean isBetterThan(EncodingState other) {
        var bitDiff = EncodingTables.LATCH_TABLE[this.mode][other.mode] >> 16;
        int bitLength = this.bitLength + bitDiff;
        final var thisCount = this.count;
        final var otherCount = other.count;
        if (thisCount < otherCount) {
            bitLength += other.countIndicatorBits - this.countIndicatorBits;
        } else if (thisCount > otherCount && otherCount > 0) {
            bitLength += 10;
        }
        return bitLength <= other.bitLength;
    }

    /**
     * Latches to the target mode if it differs, then writes literalValue in 4 bits when the target
     * is mode 2 and 5 bits otherwise; the pending count is reset to 0 and no pending bytes are
     * written.
     */
    EncodingState appendInMode(int mode, int literalValue) {
        int bitLength = this.bitLength;
        BitSegment head = this.head;
        final var currentMode = this.mode;
        if (mode != currentMode) {
            final var tableEntry = EncodingTables.LATCH_TABLE[currentMode][mode];
            final var bitDiff = tableEntry >> 16;
            // Add the table entry's bit count to bitLength
            bitLength = bitLength + bitDiff;
            // Add the table entry's bit value to head
            head = head.add(0xffff & tableEntry, bitDiff);
        }

        // Determine indicator bit count: 4 for mode 2, 5 for any other mode
        final var indicatorBitCount = mode == 2 ? 4 : 5;
        // Add the indicator bit count to bitLength
        bitLength = bitLength + indicatorBitCount;
        // Add the literal value with that bit count to head
        head = head.add(literalValue, indicatorBitCount);

        // Return a new EncodingState with appended mode and value
        return new EncodingState(
                head, mode, 0, bitLength);
    }

    // Appends the shift code for the given mode and a 5-bit value while staying in the current mode.
    EncodingState startSegment(int mode, int length) {
        // The width follows the current mode because the shift code is written before any mode
        // change; the total cost is that width plus 5 length bits.
        final var indicatorBitCount = this.mode == 2 ? 4 : 5;
        return new EncodingState(
                head.add(EncodingTables.SHIFT_TABLE[this.mode][mode], indicatorBitCount)
                        .add(length, 5),
                this.mode,
                0,
                this.bitLength + indicatorBitCount + 5);
    }

    BitArray encode(byte[] inputBytes) {
        // Passing the input length as the index makes any pending run end at the last input byte.
        final var state = flushSegment(inputBytes.length);
        var segment = state.head;
        final var segments = new ArrayList<BitSegment>();
        // The chain is linked newest-first, so it is gathered here and replayed in reverse;
        // gathering stops where getPrevious returns null.
        while (segment != null) {
            segments.add(segment);
            segment = segment.getPrevious();
        }
        final var bits = new BitArray();
        for (int i = segments.size() - 1; i >= 0; i--) {
            segments.get(i).appendTo(bits, inputBytes);
        }
        return bits;
    }

    @Override
    public String toString() {
        // Shows the mode name, the bit total and the pending byte count.
        return String.format(
                "%s bits=%d bytes=%d",
                EncodingTables.MODE_NAMES[this.mode], this.bitLength, this.count);
    }
}

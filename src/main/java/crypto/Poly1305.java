package crypto;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import util.MacComparator;

/**
 * A set of routines for computing Poly1305 MACs.
 */
public class Poly1305 {
    /**
     * Compute a Poly1305 tag.
     *
     * @param key The Poly1305 key. Must be exactly 32 bytes.
     * @param message The message for which to compute a tag.
     *
     * @return A 16-byte tag for {@code message}.
     */
    public static byte[] computeTag(byte[] key, byte[] message) {
        // A null key fails here with NullPointerException. Any length other than 32 is rejected
        // before any work is done.
        if(key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }

        // The poly1305 algorithm, applied to 16-byte chunks:
        //
        // for each 16-byte chunk, block:
        //   acc += block + 2^128
        //   acc  = (acc * r) % (2^130 - 5)
        // ^-- this is done below once all the limbs have been loaded

        long r0 = (readLimbs(key,  0, 0) & 0x03ffffffL);
        // Each mask clamps r the way Poly1305 requires and keeps the limb to 26 bits. Each index
        // and shift pair starts limb k at bit 26*k; for example, byte 3 shifted by 2 starts at bit
        // 26.
        long r1 = (readLimbs(key,  3, 2) & 0x03ffff03L);
        long r2 = (readLimbs(key,  6, 4) & 0x03ffc0ffL);
        long r3 = (readLimbs(key,  9, 6) & 0x03f03fffL);
        long r4 = (readLimbs(key, 12, 8) & 0x000fffffL);

        // 2^130 is 5 modulo 2^130 - 5, so products that land above bit 130 are folded back in by
        // multiplying by 5, which is precomputed here.
        long s1 = r1 * 5;
        long s2 = r2 * 5;
        long s3 = r3 * 5;
        long s4 = r4 * 5;

        long h0 = 0, h1 = 0, h2 = 0, h3 = 0, h4 = 0;
        // Holds 16 message bytes plus one extra byte for the appended 1.
        byte[] block = new byte[17];

        // With an empty message this loop never runs, so h stays 0 and the tag is just key bytes
        // 16 to 31.
        for(int i=0; i<message.length; i+=16) {
            copyBlock(block, message, i);

            h0 += (readLimbs(block,  0, 0));
            h1 += (readLimbs(block,  3, 2));
            h2 += (readLimbs(block,  6, 4));
            h3 += (readLimbs(block,  9, 6));
            // Byte 16 is bit 128 and limb 4 starts at bit 104, which gives the shift of 24.
            h4 += (readLimbs(block, 12, 8)) | (block[16] << 24);

            // Limbs stay close to 26 bits, so each sum of five products fits inside a signed long.
            long d0 = (h0 * r0) + (h1 * s4) + (h2 * s3) + (h3 * s2) + (h4 * s1);
            long d1 = (h0 * r1) + (h1 * r0) + (h2 * s4) + (h3 * s3) + (h4 * s2) + (d0 >> 26);
            long d2 = (h0 * r2) + (h1 * r1) + (h2 * r0) + (h3 * s4) + (h4 * s3) + (d1 >> 26);
            long d3 = (h0 * r3) + (h1 * r2) + (h2 * r1) + (h3 * r0) + (h4 * s4) + (d2 >> 26);
            long d4 = (h0 * r4) + (h1 * r3) + (h2 * r2) + (h3 * r1) + (h4 * r0) + (d3 >> 26);

            // The carry out of bit 130 re-enters at limb 0, multiplied by 5.
            long u0 = (5 * (d4 >> 26)) + (0x03ffffffL & d0);

            h0 = (0x03ffffffL & u0);
            h1 = (u0 >> 26) + (0x03ffffffL & d1);
            h2 = (0x03ffffffL & d2);
            h3 = (0x03ffffffL & d3);
            h4 = (0x03ffffffL & d4);
        }

        // This full carry pass brings every limb back under 2^26 before the final comparison.
        h2 += h1 >> 26;
        h1 &= 0x03ffffffL;
        h3 += h2 >> 26;
        h2 &= 0x03ffffffL;
        h4 += h3 >> 26;
        h3 &= 0x03ffffffL;
        h0 += 5 * (h4 >> 26);
        h4 &= 0x03ffffffL;
        h1 += h0 >> 26;
        h0 &= 0x03ffffffL;

        // h = h - (2^130 - 5)
        long g0 = h0 + 5;
        long g1 = h1 + (g0 >> 26);
        long g2 = h2 + (g1 >> 26);
        long g3 = h3 + (g2 >> 26);
        long g4 = h4 + (g3 >> 26) - (1 << 26);
        g0 &= 0x03ffffffL;
        g1 &= 0x03ffffffL;
        g2 &= 0x03ffffffL;
        g3 &= 0x03ffffffL;

        // mask is 0 if carry was set, 2^64 - 1 otherwise
        long mask = (g4 >> 63);
        // Picks h or g with masks rather than a branch on the value.
        h0 &= mask;
        h1 &= mask;
        h2 &= mask;
        h3 &= mask;
        h4 &= mask;
        mask = ~mask;
        g0 &= mask;
        g1 &= mask;
        g2 &= mask;
        g3 &= mask;
        g4 &= mask;

        h0 = (h0 | g0);
        h1 = (h1 | g1);
        h2 = (h2 | g2);
        h3 = (h3 | g3);
        h4 = (h4 | g4);

        // Packs the five 26-bit limbs into four 32-bit words and drops bits 128 and up.
        long t0 = ((h0) | h1 << 26) & 0xffffffffL;
        long t1 = ((h1 >> 6) | h2 << 20) & 0xffffffffL;
        long t2 = ((h2 >> 12) | h3 << 14) & 0xffffffffL;
        long t3 = ((h3 >> 18) | h4 << 8) & 0xffffffffL;

        // t = t + nonce (mod 2^128)
        t0 = (t0 + readLeInt(key, 16));
        // Each word passes its bits from 32 up into the next word. t0 to t2 are masked only when
        // they are written out.
        t1 = (t1 + readLeInt(key, 20) + (t0 >> 32));
        t2 = (t2 + readLeInt(key, 24) + (t1 >> 32));
        // Masking the top word drops the final carry, so the sum is taken modulo 2^128.
        t3 = (t3 + readLeInt(key, 28) + (t2 >> 32)) & 0xffffffffL;

        byte[] tag = new byte[16];
        writeLeInt(tag, t0 & 0xffffffffL, 0);
        writeLeInt(tag, t1 & 0xffffffffL, 4);
        writeLeInt(tag, t2 & 0xffffffffL, 8);
        writeLeInt(tag, t3, 12);

        return tag;
    }

    /*
     * Copy the next 16-byte block into our working area. Handle appending the
     * 1 to the block, and 0-pad any "odd" bytes for messages with a length not
     * divisible by 16.
     *
     * @param block Stores the working block.
     * @param src Source message byte array.
     * @param startIndex Current index into {@code src}.
     */
    private static void copyBlock(byte[] block, byte[] src, int startIndex) {
        // The last chunk is shorter when the length is not a multiple of 16. For example, a
        // 20-byte message gives chunks of 16 and 4 bytes.
        int len = Math.min(16, src.length - startIndex);
        System.arraycopy(src, startIndex, block, 0, len);
        // For a full chunk this writes block[16]; for a 4-byte chunk it writes block[4].
        block[len] = 0x01;
        if(len != 16) {
            // Clears bytes left over from the previous chunk so they are not read as message data.
            // A full chunk leaves nothing to clear.
            Arrays.fill(block, len + 1, block.length, (byte) 0x00);
        }
    }

    /*
     * Read a 26-bit limb from a little-endian buffer.
     */
    private static long readLimbs(byte[] buf, int index, int offset) {
        // Reads 4 bytes starting at index, shifts right by offset, and keeps 26 bits.
        return (readLeInt(buf, index) >> offset) & 0x03ffffffL;
    }

    /*
     * Read a Little Endian integer.
     *
     * The result is unsigned, and represented as a 32-bit, non-negative long.
     */
    private static long readLeInt(byte[] buf, int index) {
        long b0 = (buf[index]     & 0xff);
        long b1 = (buf[index + 1] & 0xff) << 8;
        long b2 = (buf[index + 2] & 0xff) << 16;
        long b3 = (buf[index + 3] & 0xff) << 24;

        // The top byte is shifted as an int and can sign-extend when widened to long. The final
        // mask clears those high bits.
        return (b0 | b1 | b2 | b3) & 0xFFFFFFFFL;
    }

    /**
     * Writes the low 32 bits of val, least significant byte first. Any higher bits are ignored.
     */
    private static void writeLeInt(byte[] buf, long val, int offset) {
        for(int i=0; i<4; i++) {
            buf[offset+i] = (byte) (val & 0xFF);
            val >>= 8;
        }
    }

    /**
     * Verify a poly1305 tag appropriately
     *
     * @param key A 32-byte key. This should be a one-time key.
     * @param message The message with which the {@code tag} (verified).
     * @param tag Tag used for verification.
     * @throws GeneralSecurityException If the tag is invalid for this key and
     *     message pair.
     */
    public static void verify(byte[] key, byte[] message, byte[] tag) throws GeneralSecurityException {
        // A key of the wrong length throws IllegalArgumentException here, not
        // GeneralSecurityException.
        byte[] tagToVerify = computeTag(key, message);
        if(!MacComparator.isEqual(tagToVerify, tag)) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }
}

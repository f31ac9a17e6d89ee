/*
 * Builds a bit sequence for a byte string one step at a time, where every step (latch, shift, byte
 * append, ECI, closing a byte run) returns a new immutable state and leaves the old one untouched.
 * Each state holds a backward-linked BitNode chain, the current mode, the length of the open byte
 * run and the running bit total. Mode changes are priced from EncodingTables entries that pack the
 * written code in the low 16 bits and its width in bits above them. isBetterThan compares two
 * states by cost, and encodeBytes closes any open run and writes the chain out against the text.
 */
package encoding;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.common.BitArray;

/**
 * Represents encoder state (for dynamic programming).
 */
final class EncoderState {

    /**
     * Starting state: an empty chain, mode 0, no open byte run and zero bits counted.
     */
    static final EncoderState initial = new EncoderState(BitNode.EMPTY, 0, 0, 0);

    private final BitNode bits;
    private final int mode;
    private final int binaryLength;
    private final int bitCount;
    /**
     * Header cost for the current open run, derived from binaryLength in the constructor so that
     * isBetterThan can compare header sizes between states.
     */
    private final int headerBits;

    private EncoderState(BitNode bits, int mode, int binaryLength, int bitCount) {
        this.bits = bits;
        this.mode = mode;
        this.binaryLength = binaryLength;
        this.bitCount = bitCount;
        headerBits = binaryShiftCost(binaryLength);
    }

    /**
     * Header size grows in steps with run length: 0 with no run, 10 for 1 to 31 bytes, 20 for 32
     * to 62 bytes and 21 above 62.
     */
    private static int binaryShiftCost(int binaryLength) {
        if (binaryLength > 62) {
            return 21;
        }
        if (binaryLength > 31) {
            return 20;
        }
        if (binaryLength > 0) {
            return 10;
        }
        return 0;
    }

    EncoderState addByte(int n) {
        BitNode newBits = bits;
        int cost = bitCount;
        int mode = this.mode;

        // Bytes are appended only from a mode other than 4 or 2, so those two latch to mode 0
        // first; the high half of the table entry is both the width written and the bits added to
        // the cost.
        if ((mode == 4) || (mode == 2)) {
            // Latch back to mode 0 first.
            int latch = EncodingTables.LATCH_TABLE[mode][0];
            newBits = newBits.add((latch & 0xffff), latch >> 16);
            cost += (latch >> 16);
            mode = 0;
        }

        // The per-byte cost includes the header's growth: the 1st byte costs 18 (8 data plus a
        // 10-bit header), the 32nd also 18 (header goes from 10 to 20), the 63rd costs 9 (header
        // goes from 20 to 21) and every other byte costs 8.
        int deltaBitCount = (binaryLength == 0 || binaryLength == 31) ? 18 : (binaryLength == 62) ? 9 : 8;
        EncoderState appended = new EncoderState(
                newBits,
                mode,
                binaryLength + 1,
                cost + deltaBitCount);

        // A run that reaches 2078 bytes is closed at once, ending just after byte n, so the next
        // byte opens a new run with its own header.
        if (appended.binaryLength == 2078) {
            appended = appended.endBinaryShift(n + 1);
        }

        return appended;
    }

    EncoderState appendEci(int eci) {
        // ECI data follows a shift to mode 4 with value 0; shiftTo keeps the current mode, and so
        // does the state built below.
        EncoderState state = shiftTo(4, 0);
        BitNode newBits;
        int bitCount;
        // A negative code writes three zero bits; otherwise the digit count goes in 3 bits and
        // each digit as digit + 2 in 4 bits, so 26 writes 2, then 4 and 8, and counts 11 bits.
        if (eci < 0) {
            newBits = state.bits.add(0, 3);
            bitCount = 3;
        } else if (eci <= 999999) {
            byte[] eciDigits = Integer.toString(eci).getBytes(StandardCharsets.ISO_8859_1);
            newBits = state.bits.add(eciDigits.length, 3);
            for (byte digitChar : eciDigits) {
                int eciDigit = (digitChar - '0') + 2;
                newBits = newBits.add(eciDigit, 4);
            }
            bitCount = 3 + (4 * eciDigits.length);
        } else {
            throw new IllegalArgumentException("ECI code must be between 0 and 999999");
        }
        return new EncoderState(
                newBits,
                mode,
                0,
                this.bitCount + bitCount);
    }

    /**
     * Records the open run as one binary-shift node covering the binaryLength bytes before index n
     * (n = 10 with 3 open bytes covers bytes 7 to 9); the bit count stays the same because addByte
     * already charged every byte and header.
     */
    EncoderState endBinaryShift(int n) {
        if (binaryLength == 0) {
            return this;
        }
        BitNode newBits = bits.addBinaryShift(n - binaryLength, binaryLength);
        return new EncoderState(newBits, mode, 0, bitCount);
    }

    int getBinaryLength() {
        return binaryLength;
    }

    int getBitCount() {
        return bitCount;
    }

    int getMode() {
        return mode;
    }

    /**
     * This state wins when its bits, plus the cost of latching into the other's mode, plus the
     * header difference, do not exceed the other's bits. A shorter open run is charged the other's
     * extra header bits, while a longer run, when the other also has one, is charged 10. Ties
     * count as better.
     */
    boolean isBetterThan(EncoderState other) {
        int newModeBitCount = bitCount + (EncodingTables.LATCH_TABLE[mode][other.mode] >> 16);
        int headerCost = 0;
        if (binaryLength < other.binaryLength) {
            headerCost = other.headerBits - headerBits;

        } else if ((binaryLength > other.binaryLength) && (other.binaryLength > 0)) {
            headerCost = 10;
        }
        return newModeBitCount + headerCost <= other.bitCount;
    }

    EncoderState latchTo(int mode, int value) {
        int cost = bitCount;
        BitNode newBits = bits;

        if (mode != this.mode) {
            int latch = EncodingTables.LATCH_TABLE[this.mode][mode];
            newBits = newBits.add(latch & 0xffff, latch >> 16);
            cost += (latch >> 16);
        }
        // Values in mode 2 take 4 bits and values in every other mode take 5; the same width is
        // added to the cost.
        int latchModeBitOffset = mode == 2 ? 4 : 5;
        newBits = newBits.add(value, latchModeBitOffset);
        return new EncoderState(newBits, mode, 0, cost + latchModeBitOffset);
    }

    EncoderState shiftTo(int mode, int value) {
        BitNode newBits = bits;
        int cost = bitCount;
        // The shift code's width depends on the current mode (4 bits in mode 2, else 5), and the
        // shifted value always takes 5 bits; the mode stays unchanged, so only this one value is
        // shifted.
        int shiftBitOffset = (this.mode == 2) ? 4 : 5;
        int shift = EncodingTables.SHIFT_TABLE[this.mode][mode];
        newBits = newBits.add(shift, shiftBitOffset);
        newBits = newBits.add(value, 5);
        return new EncoderState(newBits, this.mode, 0, cost + shiftBitOffset + 5);
    }

    /**
     * Returns text represented by this encoder state
     */
    BitArray encodeBytes(byte[] text) {
        // close any open binary shift, then collect the chain of nodes
        List<BitNode> linked = new ArrayList<>();
        // Nodes point backwards, so walking getPrevious from the newest node collects them newest
        // first, and the loop below writes them oldest first; closing with text.length ends any
        // open run at the last byte.
        for (BitNode current = endBinaryShift(text.length).bits; current != null; current = current.getPrevious()) {
            linked.add(current);
        }

        BitArray buffer = new BitArray();
        for (int i = linked.size() - 1; i >= 0; i--) {
            linked.get(i).appendTo(buffer, text);
        }
        return buffer;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodingTables.MODE_NAMES[mode], bitCount, binaryLength);
    }
}

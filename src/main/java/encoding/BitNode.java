package encoding;

import com.google.zxing.common.BitArray;

/**
 * One step of an encoding, linked to the step before it: either some bits with their value, or a
 * binary shift that copies a run of the text's bytes. The chain starts at EMPTY.
 */
abstract class BitNode {
    static final BitNode EMPTY = new Bits(null, 0, 0);

    private final BitNode previous;

    private BitNode(BitNode previous) {
        this.previous = previous;
    }

    final BitNode getPrevious() {
        return previous;
    }

    final BitNode add(int value, int bitCount) {
        return new Bits(this, value, bitCount);
    }

    final BitNode addBinaryShift(int start, int byteCount) {
        return new BinaryShift(this, start, byteCount);
    }

    abstract void appendTo(BitArray buffer, byte[] text);

    private static final class Bits extends BitNode {
        private final int value;
        private final int bitCount;

        Bits(BitNode previous, int value, int bitCount) {
            super(previous);
            this.value = value;
            this.bitCount = bitCount;
        }

        @Override
        void appendTo(BitArray buffer, byte[] text) {
            buffer.appendBits(value, bitCount);
        }
    }

    /**
     * The binary-shift code (31) and the run's length come before its bytes: up to 31 bytes take
     * a 5-bit length; 32 to 62 bytes go as two runs; longer runs take a 5-bit zero and an 11-bit
     * length less 31.
     */
    private static final class BinaryShift extends BitNode {
        private final int start;
        private final int byteCount;

        BinaryShift(BitNode previous, int start, int byteCount) {
            super(previous);
            this.start = start;
            this.byteCount = byteCount;
        }

        @Override
        void appendTo(BitArray buffer, byte[] text) {
            for (int i = 0; i < byteCount; i++) {
                if (i == 0 || (i == 31 && byteCount <= 62)) {
                    buffer.appendBits(31, 5);
                    if (byteCount > 62) {
                        buffer.appendBits(byteCount - 31, 16);
                    } else if (i == 0) {
                        buffer.appendBits(Math.min(byteCount, 31), 5);
                    } else {
                        buffer.appendBits(byteCount - 31, 5);
                    }
                }
                buffer.appendBits(text[start + i], 8);
            }
        }
    }
}

/*
 * Checks the bit counts EncoderState gives for binary byte runs of several lengths and for a mode
 * latch. It also checks that getBitCount agrees with the size of the encoded output.
 */
package encoding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncoderStateTest {

    /**
     * The state reached from the initial state after adding count bytes in a row.
     */
    private static EncoderState bytes(int count) {
        EncoderState state = EncoderState.initial;
        for (int i = 0; i < count; i++) {
            state = state.addByte(i);
        }
        return state;
    }

    @Test
    public void aShortBinaryRunTakesAFiveBitLength() {
        byte[] text = new byte[3];

        // Three bytes cost 5 + 5 + 24 = 34 bits.
        assertEquals(5 + 5 + 3 * 8, bytes(3).encodeBytes(text).getSize());
        assertEquals(bytes(3).getBitCount(), bytes(3).encodeBytes(text).getSize());
    }

    @Test
    public void runsOf32To62BytesGoAsTwoRuns() {
        byte[] text = new byte[40];

        // Forty bytes split into two runs pay the 10-bit overhead twice: 20 + 320 = 340 bits.
        assertEquals(10 + 10 + 40 * 8, bytes(40).encodeBytes(text).getSize());
    }

    @Test
    public void longerRunsTakeAnElevenBitLength() {
        byte[] text = new byte[70];

        // Seventy bytes cost 5 + 16 + 560 = 581 bits.
        assertEquals(5 + 16 + 70 * 8, bytes(70).encodeBytes(text).getSize());
        assertEquals(bytes(70).getBitCount(), bytes(70).encodeBytes(text).getSize());
    }

    @Test
    public void latchingFromUpperToDigitCostsFiveBits() {
        EncoderState digits = EncoderState.initial.latchTo(2, 3);

        // The latched state counts 9 bits and reports mode 2.
        assertEquals(5 + 4, digits.getBitCount());
        assertEquals(2, digits.getMode());
    }
}

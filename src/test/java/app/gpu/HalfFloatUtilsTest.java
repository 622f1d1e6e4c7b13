/*
 * Checks that HalfFloatUtils converts float arrays to 16-bit half buffers and back within half
 * precision, how it rounds, overflows and treats infinity and NaN, and when isClose accepts two
 * values. The half and back helpers convert one value each way.
 */
package app.gpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ShortBuffer;

import org.junit.Test;

/** Half-float conversion and comparison. */
public class HalfFloatUtilsTest {

    private static short half(float value) {
        return HalfFloatUtils.toHalfBuffer(new float[]{value}).get(0);
    }

    private static float back(int half) {
        final float[] out = new float[1];
        HalfFloatUtils.fromHalfBuffer(ShortBuffer.wrap(new short[]{(short) half}), out);
        return out[0];
    }

    @Test
    public void roundTripKeepsHalfPrecision() {
        final float[] values = {0f, 1f, -2.5f, 0.333f, 1234.5f, 65504f, 6.1035e-5f, 1e-6f, -3e-7f};
        final float[] out = new float[values.length];
        HalfFloatUtils.fromHalfBuffer(HalfFloatUtils.toHalfBuffer(values), out);
        for (int i = 0; i < values.length; i++) {
            // Allows one part in 1024 of the value, with a floor of 6e-8 for tiny inputs, so 1e-6
            // may come back off by up to 6e-8 rather than 9.8e-10.
            assertEquals(values[i], out[i], Math.max(Math.abs(values[i]) / 1024, 6e-8f));
        }
        assertEquals(0x3C00, half(1f));
        assertEquals((short) 0xC100, half(-2.5f));
        assertEquals(5.9604645e-8f, back(0x0001), 0f);
    }

    @Test
    public void overflowSaturatesOnlyWhenRoundingOverflows() {
        // 65520 must stay at 0x7BFF, read back as 65504, while 65536 must become 0x7C00, infinity.
        assertEquals(0x7BFF, half(65520f));
        assertEquals((short) 0xFBFF, half(-65535f));
        assertEquals(65504f, back(0x7BFF), 0.1f);
        assertEquals(0x7C00, half(65536f));
        assertEquals(0x7C00, half(Float.POSITIVE_INFINITY));
        assertEquals(0x7E00, half(Float.NaN));
        assertEquals(Float.POSITIVE_INFINITY, back(0x7C00), 0f);
        assertEquals(Float.NEGATIVE_INFINITY, back(0xFC00), 0f);
        assertTrue(Float.isNaN(back(0x7E00)));
    }

    @Test
    public void isCloseIsRelativeOrAbsolute() {
        // Each case passes only if the difference is within the tolerance, either absolutely or
        // relative to the values: 100 against 101 passes at 0.01, 100 against 102 fails, and 0
        // against 0.07 passes at 0.075.
        assertTrue(HalfFloatUtils.isClose(0.01, 100f, 101f));
        assertTrue(HalfFloatUtils.isClose(0.075, 0f, 0.07f));
        assertFalse(HalfFloatUtils.isClose(0.075, 1f, 1.2f));
        assertFalse(HalfFloatUtils.isClose(0.01, 100f, 102f));
    }
}

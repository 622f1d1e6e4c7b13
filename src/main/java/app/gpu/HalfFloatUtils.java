/*
 * Converts between 32-bit floats and 16-bit IEEE half floats held in native-order direct buffers,
 * and moves such data to and from GL objects. It can build a half-float 2D array texture from
 * packed RGBA layers, or read a mapped shader storage buffer back as floats. toHalfBuffer and
 * fromHalfBuffer are the two directions of the conversion, and readBuffer uses the latter for
 * 2-byte elements. The remaining helpers pack or unpack small int arrays and compare floats with a
 * tolerance.
 */
package app.gpu;

import android.opengl.GLES31;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class HalfFloatUtils {

    public static ShortBuffer toHalfBuffer(float[] input) {
        // The returned buffer is rewound and holds one half for each input float.
        ShortBuffer out = ByteBuffer.allocateDirect(2 * input.length)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();

        for (int i = 0; i < input.length; i++) {
            int bits       = Float.floatToIntBits(input[i]);
            int sign       = (bits >>> 16) & 0x8000;
            int magnitude  = bits & 0x7FFFFFFF;
            // Adding 0x1000, half the weight of the 13 mantissa bits dropped later, rounds to
            // nearest; for example, 1.0f (0x3F800000) becomes 0x3F801000.
            int rounded    = magnitude + 0x1000;

            // If only the rounding carried the value out of half range, the result saturates to
            // 0x7BFF, the largest finite half; otherwise it becomes infinity 0x7C00, and at the
            // float infinity/NaN level the top mantissa bits are kept.
            if (rounded >= 0x47800000) {
                if (magnitude < 0x47800000) {
                    sign |= 0x7BFF;
                } else {
                    sign |= 0x7C00;
                    if (rounded >= 0x7F800000) {
                        sign |= (bits & 0x007FFFFF) >>> 13;
                    }
                }
            } else if (rounded >= 0x38800000) {
                // Normal range: rebias the exponent and drop 13 bits. For example, 0x3F801000 -
                // 0x38000000 = 0x07801000, and shifting right by 13 gives 0x3C00, which is half
                // 1.0.
                sign |= rounded - 0x38000000 >>> 13;
            } else if (rounded >= 0x33000000) {
                // Result is a subnormal half
                int shift = magnitude >>> 23;
                // Restores the implicit leading bit, adds a rounding bit at the position about to
                // be shifted out, then shifts by an amount that grows as the exponent shrinks.
                int val   = (bits & 0x7FFFFF) | 0x800000;
                val += (0x800000 >>> shift - 102);
                sign |= val >>> 126 - shift;
            }

            // Inputs too small for a subnormal fall through every branch and keep only the sign,
            // giving a signed zero.
            out.put((short) (sign & 0xFFFF));
        }

        out.rewind();
        return out;
    }

    public static void fromHalfBuffer(ShortBuffer sb, float[] output) {
        // Reads from the start whatever the buffer's position, consumes output.length halves, and
        // rewinds again on return.
        sb.rewind();
        for (int i = 0; i < output.length; i++) {
            int hv = sb.get() & 0xFFFF;
            int mant = hv & 0x3FF;
            int exp = hv & 0x7C00;
            int bits;

            // An all-ones exponent maps to float infinity or NaN and keeps the mantissa.
            if (exp == 0x7C00) {
                bits = (mant | 261120) << 13;
                bits |= ((hv & 0x8000) << 16);
            } else if (exp != 0) {
                // Rebiases the half exponent to a float exponent. For example, 0x3E00 (1.5)
                // becomes (0x200 | 0x1FC00) << 13 = 0x3FC00000, which is 1.5f.
                exp += 114688;
                if (mant == 0 && exp > 115712) {
                    bits = (exp << 13) | (mant | 1023);
                    bits |= ((hv & 0x8000) << 16);
                } else {
                    bits = (mant | exp) << 13;
                    bits |= ((hv & 0x8000) << 16);
                }
            } else {
                int normE = 115712;
                if (mant != 0) {
                    // Normalize a subnormal half
                    int shifted;
                    // Shifts until the implicit bit (1024) appears, lowering the exponent once per
                    // shift; a zero mantissa skips this and yields a signed zero.
                    do {
                        shifted = mant << 1;
                        normE -= 1024;
                        mant = shifted;
                    } while ((shifted & 1024) == 0);
                    mant &= 1023;
                    exp = normE;
                }
                bits = (mant | exp) << 13;
                bits |= ((hv & 0x8000) << 16);
            }
            output[i] = Float.intBitsToFloat(bits);
        }
        sb.rewind();
    }

    public static int createTexture3D(ShortBuffer data, int offset, int width, int height, int channels, int format) {
        int[] texId = new int[1];
        int layers  = 0;
        boolean isValid = false;

        // Creates channels / 4 RGBA layers; whichever accepted format is passed, the storage is
        // RGBA16F.
        if (format == GLES31.GL_R32F || format == GLES31.GL_RGBA32F || format == GLES31.GL_RGBA16F) {
            layers   = channels / 4;
            isValid  = true;
        }

        if (!isValid) {
            throw new RuntimeException(" Wrong setupFilterTextureVec4 input format !!!");
        }

        GLES31.glGenTextures(1, texId, 0);
        if (texId[0] == 0) {
            throw new RuntimeException("Can not create texture !!!");
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, texId[0]);
        GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, GLES31.GL_RGBA16F, width, height, layers);

        int chunkSize = width * height;
        for (int z = 0; z < layers; z++) {
            // Positions count shorts: layer z starts 4 * width * height * z past offset, so data
            // must hold offset + channels * width * height values.
            data.position(4 * chunkSize * z + offset);
            GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0, 0, 0, z, width, height, 1,
                    GLES31.GL_RGBA, GLES31.GL_HALF_FLOAT, data);
        }
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
        data.rewind();
        return texId[0];
    }

    public static float[] readBuffer(int bufferId, int sizeInBytes, int elementSize) {
        // elementSize 4 reads floats directly and 2 converts halves; any other size returns an
        // array of zeros.
        int count = sizeInBytes / elementSize;
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, bufferId);
        Buffer mapped = GLES31.glMapBufferRange(GLES31.GL_SHADER_STORAGE_BUFFER, 0, sizeInBytes, GLES31.GL_MAP_READ_BIT);
        if (mapped == null) {
            throw new RuntimeException("Error READ Buffer ID = " + bufferId);
        }
        float[] result = new float[count];
        ByteBuffer bb = ((ByteBuffer) mapped).order(ByteOrder.nativeOrder());
        bb.rewind();

        if (elementSize == 4) {
            FloatBuffer fb = bb.asFloatBuffer();
            fb.get(result);
            fb.rewind();
        } else if (elementSize == 2) {
            fromHalfBuffer(bb.asShortBuffer(), result);
        }
        GLES31.glUnmapBuffer(GLES31.GL_SHADER_STORAGE_BUFFER);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);
        return result;
    }

    public static int getFirst(int[] arr) {
        return arr[0];
    }

    public static int getSecond(int[] arr) {
        return arr[1];
    }

    public static int[] makeIntPair(int a, int b) {
        return new int[]{a, b};
    }

    public static int[] makeIntQuad(int a, int b, int c, int d) {
        return new int[]{a, b, c, d};
    }

    /**
     * True when the values are within epsilon absolutely, or within epsilon relative to |a + b| /
     * 2. For example, with epsilon 0.01, 100 and 100.5 pass because 0.5 <= 200.5 * 0.01 / 2 =
     * 1.0025.
     */
    public static boolean isClose(double epsilon, float a, float b) {
        float diff = Math.abs(a - b);
        boolean relative = diff <= (Math.abs(a + b) * epsilon / 2.0f);
        boolean absolute = diff <= epsilon;
        return relative || absolute;
    }
}

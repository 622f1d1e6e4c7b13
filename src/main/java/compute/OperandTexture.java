/*
 * Wraps a GL 2D array texture as a tensor, with one layer per channel, in formats GL_R32F,
 * GL_RGBA16F or GL_RGBA32F. The constructor allocates immutable storage with one mip level and,
 * when data is given, uploads it layer by layer. bind attaches all layers as an image unit. read
 * and write pass this tensor to compute3.OperandIo. The create and createHalf factories make
 * storage without data.
 */
package compute;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OperandTexture implements Tensor {

    /**
     * The sized GL format. It chooses the upload pixel format and is also the format passed when
     * binding the image.
     */
    public final int internalFormat;
    public final int width;
    public final int height;
    public final int channels;
    /**
     * Computed as width*height*channels*4, for example 5*4*3*4 = 240.
     */
    public final int sizeBytes;
    public final int textureId;

    public static OperandTexture create(final int[] dims) {
        return new OperandTexture(dims, null, GLES31.GL_R32F);
    }

    public static OperandTexture createHalf(final int[] dims) {
        return new OperandTexture(dims, null, GLES31.GL_RGBA16F);
    }


    @Override
    public int getInternalFormat() {
        return internalFormat;
    }

    public OperandTexture(final int[] dims, final float[] floatData, final int internalFormat) {
        this.internalFormat = internalFormat;
        // The upload format is GL_RED for R32F and GL_RGBA for every other format.
        final int format = this.internalFormat == GLES31.GL_R32F ? GLES31.GL_RED : GLES31.GL_RGBA;
        if (dims.length != 4) {
            throw new RuntimeException("Wrong OperandBuffer size !");
        }
        width = dims[3];
        height = dims[2];
        channels = dims[1];
        sizeBytes = width * height * channels * 4;

        final int[] texture_array = new int[1];
        GLES31.glGenTextures(1, texture_array, 0);
        // glGenTextures leaves 0 when it could not make a name.
        if (texture_array[0] == 0) {
            throw new RuntimeException("Can not create texture !!!");
        }
        if (floatData == null) {
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, texture_array[0]);
            // The storage is immutable, with one level and channels layers, so its size cannot
            // change later.
            GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, this.internalFormat, width, height, channels);

            for (int p =0; p < channels ; p++) {
                // Each layer gets one glTexSubImage3D call, with 0 as its pixel offset.
                GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0, 0, 0, p, width, height, 1, format, GLES31.GL_FLOAT, 0);
            }

            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY,0);
        }
        if (floatData != null) {
            // The staging size per texel is 16 bytes for RGBA32F and 4 bytes otherwise.
            final int n = (this.internalFormat == GLES31.GL_RGBA32F) ? 4 * 4 : 4;
            final ByteBuffer data_byteBuffer = ByteBuffer.allocateDirect(n * width * height).order(ByteOrder.nativeOrder());
            final FloatBuffer floatBuffer = data_byteBuffer.asFloatBuffer();
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, texture_array[0]);
            GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1, this.internalFormat, width, height, channels);
            // RGBA32F layers hold four channels each
            final int coef =  (this.internalFormat == GLES31.GL_RGBA32F) ? 4:1;
            // For RGBA32F, layer p takes floats from 4*p*w*h. For example, with w=h=2 and p=1 it
            // starts at 16 and copies 16 floats. For other formats coef is 1.
            for (int p = 0; p < channels/coef ; p++) {
                floatBuffer.rewind();
                floatBuffer.put(floatData, coef * p * width * height, coef * width * height);
                floatBuffer.rewind();
                GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0, 0, 0, p, width, height, 1, format, GLES31.GL_FLOAT, floatBuffer);
            }
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);
        }
        this.textureId = texture_array[0];
    }

    @Override
    public void bind(final int index, final int access) {
        // With layered set to true, every layer is bound and shaders address the channel as the z
        // coordinate. Level 0 is the only level.
        GLES31.glBindImageTexture(index, textureId, 0, true, 0, access, internalFormat);
    }

    @Override
    public void write(final float[] floatData) {
        compute3.OperandIo.setFloatsToTexture(this,floatData);
    }


    @Override
    public float[] read() {
        return compute3.OperandIo.getFloatsFromTexture(this);

    }

    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getId() {
        return textureId;
    }

    @Override
    public int getSizeBytes() {
        return sizeBytes;
    }

    @Override
    public void release() {
        // Views built on this texture share the id and must not be used after deletion.
        GLES31.glDeleteTextures(1, new int[]{this.textureId}, 0);
    }


    @Override
    public String toString() {
        return "OperandTexture{" +
                " c = " + channels + " h = " + height +
                " w = " + width + " mType = " + (internalFormat == GLES31.GL_R32F ? "GLES31.GL_R32F" : (internalFormat == GLES31.GL_RGBA32F ? "GLES31.GL_RGBA32F" : ( internalFormat == GLES31.GL_RGBA16F ? "GLES31.GL_RGBA16F":"UNKNOWN" ) )) +
                '}';
    }

}

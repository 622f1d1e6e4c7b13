/*
 * Builds a GPU convolution layer. The constructor copies weights, bias and alpha out of one shared
 * half-float weight buffer, at offsets and sizes named by operation constants. defineUniforms
 * turns the operation's geometry into shader constants, and beforeDispatch binds the three objects
 * to slots 3, 4 and 7. In texture modes the weights are repacked into a single-layer RGBA16F array
 * texture: each output channel owns a band of kernel rows, and each group of four input channels
 * owns a strip of kernel columns. The GL names are kept until release deletes them.
 */
package operations;

import android.opengl.GLES31;

import compute.ShaderConstant;

import gpu.GlHelper;

import app.gpu.ComputeLayer;
import app.gpu.HalfFloatUtils;
import app.gpu.Operation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;

/**
 * Keeps weights, bias and alpha as storage buffers when mode is 0, and as texture names
 * otherwise. release and beforeDispatch branch the same way.
 */
public class Conv2DOperation extends ComputeLayer {

    /**
     * GL name of a storage buffer or a texture, depending on mode. In texture modes alpha is 0
     * when ALPHA_SIZE is not positive.
     */
    public final int weights;
    public final int bias;
    public final int alpha;

    public Conv2DOperation(final int mode,
                           final int variant,
                           final Operation operation,
                           final ShortBuffer networkWeights) {

        super(mode, variant, operation, 2);


        int weightsOffset = operation.getConstant("WEIGHT_OFFSET");
        int weightsSize = operation.getConstant("WEIGHT_SIZE");
        int biasOffset = operation.getConstant("BIAS_OFFSET");
        int biasSize = operation.getConstant("BIAS_SIZE");
        int alphaOffset = operation.getConstant("ALPHA_OFFSET");
        int alphaSize = operation.getConstant("ALPHA_SIZE");

        if (mode == 0) {
            weights = GlHelper.uploadStorageBuffer(networkWeights, weightsOffset, weightsSize);
            bias = GlHelper.uploadStorageBuffer(networkWeights, biasOffset, biasSize);
            alpha = GlHelper.uploadStorageBuffer(networkWeights, alphaOffset, alphaSize);
        } else {
            int widthZ = operation.kernel[1];
            int heightZ = operation.kernel[0];

            // Input channels are counted in groups of four, one RGBA texel each. Integer division
            // drops any remainder, e.g. 8 channels give 2 slices.
            final int inputSlices = operation.inputChannels() / 4;
            final int outputChannels = operation.outputs.get(0).getChannels();

            final int inputFormat = operation.inputFormat();
            // Only these input formats are accepted. The texture is always RGBA16F, matching the
            // RGBA half-float upload below and the image binding in beforeDispatch.
            switch (inputFormat) {
                case GLES31.GL_R32F:
                case GLES31.GL_RGBA32F:
                case GLES31.GL_RGBA16F:
                    break;
                default:
                    throw new RuntimeException(" Wrong setupFilterTextureVec4 input format !!!");
            }

            int[] textures = new int[1];
            GLES31.glGenTextures(1, textures, 0);
            // A zero name means no texture was created, so the constructor stops here.
            if (textures[0] == 0) {
                throw new RuntimeException("Can not create texture !!!");
            }

            // texture size in RGBA texels, four half floats each
            int textureWidth = inputSlices * widthZ;
            // Example: a 3 × 3 kernel with 8 input and 16 output channels gives 2 slices, a 6 × 48
            // texture and an array of 1152 shorts.
            int textureHeight = outputChannels * heightZ;

            // Offsets count 16-bit values, not bytes, because position indexes the ShortBuffer.
            // The loop then reads sequentially from here.
            networkWeights.position(weightsOffset);

            short[] array = new short[textureWidth * 4 * textureHeight];

            // Reads four values per texel in source order: output, slice, kernel row, kernel
            // column. With the sizes above, nO = 1, dY = 2, nI = 1, dX = 0 writes at ((1·3 + 2)·6
            // + 3)·4 = 132. Exactly outputChannels · inputSlices · kernel area · 4 values are
            // consumed, filling every array element once.
            for (int nO = 0; nO < outputChannels; nO++) {
                for (int nI = 0; nI < inputSlices; nI++) {
                    for (int dY = 0; dY < heightZ; dY++) {
                        for (int dX = 0; dX < widthZ; dX++) {
                            int i = ((nO * heightZ + dY) * textureWidth + (nI * widthZ + dX)) * 4;
                            array[i] = networkWeights.get();
                            array[i + 1] = networkWeights.get();
                            array[i + 2] = networkWeights.get();
                            array[i + 3] = networkWeights.get();
                        }
                    }

                }
            }

            // Two bytes per half float and four half floats per texel. Native order is used
            // because GL reads client memory in the machine's byte order.
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(textureWidth * 2 * 4 * textureHeight).order(ByteOrder.nativeOrder());
            ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

            shortBuffer.put(array);
            shortBuffer.rewind();

            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, textures[0]);

            // Immutable storage with one level and one layer; glTexSubImage3D below then fills its
            // whole extent.
            GLES31.glTexStorage3D(GLES31.GL_TEXTURE_2D_ARRAY, 1,
                    GLES31.GL_RGBA16F, textureWidth,
                    textureHeight, 1);

            GLES31.glTexSubImage3D(GLES31.GL_TEXTURE_2D_ARRAY, 0,
                    0, 0, 0,
                    textureWidth, textureHeight, 1,
                    GLES31.GL_RGBA, GLES31.GL_HALF_FLOAT, shortBuffer
            );
            // Unbinds so later texture calls on this target cannot change this texture.
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D_ARRAY, 0);

            // The reads moved the shared buffer's position; it is reset to 0 before the helper
            // calls below and for any later user.
            networkWeights.rewind();


            GlHelper.checkGlError(" setupFilterTextureVec4 ");

            weights = textures[0];

            bias = HalfFloatUtils.createTexture3D(
                    networkWeights,
                    biasOffset,
                    1,
                    1,
                    operation.getOutput().getChannels(),
                    operation.inputFormat()
            );


            // With no alpha values the name is 0, which beforeDispatch still binds.
            alpha = (alphaSize > 0) ? HalfFloatUtils.createTexture3D(
                    networkWeights,
                    alphaOffset,
                    1,
                    1,
                    operation.getOutput().getChannels(),
                    operation.inputFormat()
            ) : 0;
        }


        GlHelper.checkGlError("LOAD CONVOLUTION");
    }

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        // Throughout, x-named constants take the height accessors and index 1 of kernel and
        // stride; y-named ones take index 0. The other operations follow the same mapping.
        constants.add(ShaderConstant.ofInt("inputWidth", operation.inputHeight()));
        constants.add(ShaderConstant.ofInt("inputHeight", operation.inputWidth()));

        constants.add(ShaderConstant.ofInt("outputWidth", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("outputHeight", operation.outputWidth()));

        constants.add(ShaderConstant.ofInt("kernelSize_x", operation.kernel[1]));
        constants.add(ShaderConstant.ofInt("kernelSize_y", operation.kernel[0]));

        constants.add(ShaderConstant.ofInt("stride_x", operation.stride[1]));
        constants.add(ShaderConstant.ofInt("stride_y", operation.stride[0]));

        constants.add(ShaderConstant.ofInt("padSizeX_start", operation.padding[2]));
        constants.add(ShaderConstant.ofInt("padSizeX_end", operation.padRight()));
        constants.add(ShaderConstant.ofInt("padSizeY_start", operation.padding[0]));
        constants.add(ShaderConstant.ofInt("padSizeY_end", operation.padBottom()));

        // Channel and filter counts are in groups of four, matching the slice packing in the
        // constructor.
        constants.add(ShaderConstant.ofInt("channelsCount", operation.inputChannels() / 4));
        constants.add(ShaderConstant.ofInt("filtersCount", operation.outputs.get(0).getChannels() / 4));

        // paddedWidth pairs the first input's width with padRight, and paddedHeight pairs its
        // height with padBottom. Start padding is not added to either.
        constants.add(ShaderConstant.ofInt("paddedWidth",
                operation.inputs.get(0).getWidth() + operation.padRight()));
        constants.add(ShaderConstant.ofInt("paddedHeight",
                operation.inputs.get(0).getHeight() + operation.padBottom()));

        constants.add(ShaderConstant.ofInt("kernelPlane", operation.kernelArea()));
        constants.add(ShaderConstant.ofInt("inputPlane", operation.inputArea()));
        constants.add(ShaderConstant.ofInt("outputPlane", operation.outputArea()));
        // Evaluated left to right, so kernel area times channel count is divided by 4. A 3 × 3
        // kernel with 8 channels gives 18.
        constants.add(ShaderConstant.ofInt("filterSize", operation.kernelArea() * operation.inputChannels() / 4));

    }

    @Override
    public String shaderName() {
        return "shaders/operations/conv2D.glsl";
    }

    @Override
    public void beforeDispatch(float[] matrix, int[] input, int[] output) {

        // Mode 0 binds storage buffers. Other modes bind the same numbers as layered image units,
        // level 0, layer 0, read-only as RGBA16F.
        if (mode == 0) {
            GLES31.glBindBufferBase(GLES31.GL_SHADER_STORAGE_BUFFER, 3, weights);
            GLES31.glBindBufferBase(GLES31.GL_SHADER_STORAGE_BUFFER, 4, bias);
            GLES31.glBindBufferBase(GLES31.GL_SHADER_STORAGE_BUFFER, 7, alpha);
        } else {
            GLES31.glBindImageTexture(3, weights, 0, true, 0, GLES31.GL_READ_ONLY, GLES31.GL_RGBA16F);
            GLES31.glBindImageTexture(4, bias, 0, true, 0, GLES31.GL_READ_ONLY, GLES31.GL_RGBA16F);
            GLES31.glBindImageTexture(7, alpha, 0, true, 0, GLES31.GL_READ_ONLY, GLES31.GL_RGBA16F);
        }
    }

    @Override
    public void release() {
        // The base class is released first; then weights, bias and alpha (0 when there is none,
        // which GL ignores).
        super.release();

        if (mode == 0) {
            // Buffers and textures need different delete calls, hence the same mode test as the
            // constructor.
            GLES31.glDeleteBuffers(3, new int[]{weights, bias, alpha}, 0);
        } else {
            GLES31.glDeleteTextures(3, new int[]{weights, bias, alpha}, 0);
        }

    }

}

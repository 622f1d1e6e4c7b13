/*
 * Moves tensor data between a GL image texture and the CPU through a temporary shader storage
 * buffer, using a compute shader built on each call from a template. Both methods fill in the
 * image format, the buffer element type, precision and layout, and an offset in texel units. They
 * then compile the shader, dispatch it over the tensor's width, height and channel groups, wait
 * with a barrier and glFinish, and delete the buffer and program before returning. The read path
 * binds the image at unit 0 and the buffer at binding 1, while the write path uses buffer binding
 * 0 and image unit 1. Both need a current GLES 3.1 context.
 */
package compute3;

import android.opengl.GLES31;

import app.gpu.HalfFloatUtils;

import com.fenriro.utils.ComputeUtils;

import compute.ComputeSize;
import compute.Tensor;

import gpu.GlHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OperandIo {
    
    // Copies the texture contents into a shader storage buffer and reads it back as floats.
    public static float[] getFloatsFromTexture(Tensor operand) {
        // RGBA16F and RGBA32F hold four channels per texel, so channel counts and offsets are
        // divided by 4. For example, 16 channels at offset 8 give 4 channel groups and an offset
        // of 2.
        final boolean isRGBA = operand.getInternalFormat() == GLES31.GL_RGBA32F ||
                operand.getInternalFormat() == GLES31.GL_RGBA16F;
        final ComputeSize sizes = ComputeUtils.detectComputeSizes(operand.getWidth(), operand.getHeight(),
                operand.getChannels() / (isRGBA ? 4 : 1));
        
        // Any format other than GL_R32F or GL_RGBA16F is named rgba32f in the shader.
        final String formatTex = operand.getInternalFormat() == GLES31.GL_R32F ? "r32f" :
                operand.getInternalFormat() == GLES31.GL_RGBA16F ? "rgba16f" : "rgba32f";
        final String formatBuff = isRGBA ? "vec4" : "float";
        
        String texture2Buffer = ComputeUtils.readShader("shaders/utils/test_texture_2_buffer.glsl");
        texture2Buffer = texture2Buffer.replace("format_texture", formatTex).replace("format_buffer", formatBuff);
        // With vec4 elements, every ".r" is removed from the template, so component selections
        // written for the single-channel case are dropped.
        if (isRGBA) {
            texture2Buffer = texture2Buffer.replace(".r", "");
        }
        texture2Buffer = ComputeUtils.setupPrecisionAndLayout(texture2Buffer, sizes);
        texture2Buffer = texture2Buffer.replace("IN_OFFSET", Integer.toString(operand.getOffset() / (isRGBA ? 4 : 1)));
        
        final int program = GlHelper.createComputeProgram(texture2Buffer);
        final int paramsC = GLES31.glGetUniformLocation(program, "paramsC");
        final int[] oXY = new int[]{operand.getWidth(), operand.getHeight(), 0, 0};
        final int[] out = new int[1];
        GLES31.glGenBuffers(1, out, 0);
        // The buffer is only allocated here, with null data and the tensor's byte size, and then
        // unbound. The shader reaches it through binding 1 below.
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, out[0]);
        GLES31.glBufferData(GLES31.GL_SHADER_STORAGE_BUFFER, operand.getSizeBytes(), null, GLES31.GL_DYNAMIC_COPY);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);
        
        GLES31.glUseProgram(program);
        // Layered binding of level 0 gives the shader every layer of the texture, in the texture's
        // own internal format.
        GLES31.glBindImageTexture(0, operand.getId(), 0, true, 0, GLES31.GL_READ_ONLY, operand.getInternalFormat());
        GLES31.glBindBufferBase(GLES31.GL_SHADER_STORAGE_BUFFER, 1, out[0]);
        GLES31.glUniform4iv(paramsC, 1, oXY, 0);
        GLES31.glDispatchCompute(sizes.mDispatchSizeX, sizes.mDispatchSizeY, sizes.mDispatchSizeZ);
        // The barrier and glFinish make the shader's buffer writes complete before readBuffer
        // copies them to the CPU. Without them the read could see stale data.
        GLES31.glMemoryBarrier(GLES31.GL_ALL_BARRIER_BITS);
        GlHelper.checkGlError(" getFloatsFromTexture.glDispatchCompute() ");
        GLES31.glFinish();
        
        // Reads getSizeBytes() bytes back while the buffer still exists, so this must stay ahead
        // of glDeleteBuffers.
        final float data[] = HalfFloatUtils.readBuffer(out[0], operand.getSizeBytes(), 4);
        GLES31.glUseProgram(0);
        GLES31.glDeleteBuffers(1, out, 0);
        GLES31.glDeleteProgram(program);
        return data;
    }
    
    // Uploads the floats into a shader storage buffer and writes them into the texture.
    public static void setFloatsToTexture(Tensor operand, float[] data) {
        final boolean isRGBA = operand.getInternalFormat() == GLES31.GL_RGBA32F ||
                operand.getInternalFormat() == GLES31.GL_RGBA16F;
        final ComputeSize sizes = ComputeUtils.detectComputeSizes(operand.getWidth(), operand.getHeight(),
                operand.getChannels() / (isRGBA ? 4 : 1));
        
        final String formatTex = operand.getInternalFormat() == GLES31.GL_R32F ? "r32f" :
                operand.getInternalFormat() == GLES31.GL_RGBA16F ? "rgba16f" : "rgba32f";
        final String formatBuff = isRGBA ? "vec4" : "float";
        
        String buffer2Texture = ComputeUtils.readShader("shaders/utils/test_buffer_2_texture.glsl");
        buffer2Texture = buffer2Texture.replace("format_texture", formatTex).replace("format_buffer", formatBuff);
        buffer2Texture = ComputeUtils.setupPrecisionAndLayout(buffer2Texture, sizes);
        // OUT_OFFSET uses the same texel-unit offset as IN_OFFSET on the read path.
        buffer2Texture = buffer2Texture.replace("OUT_OFFSET", Integer.toString(operand.getOffset() / (isRGBA ? 4 : 1)));
        
        final int program = GlHelper.createComputeProgram(buffer2Texture);
        final int paramsC = GLES31.glGetUniformLocation(program, "paramsC");
        final int[] oXY = new int[]{operand.getWidth(), operand.getHeight(), 0, 0};
        
        // GL uploads need a direct, native-order buffer with four bytes per float. The rewind
        // resets the position to 0 so glBufferData copies from the start.
        final FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).rewind();
        
        final int[] input = new int[1];
        GLES31.glGenBuffers(1, input, 0);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, input[0]);
        // The upload size comes from data.length, not from operand.getSizeBytes().
        GLES31.glBufferData(GLES31.GL_SHADER_STORAGE_BUFFER, data.length * 4, buffer, GLES31.GL_STATIC_READ);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);
        
        GLES31.glUseProgram(program);
        GLES31.glBindBufferBase(GLES31.GL_SHADER_STORAGE_BUFFER, 0, input[0]);
        GLES31.glBindImageTexture(1, operand.getId(), 0, true, 0, GLES31.GL_WRITE_ONLY, operand.getInternalFormat());
        GLES31.glUniform4iv(paramsC, 1, oXY, 0);
        GLES31.glDispatchCompute(sizes.mDispatchSizeX, sizes.mDispatchSizeY, sizes.mDispatchSizeZ);
        // Waiting here makes the texture writes finish before the input buffer and program are
        // deleted and before later GL work reads the texture.
        GLES31.glMemoryBarrier(GLES31.GL_ALL_BARRIER_BITS);
        GlHelper.checkGlError(" setFloatsToTexture.glDispatchCompute() ");
        GLES31.glFinish();
        GLES31.glUseProgram(0);
        GLES31.glDeleteBuffers(1, input, 0);
        GLES31.glDeleteProgram(program);
    }
    
}

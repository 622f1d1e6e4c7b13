package gpu;

import android.opengl.GLES11Ext;
import android.opengl.GLES31;

import java.nio.ShortBuffer;

/**
 * GL calls shared by the layers. All of them need a current GL context.
 */
public final class GlHelper {

    private GlHelper() {
    }

    /**
     * Throws, naming the operation, when GL reports an error.
     */
    public static void checkGlError(String op) {
        final int error = GLES31.glGetError();
        if (error != GLES31.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Compiles the source as a compute shader and links it into a program; throws with the log on
     * failure.
     */
    public static int createComputeProgram(String source) {
        final int shader = GLES31.glCreateShader(GLES31.GL_COMPUTE_SHADER);
        GLES31.glShaderSource(shader, source);
        GLES31.glCompileShader(shader);
        final int[] status = new int[1];
        GLES31.glGetShaderiv(shader, GLES31.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            final String log = GLES31.glGetShaderInfoLog(shader);
            GLES31.glDeleteShader(shader);
            throw new RuntimeException("Could not compile compute shader: " + log);
        }
        final int program = GLES31.glCreateProgram();
        GLES31.glAttachShader(program, shader);
        GLES31.glLinkProgram(program);
        GLES31.glDeleteShader(shader);
        GLES31.glGetProgramiv(program, GLES31.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            final String log = GLES31.glGetProgramInfoLog(program);
            GLES31.glDeleteProgram(program);
            throw new RuntimeException("Could not link compute program: " + log);
        }
        return program;
    }

    /**
     * Binds the texture to the unit and points the sampler uniform at it; external selects a
     * camera (OES) texture.
     */
    public static void bindTextureUnit(int unit, int location, int texture, boolean external) {
        GLES31.glActiveTexture(GLES31.GL_TEXTURE0 + unit);
        GLES31.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES31.GL_TEXTURE_2D, texture);
        GLES31.glUniform1i(location, unit);
    }

    /**
     * Uploads count halves of the weights, from offset on, into a new storage buffer.
     */
    public static int uploadStorageBuffer(ShortBuffer weights, int offset, int count) {
        final int[] id = new int[1];
        GLES31.glGenBuffers(1, id, 0);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, id[0]);
        weights.position(offset);
        GLES31.glBufferData(GLES31.GL_SHADER_STORAGE_BUFFER, count * 2, weights, GLES31.GL_STATIC_DRAW);
        weights.rewind();
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);
        return id[0];
    }
}

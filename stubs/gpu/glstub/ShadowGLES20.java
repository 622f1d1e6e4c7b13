// Stand-in for the GPU (there is no GPU here): a Robolectric shadow of android.opengl.GLES20 for the
// calls the engine makes. Object names count up from 1, buffers keep their bytes, shaders and
// programs always compile and link, the limits are those of a mobile GPU, the vendor string is set
// by setVendor, and nothing is drawn or computed. It also holds the buffer state ShadowGLES30 uses.
package glstub;

import android.opengl.GLES20;
import android.opengl.GLES31;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;

@Implements(GLES20.class)
public class ShadowGLES20 {

    /** Not an ARM vendor, so the engine makes texture tensors unless a test sets another one. */
    public static final String DEFAULT_VENDOR = "Qualcomm";

    private static String vendor = DEFAULT_VENDOR;
    private static int nextBuffer = 1;
    private static int nextTexture = 1;
    // Shaders and programs share one name space, as in GL.
    private static int nextShaderOrProgram = 1;
    /** Buffer name to its bytes, set by glBufferData. */
    static final Map<Integer, ByteBuffer> buffers = new HashMap<>();
    /** Target to the buffer name bound to it. */
    static final Map<Integer, Integer> bound = new HashMap<>();
    /** Program name to its uniform locations by name. */
    private static final Map<Integer, Map<String, Integer>> uniforms = new HashMap<>();

    /** The string glGetString(GL_VENDOR) returns; a vendor containing "ARM" gives buffer tensors. */
    public static void setVendor(String name) {
        vendor = name;
    }

    @Resetter
    public static void reset() {
        vendor = DEFAULT_VENDOR;
        nextBuffer = 1;
        nextTexture = 1;
        nextShaderOrProgram = 1;
        buffers.clear();
        bound.clear();
        uniforms.clear();
    }

    /** The stored bytes of the buffer bound to target. */
    static ByteBuffer boundBuffer(int target) {
        final ByteBuffer bytes = buffers.get(bound.getOrDefault(target, 0));
        if (bytes == null) {
            throw new IllegalStateException("no buffer with data bound to target " + target);
        }
        return bytes;
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VENDOR ? vendor : null;
    }

    @Implementation
    protected static int glGetError() {
        return GLES20.GL_NO_ERROR;
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        switch (pname) {
            case GLES31.GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS: params[offset] = 256; break;
            case GLES31.GL_MAX_TEXTURE_SIZE: params[offset] = 8192; break;
            case GLES31.GL_MAX_SHADER_STORAGE_BLOCK_SIZE: params[offset] = 1 << 27; break;
            case GLES31.GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS: params[offset] = 8; break;
            case GLES31.GL_SHADER_STORAGE_BUFFER_OFFSET_ALIGNMENT: params[offset] = 16; break;
            default: throw new IllegalArgumentException("the stand-in has no value for " + pname);
        }
    }

    @Implementation
    protected static void glFinish() {
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            names[offset + i] = nextBuffer++;
        }
    }

    @Implementation
    protected static void glBindBuffer(int target, int buffer) {
        bound.put(target, buffer);
    }

    /** Keeps size bytes: a copy of data from its position on, or zeros when data is null. */
    @Implementation
    protected static void glBufferData(int target, int size, Buffer data, int usage) {
        final int name = bound.getOrDefault(target, 0);
        if (name == 0) {
            throw new IllegalStateException("no buffer bound to target " + target);
        }
        final ByteBuffer bytes = ByteBuffer.allocateDirect(size);
        if (data instanceof ByteBuffer) {
            bytes.put(first(((ByteBuffer) data).duplicate(), size));
        } else if (data instanceof ShortBuffer) {
            final ShortBuffer from = ((ShortBuffer) data).duplicate();
            bytes.order(from.order()).asShortBuffer().put(first(from, size / 2));
        } else if (data instanceof FloatBuffer) {
            final FloatBuffer from = ((FloatBuffer) data).duplicate();
            bytes.order(from.order()).asFloatBuffer().put(first(from, size / 4));
        } else if (data != null) {
            throw new IllegalArgumentException("the stand-in copies byte, short and float buffers only");
        }
        bytes.clear();
        buffers.put(name, bytes);
    }

    private static <B extends Buffer> B first(B from, int count) {
        from.limit(from.position() + Math.min(from.remaining(), count));
        return from;
    }

    @Implementation
    protected static void glDeleteBuffers(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            final int name = names[offset + i];
            buffers.remove(name);
            bound.values().removeIf(b -> b == name);
        }
    }

    @Implementation
    protected static void glGenTextures(int n, int[] names, int offset) {
        for (int i = 0; i < n; i++) {
            names[offset + i] = nextTexture++;
        }
    }

    @Implementation
    protected static void glActiveTexture(int texture) {
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] names, int offset) {
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return nextShaderOrProgram++;
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
    }

    @Implementation
    protected static void glCompileShader(int shader) {
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_COMPILE_STATUS ? 1 : 0;
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static void glDeleteShader(int shader) {
    }

    @Implementation
    protected static int glCreateProgram() {
        return nextShaderOrProgram++;
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
    }

    @Implementation
    protected static void glLinkProgram(int program) {
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
        params[offset] = pname == GLES20.GL_LINK_STATUS ? 1 : 0;
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }

    @Implementation
    protected static void glDeleteProgram(int program) {
        uniforms.remove(program);
    }

    @Implementation
    protected static void glUseProgram(int program) {
    }

    /** Each new name in a program gets the next location, from 0. */
    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        final Map<String, Integer> locations = uniforms.computeIfAbsent(program, p -> new HashMap<>());
        return locations.computeIfAbsent(name, n -> locations.size());
    }

    @Implementation
    protected static void glUniform1i(int location, int x) {
    }

    @Implementation
    protected static void glUniform4iv(int location, int count, int[] v, int offset) {
    }

    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
    }
}

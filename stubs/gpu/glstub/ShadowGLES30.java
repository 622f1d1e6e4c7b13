// Stand-in for the GPU (there is no GPU here): a Robolectric shadow of android.opengl.GLES30 for the
// calls the engine makes. Mapped buffer ranges are views of the bytes ShadowGLES20 keeps, the
// limits are those of a mobile GPU, and textures hold nothing.
package glstub;

import android.opengl.GLES30;
import android.opengl.GLES31;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@Implements(GLES30.class)
public class ShadowGLES30 {

    private static final int MAX_WORK_GROUP_COUNT = 65535;
    private static final int[] MAX_WORK_GROUP_SIZE = {256, 256, 64};

    @Implementation
    protected static void glGetIntegeri_v(int target, int index, int[] data, int offset) {
        if (target == GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT) {
            data[offset] = MAX_WORK_GROUP_COUNT;
        } else if (target == GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE) {
            data[offset] = MAX_WORK_GROUP_SIZE[index];
        } else {
            throw new IllegalArgumentException("the stand-in has no value for " + target);
        }
    }

    /** Binds buffer to target as well as to the indexed binding point, as GL does. */
    @Implementation
    protected static void glBindBufferBase(int target, int index, int buffer) {
        ShadowGLES20.bound.put(target, buffer);
    }

    @Implementation
    protected static void glBindBufferRange(int target, int index, int buffer, int offset, int size) {
        ShadowGLES20.bound.put(target, buffer);
    }

    /** A view of bytes [offset, offset + length) of the bound buffer: writes into it are kept. */
    @Implementation
    protected static Buffer glMapBufferRange(int target, int offset, int length, int access) {
        final ByteBuffer bytes = ShadowGLES20.boundBuffer(target).duplicate();
        bytes.limit(offset + length).position(offset);
        return bytes.slice();
    }

    @Implementation
    protected static boolean glUnmapBuffer(int target) {
        return true;
    }

    @Implementation
    protected static void glTexStorage3D(int target, int levels, int internalformat, int width, int height, int depth) {
    }

    @Implementation
    protected static void glTexSubImage3D(int target, int level, int xoffset, int yoffset, int zoffset,
                                          int width, int height, int depth, int format, int type, Buffer pixels) {
    }

    @Implementation
    protected static void glTexSubImage3D(int target, int level, int xoffset, int yoffset, int zoffset,
                                          int width, int height, int depth, int format, int type, int offset) {
    }
}

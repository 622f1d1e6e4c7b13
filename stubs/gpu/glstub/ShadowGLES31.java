// Stand-in for the GPU (there is no GPU here): a Robolectric shadow of android.opengl.GLES31 for the
// calls the engine makes. A dispatch computes nothing.
package glstub;

import android.opengl.GLES31;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES31.class)
public class ShadowGLES31 {

    @Implementation
    protected static void glDispatchCompute(int numGroupsX, int numGroupsY, int numGroupsZ) {
    }

    @Implementation
    protected static void glMemoryBarrier(int barriers) {
    }

    @Implementation
    protected static void glBindImageTexture(int unit, int texture, int level, boolean layered, int layer,
                                             int access, int format) {
    }
}

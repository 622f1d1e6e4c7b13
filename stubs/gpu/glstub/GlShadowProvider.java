// Stand-in for the GPU (there is no GPU here): makes Robolectric call the @Resetter of the GL
// shadows after every test. Robolectric calls only resetters that a ShadowProvider names, and
// shadows registered in robolectric.properties have none; the shadows themselves are registered
// there, so this provider lists none.
package glstub;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class GlShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowGLES20.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}

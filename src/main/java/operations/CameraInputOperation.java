/*
 * Compute layer that turns two camera textures, one named for Y and one for UV, into the network's
 * input through the input_camera shader, transformed by a 4 × 4 matrix. The uniform locations are
 * looked up once, after the base constructor sets program. beforeDispatch then feeds the matrix
 * and binds the two textures to units 0 and 1 before each dispatch.
 */
package operations;

import android.opengl.GLES31;

import compute.ShaderConstant;

import gpu.GlHelper;

import app.gpu.ComputeLayer;
import app.gpu.Operation;

import java.util.List;

public class CameraInputOperation extends ComputeLayer {

    public final int cameraYLocation;
    public final int cameraUVLocation;
    public final int inputMatrixLocation;

    public CameraInputOperation(final int mode,
                                final int variant,
                                final Operation operation) {

        super(mode, variant, operation, 0);

        // Runs after super because it reads program. A name the shader does not use returns -1,
        // and glUniform calls ignore that location.
        cameraYLocation = GLES31.glGetUniformLocation(program, "textureCameraY");
        cameraUVLocation = GLES31.glGetUniformLocation(program, "textureCameraUV");
        inputMatrixLocation = GLES31.glGetUniformLocation(program, "inputMatrix");
    }

    @Override
    public String shaderName() {
        return "shaders/operations/input_camera.glsl";
    }

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        // A fixed 4:3 ratio passed as numerator and denominator. Width takes outputHeight and
        // height takes outputWidth, the same swap the other operations use.
        constants.add(ShaderConstant.ofInt("aspectN", 4));
        constants.add(ShaderConstant.ofInt("aspectD", 3));
        constants.add(ShaderConstant.ofInt("width", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("height", operation.outputWidth()));
    }

    @Override
    public void beforeDispatch(float[] matrix, int[] input, int[] output) {
        // One matrix, taken column-major as given, with no transpose.
        GLES31.glUniformMatrix4fv(inputMatrixLocation, 1, false, matrix, 0);
        GlHelper.bindTextureUnit(0, cameraYLocation, input[0], false);
        GlHelper.bindTextureUnit(1, cameraUVLocation, input[1], false);
    }
}

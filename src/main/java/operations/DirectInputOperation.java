/*
 * Compute layer that feeds one existing texture into the input_direct shader. Before each
 * dispatch, the INPUT_NUM constant picks which entry of the input array is bound, as
 * textureCameraY on unit 0.
 */
package operations;

import android.opengl.GLES31;

import compute.ShaderConstant;

import gpu.GlHelper;

import app.gpu.ComputeLayer;
import app.gpu.Operation;

import java.util.List;

public class DirectInputOperation extends ComputeLayer {

    public final int cameraYLocation;
    /**
     * Index into beforeDispatch's input array, read once from INPUT_NUM. The array must be longer
     * than this, or the bind throws ArrayIndexOutOfBoundsException.
     */
    public final int inputNum;

    public DirectInputOperation(final int mode,
                                final int variant,
                                final Operation operation) {

        super(mode, variant, operation, 0);

        cameraYLocation = GLES31.glGetUniformLocation(program, "textureCameraY");
        inputNum = operation.getConstant("INPUT_NUM");
    }

    @Override
    public String shaderName() {
        return "shaders/operations/input_direct.glsl";
    }

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        // Width takes outputHeight and height takes outputWidth, following the other operations.
        constants.add(ShaderConstant.ofInt("width", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("height", operation.outputWidth()));
    }

    @Override
    public void beforeDispatch(float[] matrix, int[] input, int[] output) {
        // The matrix and output arguments are not used.
        GlHelper.bindTextureUnit(0, cameraYLocation, input[inputNum], false);
    }
}

/*
 * Softmax layer whose only binding is its output. The OUTPUT_NUM constant picks which output
 * texture is bound to image unit 6 for writing. The input sizes, the OUT_CHANNEL constant and the
 * plane area go to the shader as constants.
 */
package operations;

import android.opengl.GLES31;

import compute.ShaderConstant;

import app.gpu.ComputeLayer;
import app.gpu.Operation;

import java.util.List;

public class SoftmaxOperation extends ComputeLayer {

    public final int outputNum;

    public SoftmaxOperation(final int mode,
                            final int variant,
                            final Operation operation) {

        super(mode, variant, operation, 0);
        // Read once at construction. At dispatch, the output array must have more entries than
        // this index.
        outputNum = operation.getConstant("OUTPUT_NUM");
    }

    @Override
    public String shaderName() {
        return "shaders/operations/softmax.glsl";
    }

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        constants.add(ShaderConstant.ofInt("width", operation.inputHeight()));
        constants.add(ShaderConstant.ofInt("height", operation.inputWidth()));
        constants.add(ShaderConstant.ofInt("channel", operation.getConstant("OUT_CHANNEL")));
        constants.add(ShaderConstant.ofInt("plane", operation.inputArea()));
    }

    @Override
    public void beforeDispatch(float[] matrix, int[] input, int[] output) {
        // Layered binding of level 0 as write-only RGBA16F. The matrix and input arguments are not
        // used.
        GLES31.glBindImageTexture(6, output[outputNum], 0, true, 0, GLES31.GL_WRITE_ONLY, GLES31.GL_RGBA16F);
    }
}

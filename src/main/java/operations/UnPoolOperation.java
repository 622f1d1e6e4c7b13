/*
 * Unpooling layer that only names the un_pool shader and supplies sizes, kernel and plane areas as
 * constants, leaving resources and dispatch to ComputeLayer.
 */
package operations;

import compute.ShaderConstant;

import app.gpu.ComputeLayer;
import app.gpu.HalfFloatUtils;
import app.gpu.Operation;

import java.util.List;

public class UnPoolOperation extends ComputeLayer {

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {

        constants.add(ShaderConstant.ofInt("inputWidth", operation.inputHeight()));
        constants.add(ShaderConstant.ofInt("inputHeight", operation.inputWidth()));

        constants.add(ShaderConstant.ofInt("outputWidth", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("outputHeight", operation.outputWidth()));

        // The kernel array goes through HalfFloatUtils.getSecond for x and getFirst for y, instead
        // of being indexed directly as in the other layers.
        constants.add(ShaderConstant.ofInt("kernelSize_x", HalfFloatUtils.getSecond(operation.kernel)));
        constants.add(ShaderConstant.ofInt("kernelSize_y", HalfFloatUtils.getFirst(operation.kernel)));

        // The plane constants are the input and output areas from Operation, as in the convolution
        // layer.
        constants.add(ShaderConstant.ofInt("inputPlane", operation.inputArea()));
        constants.add(ShaderConstant.ofInt("outputPlane", operation.outputArea()));

    }

    public UnPoolOperation(final int mode,
                           final int variant,
                           final Operation operation) {

        // Passes 2 to the base constructor, like the pooling and convolution layers.
        super(mode, variant, operation, 2);
    }

    @Override
    public String shaderName() {
        return "shaders/operations/un_pool.glsl";
    }

}

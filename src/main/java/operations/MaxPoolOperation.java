/*
 * Max-pooling layer that adds no GL resources or bindings of its own. It names the max_pool shader
 * and supplies input and output sizes, kernel, stride and padding as constants, leaving setup and
 * dispatch to ComputeLayer.
 */
package operations;

import compute.ShaderConstant;

import app.gpu.ComputeLayer;
import app.gpu.Operation;

import java.util.List;

public class MaxPoolOperation extends ComputeLayer {

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        // Same mapping as Conv2DOperation: x-named constants take the height accessors and index 1
        // of kernel and stride, while y-named ones take index 0.
        constants.add(ShaderConstant.ofInt("inputWidth", operation.inputHeight()));
        constants.add(ShaderConstant.ofInt("inputHeight", operation.inputWidth()));

        constants.add(ShaderConstant.ofInt("outputWidth", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("outputHeight", operation.outputWidth()));

        constants.add(ShaderConstant.ofInt("kernelSize_x", operation.kernel[1]));
        constants.add(ShaderConstant.ofInt("kernelSize_y", operation.kernel[0]));

        constants.add(ShaderConstant.ofInt("stride_x", operation.stride[1]));
        constants.add(ShaderConstant.ofInt("stride_y", operation.stride[0]));

        // Start padding comes straight from padding[2] for x and padding[0] for y. The end padding
        // comes from padRight and padBottom.
        constants.add(ShaderConstant.ofInt("padSizeX_start", operation.padding[2]));
        constants.add(ShaderConstant.ofInt("padSizeX_end", operation.padRight()));
        constants.add(ShaderConstant.ofInt("padSizeY_start", operation.padding[0]));
        constants.add(ShaderConstant.ofInt("padSizeY_end", operation.padBottom()));
    }

    public MaxPoolOperation(final int mode,
                            final int variant,
                            final Operation operation) {

        // Passes 2 to the base constructor, as the convolution layer does.
        super(mode, variant, operation, 2);
    }

    @Override
    public String shaderName() {
        return "shaders/operations/max_pool.glsl";
    }

}

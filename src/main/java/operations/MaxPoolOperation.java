package operations;

import compute.ShaderConstant;

import app.gpu.ComputeLayer;
import app.gpu.Operation;

import java.util.List;

public class MaxPoolOperation extends ComputeLayer {

    @Override
    public void defineUniforms(List<ShaderConstant> constants, Operation operation) {
        constants.add(ShaderConstant.ofInt("inputWidth", operation.inputHeight()));
        constants.add(ShaderConstant.ofInt("inputHeight", operation.inputWidth()));

        constants.add(ShaderConstant.ofInt("outputWidth", operation.outputHeight()));
        constants.add(ShaderConstant.ofInt("outputHeight", operation.outputWidth()));

        constants.add(ShaderConstant.ofInt("kernelSize_x", operation.shape[1]));
        constants.add(ShaderConstant.ofInt("kernelSize_y", operation.shape[0]));

        constants.add(ShaderConstant.ofInt("stride_x", operation.tile[1]));
        constants.add(ShaderConstant.ofInt("stride_y", operation.tile[0]));

        constants.add(ShaderConstant.ofInt("padSizeX_start", operation.dims[2]));
        constants.add(ShaderConstant.ofInt("padSizeX_end", operation.dimW()));
        constants.add(ShaderConstant.ofInt("padSizeY_start", operation.dims[0]));
        constants.add(ShaderConstant.ofInt("padSizeY_end", operation.dimY()));
    }

    public MaxPoolOperation(final int callNumber,
                            final int shaderProgram,
                            final Operation operation) {

        // Nothing is bound before dispatch beyond what the base class does.
        super(callNumber, shaderProgram, operation, 2);
    }

    @Override
    public String layoutDeclaration() {
        return "shaders/operations/max_pool.glsl";
    }

}

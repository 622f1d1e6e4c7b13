/*
 * Describes one layer's tensors and geometry, copied from a mutable Builder into final fields that
 * ComputeLayer reads when it builds and dispatches a shader. The constructor caps operands at two
 * inputs and four outputs, matching the binding units that dispatch assigns.
 */
package app.gpu;

import compute.Tensor;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Operation {
    public final List<Tensor> outputs;
    public final List<Tensor> inputs;

    public final int[] kernel;
    public final int[] stride;
    public final int[] padding;
    public final int activation;
    public final Map<String, Integer> constants;
    public final int[] outSize;
    public final int[] inSize;

    /**
     * inputs, outputs, kernel, stride and padding share the builder's objects. Sizes and constants
     * are copied, so later builder edits to those do not reach this operation.
     */
    public Operation(Builder builder) {
        outSize     = new int[]{1, 1};
        inSize      = new int[]{1, 1};
        outputs = builder.outputs;
        inputs  = builder.inputs;
        kernel  = builder.kernel;
        stride  = builder.stride;
        padding = builder.padding;
        activation   = builder.activation;
        outSize[0] = builder.outSize[0];
        outSize[1] = builder.outSize[1];
        inSize[0]  = builder.inSize[0];
        inSize[1]  = builder.inSize[1];
        constants   = new HashMap<>(builder.constants);

        if (inputs.size() > 2) {
            throw new RuntimeException("Wrong IN Operand Count");
        }
        if (outputs.size() > 4) {
            throw new RuntimeException("Wrong OUT Operand Count");
        }
    }

    /**
     * Missing keys read as 0.
     */
    public int getConstant(String key) {
        Integer v = constants.get(key);
        return v != null ? v : 0;
    }

    /**
     * This and the other tensor accessors read the first tensor of their list; with an empty list
     * they throw.
     */
    public Tensor getOutput() {
        return outputs.get(0);
    }

    public int inputWidth() {
        return inputs.get(0).getWidth();
    }

    public int inputArea() {
        return inputs.get(0).getHeight() * inputs.get(0).getWidth();
    }

    public int inputChannels() {
        return inputs.get(0).getChannels();
    }

    public int inputHeight() {
        return inputs.get(0).getHeight();
    }

    public int outputWidth() {
        return outputs.get(0).getWidth();
    }

    public int outputArea() {
        return outputs.get(0).getHeight() * outputs.get(0).getWidth();
    }

    public int outputHeight() {
        return outputs.get(0).getHeight();
    }

    /**
     * padBottom and padRight need padding to have at least four entries.
     */
    public int padBottom() {
        return padding[1];
    }

    public int padRight() {
        return padding[3];
    }

    public int inputFormat() {
        return inputs.get(0).getInternalFormat();
    }

    /**
     * Needs kernel to be set with at least two entries.
     */
    public int kernelArea() {
        return kernel[0] * kernel[1];
    }

    public static class Builder {
        public final List<Tensor> outputs = new ArrayList<>();
        public final List<Tensor> inputs = new ArrayList<>();
        public final Map<String, Integer> constants = new HashMap<>();
        /**
         * Both default to {1, 1}; ComputeLayer reads outSize as {height, width}.
         */
        public final int[] outSize = {1, 1};
        public final int[] inSize = {1, 1};

        public int[] kernel;
        public int[] stride;
        public int[] padding;
        public Float scale;
        public ShortBuffer halfData;
        public int activation;

        /**
         * Stored as {width, height}.
         */
        public Builder setStride(int width, int height) {
            this.stride = new int[] {width, height};
            return this;
        }

        /**
         * Null inputs are skipped, so optional operands can be passed without checks.
         */
        public Builder addInput(Tensor fbo) {
            if (fbo != null) {
                inputs.add(fbo);
            }
            return this;
        }

        public Operation build() {
            return new Operation(this);
        }
    }
}

/*
 * Collects pooling settings through chained setters. execute() packs them into an
 * Operation.Builder, which Graph.addMaxPooling registers as a MaxPoolOperation layer. Stride
 * defaults to 1. Padding is packed by makeIntQuad in top, bottom, left, right order, matching the
 * setPadding arguments.
 */
package network;

import app.gpu.HalfFloatUtils;
import app.gpu.Operation;

import compute.Tensor;

import java.util.ArrayList;
import java.util.List;

/**
 * Pooling layer builder. mode defaults to 0 and is passed as the builder's activation.
 */
public class PoolOperation extends Operator {
    public final Graph          network;
    public final List<Tensor>   outputs = new ArrayList<>();
    public       Tensor         input;
    public       String         name;
    public       int            padLeft;
    public       int            padTop;
    public       int            padRight;
    public       int            padBottom;
    public       int            outWidth;
    public       int            outHeight;
    public       int            strideX   = 1;
    public       int            strideY   = 1;
    /**
     * No setter changes mode, so it stays 0 unless the field is assigned directly.
     */
    public       int            mode      = 0;
    
    public PoolOperation(Graph network) {
        this.network = network;
    }
    
    public PoolOperation setName(String name) {
        this.name = name;
        return this;
    }
    
    public PoolOperation setInput(Tensor operand) {
        input = operand;
        return this;
    }
    
    public PoolOperation setOutputSize(int width, int height) {
        outWidth = width;
        outHeight = height;
        return this;
    }
    
    public PoolOperation addOutput(Tensor operand) {
        outputs.add(operand);
        return this;
    }
    
    public PoolOperation setStride(int x, int y) {
        strideX = x;
        strideY = y;
        return this;
    }
    
    /**
     * Arguments go top, bottom, left, right, unlike the field order.
     */
    public PoolOperation setPadding(int top, int bottom, int left, int right) {
        padTop = top;
        padBottom = bottom;
        padLeft = left;
        padRight = right;
        return this;
    }
    
    @Override
    public void execute() {
        // No values are checked, so zero output sizes or a null input reach the builder unchanged.
        // Each call adds another layer.
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.outputs.addAll(outputs);
        builder.activation = mode;
        // The pooling window, outWidth by outHeight, is the layer's kernel.
        builder.kernel = new int[]{outWidth, outHeight};
        builder.setStride(strideX, strideY);
        builder.padding = HalfFloatUtils.makeIntQuad(padTop, padBottom, padLeft, padRight);
        final Operation op = builder.build();
        network.addMaxPooling(op, name);
    }
}

/*
 * Collects an unpooling layer's input, outputs, name and pool size. execute() packs them into an
 * Operation.Builder, which Graph.addUnPooling registers as an UnPoolOperation layer.
 */
package network;

import app.gpu.HalfFloatUtils;
import app.gpu.Operation;

import compute.Tensor;

import java.util.ArrayList;
import java.util.List;

public class UpsampleOperation extends Operator {
    public final Graph          network;
    public final List<Tensor>   outputs  = new ArrayList<>();
    public       Tensor         input;
    public       String         name;
    /**
     * Pool size defaults to 0 until setPoolSize is called.
     */
    public       int            poolWidth;
    public       int            poolHeight;
    
    public UpsampleOperation(Graph network) {
        this.network = network;
    }
    
    public UpsampleOperation setPoolSize(int width, int height) {
        poolWidth = width;
        poolHeight = height;
        return this;
    }
    
    public UpsampleOperation setInput(Tensor operand) {
        this.input = operand;
        return this;
    }
    
    public UpsampleOperation setName(String name) {
        this.name = name;
        return this;
    }
    
    public UpsampleOperation addOutput(Tensor operand) {
        outputs.add(operand);
        return this;
    }
    
    @Override
    public void execute() {
        // Nothing is validated, so a zero pool size or a null input reaches the builder, and each
        // call adds another layer.
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.outputs.addAll(outputs);
        // The pool size travels as the builder's kernel, as the kernel size does for convolution.
        builder.kernel = HalfFloatUtils.makeIntPair(poolWidth, poolHeight);
        final Operation op = builder.build();
        network.addUnPooling(op, name);
    }
}

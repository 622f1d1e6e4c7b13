/*
 * Collects one convolution layer's settings through public fields and chained setters and checks
 * them in execute(). It then packs them into an Operation.Builder, which the owning Graph turns
 * into a Conv2DOperation layer via addConvolution. Weights come from the graph's ShortBuffer given
 * at construction. The weight, bias and alpha offsets and sizes are passed as shader constants
 * that index into that buffer.
 */
package network;

import app.gpu.HalfFloatUtils;
import app.gpu.Operation;

import compute.Tensor;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class ConvOperation extends Operator {
    
    public final Graph                 network;
    /**
     * Holds the weights reference the graph had when newConvolution ran; a later loadWeights call
     * does not update it.
     */
    public final ShortBuffer           buffer;
    public final List<Tensor>          outputs     = new ArrayList<>();
    public       String                name;
    public       Tensor                input;
    public       int                   padLeft;
    public       int                   padTop;
    public       int                   padRight;
    public       int                   padBottom;
    /**
     * Kernel size has no setter and defaults to 0, so it must be assigned directly or execute()
     * throws.
     */
    public       int                   kernelWidth;
    public       int                   kernelHeight;
    public       int                   strideX     = 1;
    public       int                   strideY     = 1;
    /**
     * Dilation defaults to 1 and, like the kernel size, has no setter.
     */
    public       int                   dilationX   = 1;
    public       int                   dilationY   = 1;
    public       int                   weightOffset;
    public       int                   weightSize;
    public       int                   biasOffset;
    public       int                   biasSize;
    public       int                   alphaOffset;
    public       int                   alphaSize;
    public       int                   group       = 0;
    
    public ConvOperation(Graph network, ShortBuffer weights) {
        this.network = network;
        this.buffer = weights;
    }
    
    public ConvOperation setAlphaParams(int offset, int size) {
        alphaOffset = offset;
        alphaSize = size;
        return this;
    }
    
    public ConvOperation setWeightParams(int offset, int size) {
        weightOffset = offset;
        weightSize = size;
        return this;
    }
    
    public ConvOperation setBiasParams(int offset, int size) {
        biasOffset = offset;
        biasSize = size;
        return this;
    }
    
    public ConvOperation setName(String name) {
        this.name = name;
        return this;
    }
    
    public ConvOperation setGroup(int group) {
        this.group = group;
        return this;
    }
    
    public ConvOperation setStride(int x, int y) {
        strideX = x;
        strideY = y;
        return this;
    }
    
    
    /**
     * Arguments go top, bottom, left, right, which differs from the field order; makeIntQuad in
     * execute() uses the same order as the arguments.
     */
    public ConvOperation setPadding(int top, int bottom, int left, int right) {
        padTop = top;
        padBottom = bottom;
        padLeft = left;
        padRight = right;
        return this;
    }
    
    @Override
    public void execute() {
        // All checks run before anything is built, so a bad layer throws without being added to
        // the graph. Alpha offset and size are not checked, so alphaSize 0 passes, while weight
        // and bias sizes must be positive.
        if (kernelWidth <= 0 || kernelHeight <= 0) {
            throw new RuntimeException("Wrong kernel size in Convolution");
        }
        if (strideX <= 0 || strideY <= 0) {
            throw new RuntimeException("Wrong stride size in Convolution");
        }
        if (padLeft < 0 || padRight < 0 || padTop < 0 || padBottom < 0) {
            throw new RuntimeException("Wrong padding size in Convolution");
        }
        if (weightOffset < 0 || biasOffset < 0) {
            throw new RuntimeException("Wrong offsets in Convolution");
        }
        if (weightSize <= 0 || biasSize <= 0) {
            throw new RuntimeException("Wrong sizes in Convolution");
        }
        if (input == null) {
            throw new RuntimeException("IN Operand Cannot be NULL");
        }
        if (outputs.isEmpty()) {
            throw new RuntimeException("OUTS Operands list Cannot be EMPTY");
        }
        
        // Every output must match the first one's width and height, so a 64x64 and a 32x32 output
        // together throw. Channel counts may differ.
        if (outputs.size() > 1) {
            final int outW = outputs.get(0).getWidth();
            final int outH = outputs.get(0).getHeight();
            for (int i = 1; i < outputs.size(); i++) {
                if (outputs.get(i).getWidth() != outW || outputs.get(i).getHeight() != outH) {
                    throw new RuntimeException("Convolution outputs must be same size");
                }
            }
        }
        
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.outputs.addAll(outputs);
        // The group travels as the activation code and the dilation as the operation's outSize.
        builder.activation = group;
        builder.kernel = new int[]{kernelWidth, kernelHeight};
        builder.setStride(strideX, strideY);
        builder.padding = HalfFloatUtils.makeIntQuad(padTop, padBottom, padLeft, padRight);
        builder.outSize[0] = dilationX;
        builder.outSize[1] = dilationY;
        builder.constants.put("WEIGHT_OFFSET", weightOffset);
        builder.constants.put("WEIGHT_SIZE", weightSize);
        builder.constants.put("BIAS_OFFSET", biasOffset);
        builder.constants.put("BIAS_SIZE", biasSize);
        builder.constants.put("ALPHA_OFFSET", alphaOffset);
        builder.constants.put("ALPHA_SIZE", alphaSize);
        builder.halfData = buffer;
        
        final Operation op = builder.build();
        // Each execute() call adds another layer, so calling it twice registers the convolution
        // twice.
        network.addConvolution(op, name);
    }
}

/*
 * Creates tensors and tensor views for a Graph, choosing storage from the graph's vendor flag:
 * OperandBuffer objects when notArm is 0, otherwise OperandTexture objects. build() takes the
 * first matching case of three: a placeholder, a view of a source tensor, or a fresh tensor.
 * Tensors it allocates directly go into the graph's operands list, so Graph.release() frees them.
 */
package network;

import compute.OperandBuffer;
import compute.OperandTexture;
import compute.Tensor;

public class SliceOperation {
    
    public final Graph network;
    
    public Tensor         source;
    public int            sourceIndex;
    public int            sourceChannel;
    /**
     * sourceView and sourceChannel have no setter and must be assigned directly for the texture
     * view path.
     */
    public Tensor         sourceView;
    public boolean        placeholder;
    public int            channels;
    public int            dim0;
    public int            dim1;
    public int            dim2;
    public int            dim3;
    
    public SliceOperation(Graph network) {
        this.network = network;
    }
    
    /**
     * range is stored in channels, which setPlaceholderChannels also writes, so the later call
     * wins.
     */
    public SliceOperation setSource(Tensor operand, int index, int range) {
        source = operand;
        sourceIndex = index;
        channels = range;
        return this;
    }
    
    public SliceOperation setShape(int s0, int s1, int s2, int s3) {
        dim0 = s0;
        dim1 = s1;
        dim2 = s2;
        dim3 = s3;
        return this;
    }
    
    public SliceOperation setPlaceholderChannels(int size) {
        placeholder = true;
        channels = size;
        return this;
    }
    
    public Tensor build() {
        // A placeholder takes priority over any source or shape. On the buffer path it is
        // 1x1x1xchannels; on the texture path it is 1x1x1x1 and channels is unused.
        if (placeholder) {
            final Tensor operand;
            if (network.notArm == 0) {
                operand = new OperandBuffer(new int[]{ 1, 1, 1, channels }, null, 2);
            } else {
                operand = OperandTexture.create(new int[]{ 1, 1, 1, 1 });
            }
            network.operands.add(operand);
            return operand;
        }
        final int[] shape = new int[]{ dim0, dim1, dim2, dim3 };
        
        if (source != null) {
            // On the buffer path channels becomes the view's offset index, and the view is not
            // added to operands.
            if (network.notArm == 0) {
                return network.createResampledView(source, shape, sourceIndex, channels);
            } else {
                if (sourceView == null) {
                    // Without a sourceView, the texture path ignores source and allocates a new
                    // tensor through createTensor.
                    return network.createTensor(shape);
                } else {
                    return network.createTensorView(sourceView, shape, sourceChannel);
                }
            }
        }
        
        final Tensor operand;
        if (network.notArm == 0) {
            // A shape[1] of 4 or more, for example {1, 8, 16, 16}, gets the buffer built with 2 or
            // OperandTexture.createHalf. Smaller values get the buffer built with 4 or
            // OperandTexture.create.
            if (shape[1] >= 4) {
                operand = new OperandBuffer(shape, null, 2);
            } else {
                operand = new OperandBuffer(shape, null, 4);
            }
        } else {
            if (shape[1] >= 4) {
                operand = OperandTexture.createHalf(shape);
            } else {
                operand = OperandTexture.create(shape);
            }
        }
        network.operands.add(operand);
        return operand;
    }
}

/*
 * Owns a network built on the GPU: the weight buffer, the tensors it allocates, and an ordered
 * list of layers. Factory methods return builder objects bound to this graph. Their execute()
 * calls back into the matching add method, which wraps an operations class in a compute.Operation
 * with a numeric code and a name and appends it. run() then calls setup on each layer in the order
 * added, and release() frees layers and then tensors. The constructor needs a current GL context,
 * since it queries the driver vendor.
 */
package network;

import android.opengl.GLES31;

import app.gpu.Operation;

import com.fenriro.utils.FileUtilsNN;

import compute.OperandBuffer;
import compute.OperandBufferRange;
import compute.OperandTexture;
import compute.OperandTextureView;
import compute.ReleasableOperand;
import compute.Tensor;

import compute3.Releasable;

import gpu.GlHelper;

import operations.CameraInputOperation;
import operations.Conv2DOperation;
import operations.DirectInputOperation;
import operations.MaxPoolOperation;
import operations.SoftmaxOperation;
import operations.UnPoolOperation;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Graph implements Releasable, ReleasableOperand {
    /**
     * These are complementary 0/1 flags: arm is 1 and notArm is 0 when the upper-cased vendor
     * string contains ARM. Both go to every operation constructor, and SliceOperation uses notArm
     * to choose buffers or textures.
     */
    public final int            notArm;
    public final int            arm;
    public       ShortBuffer    weights;
    public       List<Tensor>   operands = new ArrayList<>();
    public       List<compute.Operation> layers  = new ArrayList<>();
    
    public Graph() {
        final String vendor = GLES31.glGetString(GLES31.GL_VENDOR).toUpperCase(Locale.ENGLISH);
        this.notArm = vendor.contains("ARM") ? 0 : 1;
        this.arm = vendor.contains("ARM") ? 1 : 0;
    }
    
    /**
     * Call this before newConvolution, since each ConvOperation keeps the weights reference it is
     * given; addConvolution also reads this field again.
     */
    public void loadWeights(String path) {
        weights = FileUtilsNN.loadShortBuffer(path);
    }
    
    public ConvOperation newConvolution() {
        return new ConvOperation(this, weights);
    }
    
    public InputOperation newCameraInput() {
        return new InputOperation(this);
    }
    
    public InputConcat newInputConcat() {
        return new InputConcat(this);
    }
    
    public PoolOperation newMaxPooling() {
        return new PoolOperation(this);
    }
    
    public SliceOperation newTensorBuilder() {
        return new SliceOperation(this);
    }
    
    public OutputOperation newSoftMax() {
        return new OutputOperation(this);
    }
    
    public UpsampleOperation newUnPooling() {
        return new UpsampleOperation(this);
    }
    /**
     * Layers run strictly in insertion order, and every layer gets the same mean, originalSize and
     * grid. The GL error checks before and after each setup show which layer raised an error.
     */
    public void run(float[] mean, int[] originalSize, int[] grid) {
        for (int i = 0, layersSize = layers.size(); i < layersSize; i++) {
            GlHelper.checkGlError(" ERROR BEFORE [" + i + "] = " + layers.get(i).toString());
            layers.get(i).setup(mean, originalSize, grid);
            GlHelper.checkGlError(" ERROR AFTER [" + i + "]= " + layers.get(i).toString());
        }
    }
    
    public void addCameraInput(Operation operation, String name) {
        GlHelper.checkGlError("createCameraInput Start");
        final CameraInputOperation op = new CameraInputOperation(notArm, arm, operation);
        GlHelper.checkGlError("createCameraInput End");
        // The first argument is 1 for both input layers, 2 for convolution, pooling and unpooling,
        // and 3 for softmax.
        layers.add(new compute.Operation(1, op, name));
    }
    
    public void addConvolution(Operation operation, String name) {
        GlHelper.checkGlError("createConvolution2D Start");
        final Conv2DOperation op = new Conv2DOperation(notArm, arm, operation, weights);
        GlHelper.checkGlError("createConvolution2D End");
        layers.add(new compute.Operation(2, op, name));
    }
    
    public void addInputConcat(Operation operation, String name) {
        GlHelper.checkGlError("createCameraInput Start");
        final DirectInputOperation op = new DirectInputOperation(notArm, arm, operation);
        GlHelper.checkGlError("createCameraInput End");
        layers.add(new compute.Operation(1, op, name));
    }
    
    public void addMaxPooling(Operation operation, String name) {
        GlHelper.checkGlError("createMaxPooling Start");
        final MaxPoolOperation op = new MaxPoolOperation(notArm, arm, operation);
        GlHelper.checkGlError("createMaxPooling End");
        layers.add(new compute.Operation(2, op, name));
    }
    
    public void addUnPooling(Operation operation, String name) {
        GlHelper.checkGlError("create UnPooling START");
        final UnPoolOperation op = new UnPoolOperation(notArm, arm, operation);
        GlHelper.checkGlError("create UnPooling END");
        layers.add(new compute.Operation(2, op, name));
    }
    
    public void addSoftMax(Operation operation, String name) {
        GlHelper.checkGlError("create SoftMax Start");
        final SoftmaxOperation op = new SoftmaxOperation(notArm, arm, operation);
        GlHelper.checkGlError("create SoftMax End");
        layers.add(new compute.Operation(3, op, name));
    }
    
    public Tensor createTensor(int[] shape) {
        final Tensor operand;
        // A shape whose shape[1] is 1 uses OperandTexture.create; any other value, for example {1,
        // 8, 32, 32}, gets an RGBA16F texture. Tensors recorded in operands are released with the
        // graph, while the views made below are not recorded.
        if (shape[1] == 1) {
            operand = OperandTexture.create(shape);
        } else {
            operand = new OperandTexture(shape, null, GLES31.GL_RGBA16F);
        }
        operands.add(operand);
        return operand;
    }
    
    /**
     * parent must be an OperandBuffer, or the cast throws ClassCastException. Both index and
     * offsetIndex are multiplied by parent.getInternalFormat() before being passed on.
     */
    public Tensor createResampledView(Tensor parent, int[] shape, int index, int offsetIndex) {
        return new OperandBufferRange(((OperandBuffer)parent),
                shape, index * parent.getInternalFormat(), offsetIndex * parent.getInternalFormat());
    }
    
    /**
     * parent must be an OperandTexture, or the cast throws; the view is not added to operands.
     */
    public Tensor createTensorView(Tensor parent, int[] shape, int sourceChannel) {
        return new OperandTextureView(((OperandTexture)parent), shape, sourceChannel);
    }
    
    @Override
    public void release() {
        // Layers are released before the tensors they use, and both lists are cleared, so a second
        // release() finds nothing to free.
        for (compute.Operation operation : layers) {
            operation.release();
        }
        for (Tensor operand : operands) {
            operand.release();
        }
        layers.clear();
        operands.clear();
    }
}

/*
 * Builds the final layer: execute() sends input, one output and the OUT_CHANNEL and OUTPUT_NUM
 * constants to Graph.addSoftMax, which registers a SoftmaxOperation.
 */
package network;

import app.gpu.Operation;

import compute.Tensor;

public class OutputOperation extends Operator {
    public final Graph          network;
    public       Tensor         input;
    public       Tensor         output;
    public       String         name;
    public       int            outChannel;
    /**
     * outputNum has no setter and stays 0 unless assigned directly.
     */
    public       int            outputNum;
    
    public OutputOperation(Graph network) {
        this.network = network;
    }
    
    public OutputOperation setName(String name) {
        this.name = name;
        return this;
    }
    
    public OutputOperation setInputSource(Tensor operand) {
        input = operand;
        return this;
    }
    
    /**
     * channel is stored as outChannel and sent to the shader as OUT_CHANNEL.
     */
    public OutputOperation setOutput(Tensor operand, int channel) {
        output = operand;
        outChannel = channel;
        return this;
    }
    
    @Override
    public void execute() {
        // Nothing is validated here, so input and output are passed as set, and each call adds
        // another layer.
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.outputs.add(output);
        builder.constants.put("OUT_CHANNEL", outChannel);
        builder.constants.put("OUTPUT_NUM", outputNum);
        final Operation op = builder.build();
        network.addSoftMax(op, name);
    }
}

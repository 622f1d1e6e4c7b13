/*
 * Builds a layer that passes input and the INPUT_NUM constant to a DirectInputOperation,
 * registered through Graph.addInputConcat.
 */
package network;

import app.gpu.Operation;

import compute.Tensor;

import java.util.ArrayList;
import java.util.List;

public class InputConcat extends Operator {
    public final Graph          network;
    public final List<Tensor>   outputs = new ArrayList<>();
    public       Tensor         input;
    public       String         name;
    public       int            inputNum;
    
    public InputConcat(Graph network) {
        this.network = network;
    }
    
    @Override
    public void execute() {
        // Only outputs is checked. input and inputNum (default 0) reach the builder as they are,
        // and each call adds another layer.
        if (outputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.constants.put("INPUT_NUM", inputNum);
        builder.outputs.addAll(outputs);
        final Operation op = builder.build();
        network.addInputConcat(op, name);
    }
    
}

/*
 * Builds the camera input layer: execute() copies input and outputs into an Operation.Builder and
 * registers it through Graph.addCameraInput as a CameraInputOperation.
 */
package network;

import app.gpu.Operation;

import compute.Tensor;

import java.util.ArrayList;
import java.util.List;

public class InputOperation extends Operator {
    public final Graph          network;
    public final List<Tensor>   outputs = new ArrayList<>();
    public       Tensor         input;
    public       String         name;
    
    public InputOperation(Graph network) {
        this.network = network;
    }
    
    @Override
    public void execute() {
        // Only an empty outputs list is rejected, input is not checked, and each call adds another
        // layer.
        if (outputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        final Operation.Builder builder = new Operation.Builder().addInput(input);
        builder.outputs.addAll(outputs);
        final Operation op = builder.build();
        network.addCameraInput(op, name);
    }
}

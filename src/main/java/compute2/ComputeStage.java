package compute2;

import com.fenriro.utils.ComputeUtils;

import network.Graph;

/**
 * Base of the model graphs. Needs a current GL context: the device limits are read first, so that
 * dispatches can be sized, then the graph is made on that context.
 */
public abstract class ComputeStage {

    public final Graph nn;

    public ComputeStage() {
        ComputeUtils.setupConstrains();
        nn = new Graph();
    }

    public abstract int getInputSizeX();

    public abstract int getInputSizeY();

    public abstract int getMaskChannel();
}

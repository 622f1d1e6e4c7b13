package network;

/**
 * Base of the layer builders: execute appends the layer they describe to their graph.
 */
public abstract class Operator {

    public abstract void execute();
}

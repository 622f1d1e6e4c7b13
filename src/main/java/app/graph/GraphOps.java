package app.graph;

import compute.Tensor;

import app.graph.ops.ConvOperation;
import app.graph.ops.Graph;

public class GraphOps {

    /**
     * Creates a convolution node in the graph with a single input; the input size set here is kept
     * for configure.
     */
    public static ConvOperation addConv(Graph g, Tensor output, Tensor input, int width, int height) {
        ConvOperation conv = g.newOperation();
        conv.output = output;
        conv.inputs.add(input);
        conv.inWidth = width;
        conv.inHeight = height;
        return conv;
    }

    public static void configure(ConvOperation conv, int outWidth, int outHeight, String shader) {
        conv.outWidth = outWidth;
        conv.outHeight = outHeight;
        conv.shaderName = shader;
        // setup() runs last, so it sees the output size and shader name set just above.
        conv.setup();
    }

    public static StringBuilder begin(String name) {
        return new StringBuilder().append(name);
    }
}

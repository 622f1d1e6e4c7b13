package app.graph;

import compute.Tensor;

import network.ConvOperation;
import network.Graph;

public class GraphOps {

    /**
     * Creates a convolution node in the graph with a single input; the kernel size set here is
     * kept for buildConv.
     */
    public static ConvOperation newConv(Graph g, Tensor input, Tensor output, int kernelWidth, int kernelHeight) {
        ConvOperation conv = g.newConvolution();
        conv.input = input;
        conv.outputs.add(output);
        conv.kernelWidth = kernelWidth;
        conv.kernelHeight = kernelHeight;
        return conv;
    }

    public static void buildConv(ConvOperation conv, int alphaOffset, int alphaSize, String name) {
        conv.alphaOffset = alphaOffset;
        conv.alphaSize = alphaSize;
        conv.name = name;
        // execute() runs last, so it sees the alpha region and name set just above.
        conv.execute();
    }

    public static StringBuilder newStringBuilder(String name) {
        return new StringBuilder().append(name);
    }
}

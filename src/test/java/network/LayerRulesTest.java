/*
 * Checks that a convolution and the input layers refuse to execute when their settings cannot form
 * a layer, each with its own message. executeConv builds one convolution that passes every check,
 * lets a lambda spoil a single setting, and returns the message of the RuntimeException that
 * execute() throws. Because only one setting is wrong at a time, the message shows which check
 * fired.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import compute.Tensor;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The builders' execute() rejects what cannot make a layer. */
@RunWith(RobolectricTestRunner.class)
public class LayerRulesTest {

    private static String executeConv(Consumer<ConvOperation> spoil) {
        final Graph graph = new Graph();
        final Tensor tensor = graph.newTensorBuilder().setShape(1, 4, 2, 2).build();
        final ConvOperation conv = graph.newConvolution().setWeightParams(0, 144).setBiasParams(144, 4);
        conv.kernelWidth = 3;
        conv.kernelHeight = 3;
        conv.input = tensor;
        // The input tensor doubles as the one output, so every output has the same size until a
        // spoiler adds another.
        conv.outputs.add(tensor);
        spoil.accept(conv);
        // A spoiler that trips no check still reaches "Unknown shader", so the assertion on the
        // message still tells the cases apart.
        return assertThrows(RuntimeException.class, conv::execute).getMessage();
    }

    @Test
    public void convolutionRejectsBadSettings() {
        assertEquals("Wrong kernel size in Convolution", executeConv(c -> c.kernelHeight = 0));
        assertEquals("Wrong stride size in Convolution", executeConv(c -> c.setStride(1, -1)));
        assertEquals("Wrong padding size in Convolution", executeConv(c -> c.setPadding(0, 0, -1, 0)));
        assertEquals("Wrong offsets in Convolution", executeConv(c -> c.setBiasParams(-4, 4)));
        assertEquals("Wrong sizes in Convolution", executeConv(c -> c.setWeightParams(0, 0)));
        assertEquals("IN Operand Cannot be NULL", executeConv(c -> c.input = null));
        assertEquals("OUTS Operands list Cannot be EMPTY", executeConv(c -> c.outputs.clear()));
        // The 1x4x2x3 output next to the 1x4x2x2 one makes the sizes differ.
        assertEquals("Convolution outputs must be same size",
                executeConv(c -> c.outputs.add(c.network.newTensorBuilder().setShape(1, 4, 2, 3).build())));
        // Outputs of one size pass the checks: the layer is built up to its shader.
        assertEquals("Unknown shader", executeConv(c -> c.outputs.add(c.input)));
    }

    @Test
    public void inputsRejectNoOutputs() {
        final Graph graph = new Graph();
        // Both input layers are executed without any output tensor.
        assertEquals("Cannot find Output Operand",
                assertThrows(RuntimeException.class, graph.newCameraInput()::execute).getMessage());
        assertEquals("Cannot find Output Operand",
                assertThrows(RuntimeException.class, graph.newInputConcat()::execute).getMessage());
    }
}

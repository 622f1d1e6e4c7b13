/*
 * Builds a camera input with one 1x4x2x2 output tensor on a fresh Graph and executes it. The test
 * expects "Unknown shader" to be thrown and no layer to have been added to graph.layers.
 */
package compute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import network.Graph;
import network.InputOperation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Operation.verify(i) needs a built layer, and building one stops at its hidden shader. */
@RunWith(RobolectricTestRunner.class)
public class OperationTest {

    @Test
    public void buildingALayerStopsAtItsShader() {
        final Graph graph = new Graph();
        final InputOperation input = graph.newCameraInput();
        input.outputs.add(graph.newTensorBuilder().setShape(1, 4, 2, 2).build());
        input.name = "input";
        assertEquals("Unknown shader", assertThrows(RuntimeException.class, input::execute).getMessage());
        // The failure happens before the layer is registered, so graph.layers stays empty.
        assertTrue(graph.layers.isEmpty());
    }
}

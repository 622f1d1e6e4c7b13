/*
 * Checks that tensors from the graph's builder give back what was written to them. With the GL
 * vendor set to ARM they are buffers: one shape keeps values approximately, the other exactly.
 * Regions of one arena keep separate values, and a misaligned region is refused. With the default
 * vendor they are textures, whose read and write run through shaders and fail here with "Unknown
 * shader".
 */
package network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import compute.OperandBuffer;
import compute.OperandBufferRange;
import compute.OperandTexture;
import compute.Tensor;

import glstub.ShadowGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tensors built by Graph.newTensorBuilder() keep what is written to them. */
@RunWith(RobolectricTestRunner.class)
public class TensorStorageTest {

    /**
     * A half keeps 100.3 within 0.03125, half the 0.0625 step between 64 and 128, which is inside
     * the 0.075 tolerance used below.
     */
    private static final float[] VALUES = {0.1f, -2.5f, 3.14159f, 100.3f, -0.007f, 7f, 12.25f, -30f};

    @Test
    public void armBufferTensorsAndRegionsGiveBackWhatWasWritten() {
        // The GL shadow's resetter restores the default vendor after each test, so this affects
        // only this test.
        ShadowGLES20.setVendor("ARM");
        final Graph graph = new Graph();
        final Tensor half = graph.newTensorBuilder().setShape(1, 4, 1, 2).build();
        final Tensor full = graph.newTensorBuilder().setShape(1, 1, 2, 4).build();
        assertTrue(half instanceof OperandBuffer && full instanceof OperandBuffer);
        half.write(VALUES);
        full.write(VALUES);
        assertArrayEquals(VALUES, half.read(), 0.075f);
        assertArrayEquals(VALUES, full.read(), 0f);
        // Data given at construction is kept in the element size too.
        assertArrayEquals(VALUES, new OperandBuffer(new int[]{1, 4, 1, 2}, VALUES, 2).read(), 0.075f);

        // Two regions of one arena of halves, at 16-byte aligned offsets: each keeps its own values.
        final Tensor arena = graph.newTensorBuilder().setPlaceholderChannels(32).build();
        // Offsets and lengths count halves: offset 16 is byte 32, a multiple of the 16-byte
        // alignment.
        final Tensor first = graph.newTensorBuilder().setShape(1, 4, 1, 2).setSource(arena, 0, 8).build();
        final Tensor second = graph.newTensorBuilder().setShape(1, 4, 1, 2).setSource(arena, 16, 8).build();
        assertTrue(first instanceof OperandBufferRange);
        first.write(VALUES);
        second.write(new float[]{1, 2, 3, 4, 5, 6, 7, 8});
        assertArrayEquals(VALUES, first.read(), 0.075f);
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6, 7, 8}, second.read(), 0.075f);
        // Arena element 17 is element 1 of the region at 16, which was written as 2.
        assertEquals(2f, arena.read()[17], 0.075f);

        final RuntimeException e = assertThrows(RuntimeException.class,
                () -> graph.newTensorBuilder().setShape(1, 4, 1, 2).setSource(arena, 3, 8).build());
        // Offset 3 halves is 6 bytes, which is not a multiple of 16.
        assertTrue(e.getMessage(), e.getMessage().startsWith("Wrong Buffer alignment Offset = 6"));
    }

    @Test
    public void otherVendorsTextureTensorsGoThroughShaders() {
        // The default vendor contains no "ARM", so the builder makes a texture.
        final Tensor texture = new Graph().newTensorBuilder().setShape(1, 4, 2, 2).build();
        assertTrue(texture instanceof OperandTexture);
        assertEquals("Unknown shader", assertThrows(RuntimeException.class, () -> texture.write(VALUES)).getMessage());
        assertEquals("Unknown shader", assertThrows(RuntimeException.class, texture::read).getMessage());
    }
}

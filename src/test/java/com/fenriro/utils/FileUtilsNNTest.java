/*
 * Before each test, writes a little-endian short file and a float file into a temporary folder and
 * sets that folder as FileUtilsNN's static base path. Then checks what the loaders read from those
 * files and how each loader reacts to a missing file.
 */
package com.fenriro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data files under resourcesBasePath, read little-endian. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsNNTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void writeFiles() throws Exception {
        FileUtilsNN.resourcesBasePath = folder.getRoot().getPath();
        // Seven bytes hold three shorts plus one trailing byte. The loaded buffer has 3 values
        // remaining, so the odd byte is not read as a short.
        final ByteBuffer shorts = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        shorts.putShort((short) 1).putShort((short) -2).putShort((short) 0x1234).put((byte) 9);
        Files.write(new File(folder.getRoot(), "weights.bin").toPath(), shorts.array());
        // Ten bytes hold two floats and two zero bytes. The loaded arrays hold exactly two values,
        // so the extra bytes are not read as a float.
        final ByteBuffer floats = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        floats.putFloat(1.5f).putFloat(-0.25f);
        // This file sits in a subdirectory, so the name passed to the loaders includes the
        // relative path "unit_test/".
        new File(folder.getRoot(), "unit_test").mkdir();
        Files.write(new File(folder.getRoot(), "unit_test/conv1").toPath(), floats.array());
    }

    @Test
    public void readsLittleEndianFilesUnderTheBasePath() {
        final ShortBuffer weights = FileUtilsNN.loadShortBuffer("weights.bin");
        assertEquals(3, weights.remaining());
        assertEquals(0x1234, weights.get(2));
        assertEquals(-2, weights.get(1));
        assertArrayEquals(new float[]{1.5f, -0.25f}, FileUtilsNN.loadFloatArray("unit_test/conv1"), 0f);
        assertArrayEquals(new float[]{1.5f, -0.25f}, FileUtilsNN.loadFloatArrayOrNull("unit_test/conv1"), 0f);
    }

    @Test
    public void aMissingFileThrowsOrGivesNull() {
        // Both throwing loaders report the name exactly as it was passed, without the base path in
        // front.
        assertEquals("FLOAT Data reading error fileName = none.bin",
                assertThrows(RuntimeException.class, () -> FileUtilsNN.loadShortBuffer("none.bin")).getMessage());
        assertEquals("FLOAT Data reading error fileName = conv1",
                assertThrows(RuntimeException.class, () -> FileUtilsNN.loadFloatArray("conv1")).getMessage());
        // The OrNull variant returns null on a missing file where loadFloatArray throws.
        assertNull(FileUtilsNN.loadFloatArrayOrNull("conv1"));
    }
}

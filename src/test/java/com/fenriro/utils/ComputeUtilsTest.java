package com.fenriro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import compute.ComputeSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dispatch sizing against the limits read from the GL context. */
@RunWith(RobolectricTestRunner.class)
public class ComputeUtilsTest {

    @Before
    public void readLimits() {
        ComputeUtils.setupConstrains();
    }

    private static void assertCovers(int w, int h, int depth) {
        final ComputeSize cs = ComputeUtils.detectComputeSizes(w, h, depth);
        assertEquals(w, cs.mLayoutSizeX * cs.mDispatchSizeX);
        assertEquals(h, cs.mLayoutSizeY * cs.mDispatchSizeY);
        assertEquals(depth, cs.mLayoutSizeZ * cs.mDispatchSizeZ);
        assertTrue(cs.toString(), cs.mLayoutSizeX <= ComputeUtils.sMaxSizeX && cs.mLayoutSizeY <= ComputeUtils.sMaxSizeY
                && cs.mLayoutSizeZ <= ComputeUtils.sMaxSizeZ
                && cs.mLayoutSizeX * cs.mLayoutSizeY * cs.mLayoutSizeZ <= ComputeUtils.sMaxInvocation);
    }

    @Test
    public void layoutTimesDispatchCoversTheSizeWithinTheLimits() {
        // All axes balanced (depth 200 is split past the z limit, and 216 = 2^3 * 3^3 only by more
        // than one factor), a whole plane per group, then the factor search for a camera-sized
        // plane.
        assertCovers(1, 1, 200);
        assertCovers(1, 1, 216);
        assertCovers(8, 8, 16);
        assertCovers(256, 144, 3);
    }

    @Test
    public void aSizeNoFactorFitsThrows() {
        // Before setupConstrains the limits are 0, which even a local size of 1 exceeds.
        final RuntimeException e = assertThrows(RuntimeException.class, () -> ComputeUtils.balanceLayoutAndDispatch(216, 0));
        assertEquals(" Can not balanceLayoutAndDispatch", e.getMessage());
    }
}

/*
 * Splits a width × height × depth grid into OpenGL ES 3.1 compute local work-group sizes and group
 * counts that fit the device limits, and prepares shader source for them. setupConstrains must run
 * first, with a current GL context. It fills the static limit fields that balanceLayoutAndDispatch
 * and detectComputeSizes read, and those fields stay 0 until then. detectComputeSizes tries a
 * per-axis split, then a whole-plane group, then a search over prime-factor products built by
 * getPrimeFactors and getMultiplication. The resulting ComputeSize is logged and can be written
 * into shader text from readShader through setupPrecisionAndLayout.
 */
package com.fenriro.utils;

import android.opengl.GLES31;
import android.util.Log;

import compute.ComputeSize;
import compute.Tensor;

import gpu.GlHelper;
import gpu.ShaderDecryptor;

import java.util.ArrayList;
import java.util.List;

public class ComputeUtils {

    /**
     * Largest local work-group size per axis, stored by setupConstrains. Until then the value is
     * 0, and any dimension of 1 or more makes balanceLayoutAndDispatch throw.
     */
    public static int sMaxSizeX = 0;
    public static int sMaxSizeY = 0;
    public static int sMaxSizeZ = 0;
    /**
     * Largest invocation count per group. The two quick paths in detectComputeSizes need a total
     * strictly below it, while the factor search also accepts an area equal to it.
     */
    public static int sMaxInvocation = 0;

    /**
     * Looks the stored text up by the name's hashCode and passes it to ShaderDecryptor.decrypt. A
     * name with no entry throws instead of returning null.
     */
    public static String readShader(String filename) {
        String cryptedContent = ShaderDecryptor.stringCache.get(filename.hashCode());
        if (cryptedContent == null) {
            throw new RuntimeException("Unknown shader");
        }
        return ShaderDecryptor.decrypt(cryptedContent);
    }

    /**
     * Returns {local size, group count}, and their product equals the dimension because every
     * group count tried is a product of the dimension's own prime factors. A dimension within the
     * limit keeps one group, and a dimension of 0 returns {0, 1} from that branch. Example: 2048
     * with limit 1024 gives {1024, 2}.
     */
    public static int[] balanceLayoutAndDispatch(int dimension, int maximumLayoutSize) {
        int[] layoutAndDispatch = new int[2];

        if (dimension <= maximumLayoutSize) {
            layoutAndDispatch[0] = dimension;
            layoutAndDispatch[1] = 1;
            return layoutAndDispatch;
        } else {
            // Factors come in ascending order with repeats, so the prefix products grow and the
            // loop stops at the first group count whose local size fits. Example: 30 with limit 5
            // tries 2 (local size 15), then 6 (local size 5), giving {5, 6}.
            List<Integer> dimensionFactors = getPrimeFactors(dimension);
            for (int i = 0; i < dimensionFactors.size(); i++) {
                int dimensionFactor = getMultiplication(dimensionFactors, i + 1);
                int layoutSize = dimension / dimensionFactor;
                if (layoutSize <= maximumLayoutSize) {
                    layoutAndDispatch[0] = layoutSize;
                    layoutAndDispatch[1] = dimensionFactor;
                    break;
                }
            }
        }

        // Group counts grow by one prime factor at a time, e.g. 30 with limit 4 tries 2, 6 and 30
        // and keeps a local size of 1. The last count, the dimension itself, always fits a limit
        // of 1 or more, so a zero means a limit of 0, as before setupConstrains runs: that throws.
        if (layoutAndDispatch[0] == 0 || layoutAndDispatch[1] == 0)
            throw new RuntimeException(" Can not balanceLayoutAndDispatch");
        else
            return layoutAndDispatch;
    }

    /**
     * On this path the product of the three local sizes is at most w·h·depth, so a total below
     * sMaxInvocation keeps the group legal. Each axis is then split on its own by
     * balanceLayoutAndDispatch.
     */
    public static ComputeSize detectComputeSizes(int w, int h, int depth) {
        //try fast variant

        if ((w * h * depth) < sMaxInvocation) {
            int[] x = balanceLayoutAndDispatch(w, sMaxSizeX);
            int[] y = balanceLayoutAndDispatch(h, sMaxSizeY);
            int[] z = balanceLayoutAndDispatch(depth, sMaxSizeZ);
            ComputeSize cs = new ComputeSize
                    (x[0], y[0], z[0], x[1], y[1], z[1]);
            cs.logCompute(w, h, depth, sMaxInvocation);
            return cs;
        }

        //fast variant for big images Width and Height
        if ((w * h) < sMaxInvocation) {
            // The whole w × h plane becomes one group and each depth slice gets its own group
            // along z. Only the plane area is checked against sMaxInvocation.
            ComputeSize cs = new ComputeSize(w, h, 1, 1, 1, depth);
            cs.logCompute(w, h, depth, sMaxInvocation);
            return cs;
        }

        //Else complicated stuff...
        List<Integer> widthFactors = getPrimeFactors(w);
        List<Integer> heightFactors = getPrimeFactors(h);

        int widthFactorCount = widthFactors.size();
        int heightFactorCount = heightFactors.size();
        // areas[a][b] is the product of the first a width factors times the first b height
        // factors. Indices stop one short of the factor count, so the full width or height never
        // becomes one group here. An empty factor list (w or h below 2) gives no candidates, and
        // that local size stays 1.
        int[][] areas = new int[widthFactorCount][heightFactorCount];
        for (int wDiv = 0; wDiv < widthFactorCount; wDiv++) {
            for (int hDiv = 0; hDiv < heightFactorCount; hDiv++) {
                areas[wDiv][hDiv] = getMultiplication(widthFactors, wDiv) * getMultiplication(heightFactors, hDiv);
            }
        }

        // Index 0 means a local size of 1 on that axis. Pair (0, 0) has area 1 and is visited
        // last, so it is taken when nothing larger fits.
        int bestWidthIndex = 0;
        int bestHeightIndex = 0;
        int bestArea = 0;
        float bestDelta = Float.MAX_VALUE;

        // Walks from the largest prefixes down. A candidate is taken only if it fits, is no
        // smaller than the best area and is strictly squarer, where a square has delta 0. Example:
        // w = h = 64, limit 256. First 32 × 8 = 256 is taken with delta 0.6. Then 16 × 16 = 256
        // replaces it with delta 0, and 8 × 32 is refused as less square.
        for (int wDiv = widthFactorCount - 1; wDiv >= 0; wDiv--) {
            for (int hDiv = heightFactorCount - 1; hDiv >= 0; hDiv--) {
                int area = areas[wDiv][hDiv];
                int widthLayout = getMultiplication(widthFactors, wDiv);
                int heightLayout = getMultiplication(heightFactors, hDiv);
                float delta = (float) (Math.abs(widthLayout - heightLayout))
                        / (float) (widthLayout + heightLayout);

                if ((area <= sMaxInvocation) && (area >= bestArea) && (delta < bestDelta)) {
                    bestWidthIndex = wDiv;
                    bestHeightIndex = hDiv;
                    bestArea = area;
                    bestDelta = delta;
                }
            }
        }

        int widthLayoutSize = getMultiplication(widthFactors, bestWidthIndex);
        int heightLayoutSize = getMultiplication(heightFactors, bestHeightIndex);

        int depthLayoutSize = 1;

        // The chosen sizes are prefix products of the factors of w and h, so these divisions are
        // exact. max(…, 1) and max(depth, 1) keep every count at least 1, and depth is covered
        // only by groups along z.
        int xDispatch = Math.max(w / widthLayoutSize, 1);
        int yDispatch = Math.max(h / heightLayoutSize, 1);
        int zDispatch = Math.max(depth, 1);
        ComputeSize cs = new ComputeSize
                (widthLayoutSize, heightLayoutSize, depthLayoutSize, xDispatch, yDispatch, zDispatch);
        cs.logCompute(w, h, depth, sMaxInvocation);
        return cs;
    }

    /**
     * Uses the tensor's channel count as the depth.
     */
    public static ComputeSize detectComputeSizes(Tensor tensor) {
        return detectComputeSizes(tensor.getWidth(), tensor.getHeight(), tensor.getChannels());
    }


    /**
     * Trial division that restarts at 2 after every hit, so factors come out ascending with
     * repeats, e.g. 12 gives [2, 2, 3]. Numbers below 2 give an empty list.
     */
    public static List<Integer> getPrimeFactors(int number) {
        List<Integer> list = new ArrayList<>();
        int i = 2;
        while (i <= number) {
            if (number % i == 0) {
                list.add(i);
                number = number / i;
                i = 2;
            } else {
                i++;
            }
        }
        return list;
    }

    /**
     * Product of the first index entries: index 0 gives 1, and an index beyond the list size makes
     * List.get throw. Example: [2, 2, 3] with index 2 gives 4.
     */
    public static int getMultiplication(List<Integer> list, int index) {
        int product = 1;
        for (int i = 0; i < index; i++) {
            product = product * list.get(i);
        }
        return product;
    }

    public static void setupConstrains() {

        int[] xyz = new int[3];
        int[] values = new int[6];

        // The group-count limits are only logged; nothing here stores them.
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 0, xyz, 0);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 1, xyz, 1);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 2, xyz, 2);

        Log.e("NNDEBUG5", " MAX_COMPUTE_WORK_GROUP_COUNT " + " x = " + xyz[0] + " y = " + xyz[1] + " z = " + xyz[2]);

        // Reuses xyz, overwriting the group counts logged above.
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 0, xyz, 0);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 1, xyz, 1);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 2, xyz, 2);

        Log.e("NNDEBUG5", " GL_MAX_COMPUTE_WORK_GROUP_SIZE " + " x = " + xyz[0] + " y = " + xyz[1] + " z = " + xyz[2]);

        // Only these per-axis group size limits and, below, the invocation limit are kept. The
        // texture and storage-block values are logged and then dropped.
        sMaxSizeX = xyz[0];
        sMaxSizeY = xyz[1];
        sMaxSizeZ = xyz[2];

        GLES31.glGetIntegerv(GLES31.GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS, values, 0);
        Log.e("NNDEBUG5", " GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS " + " = " + values[0]);

        sMaxInvocation = values[0];

        GLES31.glGetIntegerv(GLES31.GL_MAX_TEXTURE_SIZE, values, 0);
        Log.e("NNDEBUG5", " GL_MAX_TEXTURE_SIZE " + " = " + values[0]);

        GLES31.glGetIntegerv(GLES31.GL_MAX_SHADER_STORAGE_BLOCK_SIZE, values, 0);
        Log.e("NNDEBUG5", " GL_MAX_SHADER_STORAGE_BLOCK_SIZE " + " = " + values[0]);

        GLES31.glGetIntegerv(GLES31.GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS, values, 0);
        Log.e("NNDEBUG5", " GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS " + " = " + values[0]);

        GlHelper.checkGlError("Data GET");
    }

    /**
     * String.replace swaps every occurrence of each marker. A shader without a marker is returned
     * unchanged for that marker, so the layout line appears only where //[LAYOUT] is written.
     */
    public static String setupPrecisionAndLayout(String shaderCode, ComputeSize cs) {

        String output = shaderCode;

        output = output.replace("//[LAYOUT]",
                cs.toLayoutDeclaration());

        output = output.replace("//[PRECISION]",
                "precision highp float;\n" +
                        "precision highp int;\n"
        );

        return output;
    }
}

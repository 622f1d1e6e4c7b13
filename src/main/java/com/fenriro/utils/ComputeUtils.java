package com.fenriro.utils;

import android.opengl.GLES31;
import android.text.TextUtils;
import android.util.Log;

import compute.ComputeSize;
import compute.Tensor;

import gpu.GlHelper;
import gpu.ShaderDecryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Sizes compute dispatches against device limits that setupConstrains reads from the current GL
 * context.
 */
public class ComputeUtils {

    /**
     * These stay 0 until setupConstrains runs, so every size check below fails until then.
     */
    public static int sMaxSizeX = 0;
    public static int sMaxSizeY = 0;
    public static int sMaxSizeZ = 0;
    public static int sMaxInvocation = 0;

    /**
     * The lookup key is the filename's hashCode, so names with equal hashes share one entry; an
     * unknown name throws.
     */
    public static String readShader(String filename) {
        String data = null;
        if (TextUtils.isEmpty(data)) {
            int nameHash = filename.hashCode();
            String cryptedContent = ShaderDecryptor.stringCache.get(nameHash);
            if (cryptedContent == null) {
                throw new RuntimeException("Unknown shader");
            } else {
                data = ShaderDecryptor.decrypt(cryptedContent);
            }
        }
        return data;
    }

    /**
     * Splits dimension into {local size, group count} whose product is dimension, with local size
     * at most the limit.
     */
    public static int[] balanceLayoutAndDispatch(int dimension, int maximumLeftDimensionSize) {
        int[] layoutAndDispatch = new int[2];

        if (dimension <= maximumLeftDimensionSize) {
            layoutAndDispatch[0] = dimension;
            layoutAndDispatch[1] = 1;
            return layoutAndDispatch;
        } else {
            List<Integer> dimensionFactors = getDividers(dimension);
            for (int i = 0; i < dimensionFactors.size(); i++) {
                int dimensionFactor = getMultiplication(dimensionFactors, i + 1);
                int layoutSize = dimension / dimensionFactor;
                if (layoutSize <= maximumLeftDimensionSize) {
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
     * Tries three layouts in turn: every axis balanced, then a whole w×h plane per group, then a
     * factor search over w and h.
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
            // One work group covers the whole w×h plane, and depth becomes the z group count.
            ComputeSize cs = new ComputeSize(w, h, 1, 1, 1, depth);
            cs.logCompute(w, h, depth, sMaxInvocation);
            return cs;
        }

        //Else complicated stuff...
        List<Integer> widthDividers = getDividers(w);
        List<Integer> heightDividers = getDividers(h);

        int larr = widthDividers.size();
        int farr = heightDividers.size();
        // Index k runs to size-1 only, so the full width or height is never a candidate; a prime
        // width can only use a layout of 1.
        int[][] measureMatrix = new int[larr][farr];
        for (int wDiv = 0; wDiv < larr; wDiv++) {
            for (int hDiv = 0; hDiv < farr; hDiv++) {
                measureMatrix[wDiv][hDiv] = getMultiplication(widthDividers, wDiv) * getMultiplication(heightDividers, hDiv);
            }
        }

        int widthMultiplierIndex_CLOSED = 0;
        int heightMultiplierIndex_CLOSED = 0;
        int maximum_CLOSED = 0;
        float delta_CLOSED = Float.MAX_VALUE;

        // The first candidate that fits is always taken, because delta starts at MAX_VALUE. A
        // later one replaces it only if its area is no smaller and it is strictly squarer.
        for (int wDiv = larr - 1; wDiv >= 0; wDiv--) {
            for (int hDiv = farr - 1; hDiv >= 0; hDiv--) {
                int minimum = measureMatrix[wDiv][hDiv];
                int widthLayout = getMultiplication(widthDividers, wDiv);
                int heightLayout = getMultiplication(heightDividers, hDiv);
                // 0 for a square layout; e.g. 4×2 gives 2/6 ≈ 0.33.
                float delta = (float) (Math.abs(widthLayout - heightLayout))
                        / (float) (widthLayout + heightLayout);

                if ((minimum <= sMaxInvocation) && (minimum >= maximum_CLOSED) && (delta < delta_CLOSED)) {
                    widthMultiplierIndex_CLOSED = wDiv;
                    heightMultiplierIndex_CLOSED = hDiv;
                    maximum_CLOSED = minimum;
                    delta_CLOSED = delta;
                }
            }
        }

        int widthLayoutSize = getMultiplication(widthDividers, widthMultiplierIndex_CLOSED);
        int heightLayoutSize = getMultiplication(heightDividers, heightMultiplierIndex_CLOSED);

        int widthzLayoutSize = 1;

        // The division is exact because the layout is a product of factors of w; max keeps at
        // least one group.
        int xDispatch = Math.max(w / widthLayoutSize, 1);
        int yDispatch = Math.max(h / heightLayoutSize, 1);
        int zDispatch = Math.max(depth, 1);
        ComputeSize cs = new ComputeSize
                (widthLayoutSize, heightLayoutSize, widthzLayoutSize, xDispatch, yDispatch, zDispatch);
        cs.logCompute(w, h, depth, sMaxInvocation);
        return cs;
    }

    public static ComputeSize detectComputeSizes(Tensor tensor) {
        return detectComputeSizes(tensor.getWidth(), tensor.getHeight(), tensor.getChannels());
    }


    /**
     * Prime factorisation with repeats, e.g. 12 → [2,2,3]; i restarts at 2 after each division.
     * Returns an empty list for numbers below 2.
     */
    public static List<Integer> getDividers(int number) {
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
     * An index of 0 gives 1; an index larger than the list size throws from List.get.
     */
    public static int getMultiplication(List<Integer> list, int index) {
        int product = 1;
        for (int i = 0; i < index; i++) {
            product = product * list.get(i);
        }
        return product;
    }

    /**
     * Needs a current GLES 3.1 context on the calling thread. Only the work-group size and
     * invocation limits are kept; the rest are only logged.
     */
    public static void setupConstrains() {

        int[] dataInt2 = new int[3];
        int[] dataInt1 = new int[6];

        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 0, dataInt2, 0);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 1, dataInt2, 1);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_COUNT, 2, dataInt2, 2);

        String outMax = " MAX_COMPUTE_WORK_GROUP_COUNT " + " x = " + dataInt2[0] + " y = " + dataInt2[1] + " z = " + dataInt2[2];
        Log.e("NNDEBUG5", outMax);

        // Reuses dataInt2, overwriting the group counts logged above.
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 0, dataInt2, 0);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 1, dataInt2, 1);
        GLES31.glGetIntegeri_v(GLES31.GL_MAX_COMPUTE_WORK_GROUP_SIZE, 2, dataInt2, 2);

        String outMax2 = " GL_MAX_COMPUTE_WORK_GROUP_SIZE " + " x = " + dataInt2[0] + " y = " + dataInt2[1] + " z = " + dataInt2[2];
        Log.e("NNDEBUG5", outMax2);

        sMaxSizeX = dataInt2[0];
        sMaxSizeY = dataInt2[1];
        sMaxSizeZ = dataInt2[2];

        GLES31.glGetIntegerv(GLES31.GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS, dataInt1, 0);
        String outMax3 = " GL_MAX_COMPUTE_WORK_GROUP_INVOCATIONS " + " = " + dataInt1[0];
        Log.e("NNDEBUG5", outMax3);

        sMaxInvocation = dataInt1[0];

        GLES31.glGetIntegerv(GLES31.GL_MAX_TEXTURE_SIZE, dataInt1, 0);
        String outMax4 = " GL_MAX_TEXTURE_SIZE " + " = " + dataInt1[0];
        Log.e("NNDEBUG5", outMax4);

        GLES31.glGetIntegerv(GLES31.GL_MAX_SHADER_STORAGE_BLOCK_SIZE, dataInt1, 0);
        String outMax5 = " GL_MAX_SHADER_STORAGE_BLOCK_SIZE " + " = " + dataInt1[0];
        Log.e("NNDEBUG5", outMax5);

        GLES31.glGetIntegerv(GLES31.GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS, dataInt1, 0);
        String outMax6 = " GL_MAX_COMPUTE_SHADER_STORAGE_BLOCKS " + " = " + dataInt1[0];
        Log.e("NNDEBUG5", outMax6);

        // A single error check covers all the queries above.
        GlHelper.checkGlError("Data GET");
    }

    /**
     * Replaces every occurrence of each marker; source without a marker comes back unchanged for
     * that part.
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

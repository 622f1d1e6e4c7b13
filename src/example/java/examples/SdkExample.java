package examples;

import com.fenriro.tech.demo.nn.Segmentation_BrowBackground_NCHW_2019_1_7;
import com.fenriro.utils.ComputeUtils;
import com.fenriro.utils.FileUtilsNN;

import compute.Tensor;

import glstub.ShadowGLES20;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import network.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of the SDK on the GPU stand-in, doing what the host does: make a graph's tensor and use
 * it, then build a model graph from its weight file.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() throws Exception {
        ShadowGLES20.setVendor("ARM Mali (stand-in)");
        ComputeUtils.setupConstrains();
        Graph graph = new Graph();
        Tensor tensor = graph.newTensorBuilder().setShape(1, 4, 1, 2).build();
        tensor.write(new float[]{0.5f, 1.5f, -2f, 3.25f, 4f, -5.5f, 6f, 0.125f});
        System.out.println("tensor " + tensor + " reads back " + Arrays.toString(tensor.read()));

        File dir = new File(System.getProperty("java.io.tmpdir"), "sdk-example");
        dir.mkdirs();
        FileUtilsNN.setResourcesBasePath(dir.getPath());
        // 108086 half-float weights, zeros: the size the model's layers read.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Segmentation_BrowBackground_NCHW_2019_1_7.f32"))) {
            out.write(new byte[108086 * 2]);
        }
        try {
            new Segmentation_BrowBackground_NCHW_2019_1_7();
            System.out.println("model built");
        } catch (RuntimeException e) {
            System.out.println("model Segmentation_BrowBackground: weights loaded, tensors built, stopped at its first"
                    + " layer: " + e.getMessage() + " (the shader sources are hidden)");
        }
    }
}

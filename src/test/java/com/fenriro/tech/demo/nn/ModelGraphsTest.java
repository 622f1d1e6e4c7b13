/*
 * Runs each model's no-argument constructor against a zero-filled weight file of the listed
 * length. Shadows on the four tensor classes record every tensor the constructor makes. Each
 * constructor is expected to throw at its first layer's shader, and buildUpToTheFirstLayer catches
 * that and returns the recorded list. One test sets an ARM vendor string and expects a single
 * OperandBuffer arena with OperandBufferRange regions of it. The other test sets no vendor and
 * expects OperandTexture parents with OperandTextureView channel slices. Both tests compare
 * against the same per-model tensors string, each first stripping the marks its path does not
 * produce.
 */
package com.fenriro.tech.demo.nn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fenriro.utils.FileUtilsNN;

import compute.OperandBuffer;
import compute.OperandBufferRange;
import compute.OperandTexture;
import compute.OperandTextureView;
import compute.Tensor;

import compute2.ComputeStage;

import glstub.ShadowGLES20;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Each model loads its weight file, builds every tensor of its graph and stops at its first
 * layer's shader. The weight file holds the halves up to the last weight, bias or alpha the model
 * reads. Tensors are written as CxHxW, @ the region's offset in the arena (in halves), ^ a channel
 * slice's first channel in its parent.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {ModelGraphsTest.Buffers.class, ModelGraphsTest.Ranges.class, ModelGraphsTest.Textures.class,
        ModelGraphsTest.Views.class})
public class ModelGraphsTest {

    /** The tensors made, in order: these shadows only record each tensor as it is made. */
    private static final List<Made> made = new ArrayList<>();

    // Robolectric creates a shadow for each object of a shadowed class, so this constructor runs
    // once per tensor and appends the shadow to the shared static list in creation order. The
    // @RealObject field then gives access to the tensor itself.
    public static class Made {
        @RealObject Tensor real;

        public Made() {
            made.add(this);
        }
    }

    // These four empty subclasses each attach the recorder to one tensor class, and the @Config
    // shadows list on the test class is what makes Robolectric apply them.
    @Implements(OperandBuffer.class)
    public static class Buffers extends Made {
    }

    @Implements(OperandBufferRange.class)
    public static class Ranges extends Made {
    }

    @Implements(OperandTexture.class)
    public static class Textures extends Made {
    }

    @Implements(OperandTextureView.class)
    public static class Views extends Made {
    }

    // Each row holds a display name (used as the test name), the model class, the weight file
    // name, and the weight length in halves. It also holds the method expected on the stack when
    // the constructor stops, the expected "inputX inputY maskChannel", and the expected tensors in
    // creation order. For example, in Segmentation "3x96x96@0^0" is a slice starting at channel 0
    // of "4x96x96@0". Its sibling "1x96x96@27648^3" starts at channel 3, which is 3 * 96 * 96 =
    // 27648 halves into the same region.
    @Parameters(name = "{0}")
    public static List<Object[]> models() {
        return Arrays.asList(new Object[][]{
            {"Segmentation", Segmentation_BrowBackground_NCHW_2019_1_7.class,
                "Segmentation_BrowBackground_NCHW_2019_1_7.f32", 108086, "addCameraInput", "96 96 0",
                "1x1x331776 4x96x96@0 3x96x96@0^0 1x96x96@27648^3 8x48x48@147456 12x24x24@211968"
                + " 32x24x24@218880 64x12x12@271872 64x12x12@281088 32x12x12@290304 64x12x12@262656"
                + " 32x12x12@262656^0 32x12x12@267264^32 44x24x24@237312 12x24x24@237312^0"
                + " 32x24x24@244224^12 20x48x48@165888 8x48x48@165888^0 12x48x48@184320^8 12x96x96@36864"
                + " 4x96x96@36864^0 8x96x96@73728^4 2x96x96@294912"},
            {"TEST_PRIOR", NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091.class,
                "pImtjvNbNi.bin", 353188, "addCameraInput", "256 144 1", UNET_144X256},
            {"ivan_upsample", NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample.class,
                "DMlUmamJFT.bin", 483044, "addCameraInput", "256 144 1",
                "1x1x2800000 4x144x256@0 1x144x256@147456 16x72x128@1363968 24x36x64@1953792"
                + " 32x18x32@2156544 64x9x16@2239488 96x3x4@2271744 128x1x1@2275968 128x1x1@2276096"
                + " 256x3x4@2272896 128x3x4@2272896^0 128x3x4@2274432^128 64x3x4@2276224"
                + " 160x9x16@2248704 64x9x16@2248704^0 96x9x16@2257920^64 48x9x16@2276992"
                + " 112x18x32@2174976 48x18x32@2174976^0 64x18x32@2202624^48 32x18x32@2283904"
                + " 64x36x64@2009088 32x36x64@2009088^0 32x36x64@2082816^32 24x36x64@2302336"
                + " 48x72x128@1511424 24x72x128@1511424^0 24x72x128@1732608^24 16x72x128@2357632"
                + " 32x144x256@184320 16x144x256@184320^0 16x144x256@774144^16 4x144x256@2505088"},
            {"epoch_2003", NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4.class,
                "pcowFYXupU.bin", 307456, "addCameraInput", "256 144 1",
                "1x1x3838464 4x144x256@0 1x144x256@147456 4x144x256@184320 4x144x256@331776"
                + " 4x72x128@1216512 8x72x128@1253376 8x72x128@1327104 8x36x64@1769472 16x36x64@1787904"
                + " 16x36x64@1824768 16x18x32@2045952 32x18x32@2055168 32x18x32@2073600 32x9x16@2147328"
                + " 64x9x16@2151936 64x9x16@2161152 64x9x16@2170368 96x18x32@2092032 64x18x32@2092032^0"
                + " 32x18x32@2128896^64 64x18x32@2179584 64x18x32@2216448 64x18x32@2253312"
                + " 80x36x64@1861632 64x36x64@1861632^0 16x36x64@2009088^64 32x36x64@2290176"
                + " 32x36x64@2363904 32x36x64@2437632 40x72x128@1400832 32x72x128@1400832^0"
                + " 8x72x128@1695744^32 16x72x128@2511360 16x72x128@2658816 16x72x128@2806272"
                + " 20x144x256@479232 16x144x256@479232^0 4x144x256@1069056^16 8x144x256@2953728"
                + " 8x144x256@3248640 4x144x256@3543552"},
            {"hair_exp", NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110.class,
                "luCcddtGdD.bin", 353188, "addCameraInput", "256 144 1", UNET_144X256},
            {"EyeIris", NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686.class,
                "hHyXcxNEDD.bin", 108304, "addInputConcat", "96 96 1",
                "4x96x96 1x96x96 4x96x96 1x96x96 1x1x700416 8x48x48@156672 12x24x24@221184"
                + " 32x24x24@228096 64x12x12@281088 64x12x12@290304 32x12x12@299520 64x12x12@271872"
                + " 32x12x12@271872^0 32x12x12@276480^32 64x24x24@304128 44x24x24@246528"
                + " 12x24x24@246528^0 32x24x24@253440^12 44x48x48@340992 20x48x48@175104"
                + " 8x48x48@175104^0 12x48x48@193536^8 20x96x96@442368 12x96x96@46080 4x96x96@46080^0"
                + " 8x96x96@82944^4 4x96x96@626688"},
            {"Lip", NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310.class,
                "pytLptvqBJ.bin", 710740, "addCameraInput", "128 128 0",
                "1x1x785408 4x128x128@0 1x128x128@65536 4x128x128@81920 4x64x64@147456 8x64x64@163840"
                + " 8x32x32@196608 16x32x32@204800 16x16x16@221184 32x16x16@225280 32x8x8@233472"
                + " 64x8x8@235520 64x8x8@239616 64x8x8@243712 64x8x8@247808 64x8x8@251904 64x4x4@256000"
                + " 128x4x4@257024 64x4x4@259072 64x4x4@260096 64x8x8@261120 64x8x8@265216 64x8x8@269312"
                + " 64x8x8@273408 64x8x8@277504 64x8x8@281600 64x16x16@285696 32x16x16@302080"
                + " 32x32x32@310272 16x32x32@343040 16x64x64@359424 8x64x64@424960 8x128x128@457728"
                + " 4x128x128@588800 4x128x128@654336"},
            {"CheckEspresso", NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11.class,
                "URfywYdpDX.bin", 530292, "addCameraInput", "256 256 1",
                "1x1x3327488 4x256x256@0 1x256x256@262144 8x128x128@1376256 16x64x64@2031616"
                + " 32x32x32@2359296 48x16x16@2490368 64x8x8@2535424 96x4x4@2551808 128x2x2@2553344"
                + " 128x4x4@2553856 96x4x4@2555904 192x8x8@2539520 96x8x8@2539520^0 96x8x8@2545664^96"
                + " 64x8x8@2557440 128x16x16@2502656 64x16x16@2502656^0 64x16x16@2519040^64"
                + " 48x16x16@2561536 96x32x32@2392064 48x32x32@2392064^0 48x32x32@2441216^48"
                + " 32x32x32@2573824 64x64x64@2097152 32x64x64@2097152^0 32x64x64@2228224^32"
                + " 16x64x64@2606592 32x128x128@1507328 16x128x128@1507328^0 16x128x128@1769472^16"
                + " 8x128x128@2672128 16x256x256@327680 8x256x256@327680^0 8x256x256@851968^8"
                + " 4x256x256@2803200"},
        });
    }

    /** TEST_PRIOR and hair_exp share one layout. */
    private static final String UNET_144X256 =
            "1x1x3944448 4x144x256@0 1x144x256@147456 8x144x256@184320 8x72x128@1069056"
            + " 16x72x128@1142784 16x36x64@1585152 32x36x64@1622016 32x18x32@1843200"
            + " 64x18x32@1861632 64x18x32@1898496 64x9x16@1935360 96x9x16@1944576 96x9x16@1958400"
            + " 96x18x32@1972224 64x18x32@2027520 64x18x32@2064384 64x36x64@2101248 64x36x64@1695744"
            + " 32x36x64@1695744^0 32x36x64@1769472^32 32x36x64@2248704 32x72x128@2322432"
            + " 32x72x128@1290240 16x72x128@1290240^0 16x72x128@1437696^16 16x72x128@2617344"
            + " 16x144x256@2764800 16x144x256@479232 8x144x256@479232^0 8x144x256@774144^8"
            + " 8x144x256@3354624 4x144x256@3649536";

    // Each test gets a fresh temporary directory, and the weight file is written there.
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    // These fields hold one row of models(); the display name argument is not kept, because it
    // only names the test.
    private final Class<? extends ComputeStage> model;
    private final String weightFile;
    private final int halves;
    private final String firstLayer;
    private final String sizes;
    private final String tensors;

    public ModelGraphsTest(String name, Class<? extends ComputeStage> model, String weightFile, int halves,
                           String firstLayer, String sizes, String tensors) {
        this.model = model;
        this.weightFile = weightFile;
        this.halves = halves;
        this.firstLayer = firstLayer;
        this.sizes = sizes;
        this.tensors = tensors;
    }

    @Test
    public void onArmBuildsRegionsOfOneArenaAndStopsAtTheFirstLayerShader() throws Exception {
        // With this vendor set, the models are expected to place tensors in one half-precision
        // buffer, which the loop below checks.
        ShadowGLES20.setVendor("ARM Mali-G78");
        final StringBuilder built = new StringBuilder();
        // On this path the first tensor recorded is expected to be an OperandBuffer. A range seen
        // before any buffer would be compared against null and fail.
        OperandBuffer arena = null;
        for (Made m : buildUpToTheFirstLayer()) {
            built.append(' ').append(m.real.getChannels()).append('x').append(m.real.getHeight()).append('x')
                    .append(m.real.getWidth());
            // Every OperandBuffer becomes the current arena, and later ranges must point at the
            // latest one. In EyeIris, the four standalone 96x96 inputs pass through here before
            // the 1x1x700416 arena replaces them.
            if (m.real instanceof OperandBuffer) {
                arena = (OperandBuffer) m.real;
            } else {
                final OperandBufferRange range = (OperandBufferRange) m.real;
                // A float size of 2 bytes means half precision, which is why byte sizes and
                // offsets below are divided or multiplied by 2.
                assertTrue(range.buffer == arena && arena.mFloatSizeInBytes == 2);
                // For example, a 4x96x96 region must span 4 * 96 * 96 * 2 = 73728 bytes.
                assertEquals(range.getChannels() * range.getHeight() * range.getWidth() * 2, range.sizeBytes);
                // The offset is in bytes and is printed in halves, so a region at byte 55296
                // prints as @27648.
                built.append('@').append(range.offset / 2);
            }
        }
        // Ranges do not record which parent channel they start at, so the "^n" marks are dropped
        // before comparing. substring(1) removes the leading space added before the first shape.
        assertEquals(tensors.replaceAll("\\^\\d+", ""), built.substring(1));

        // The size getters are called on an instance whose constructor never ran. Every field is
        // therefore at its default, and the expected "inputX inputY maskChannel" text, such as
        // "128 128 0" for Lip, holds only while the getters do not read fields the constructor
        // sets.
        final ComputeStage stage = model.cast(unconstructed(model));
        assertEquals(sizes, stage.getInputSizeX() + " " + stage.getInputSizeY() + " " + stage.getMaskChannel());
    }

    @Test
    public void elsewhereBuildsTexturesAndChannelViewsOfTheirParents() throws Exception {
        final StringBuilder built = new StringBuilder();
        OperandTexture parent = null;
        for (Made m : buildUpToTheFirstLayer()) {
            built.append(' ').append(m.real.getChannels()).append('x').append(m.real.getHeight()).append('x')
                    .append(m.real.getWidth());
            // Every OperandTexture, the arena included, becomes the parent of the views that
            // follow it.
            if (m.real instanceof OperandTexture) {
                parent = (OperandTexture) m.real;
            } else {
                // Each view must wrap the most recent texture, so a slice made out of order fails
                // here.
                assertSame(parent, ((OperandTextureView) m.real).textureOperand);
                // For a view, getOffset is the first channel in its parent, for example 3 for the
                // 1x96x96 slice of the 4x96x96 texture.
                built.append('^').append(m.real.getOffset());
            }
        }
        // The arena is a one-texel placeholder texture here.
        assertEquals(tensors.replaceAll("@\\d+", "").replaceFirst("1x1x\\d+", "1x1x1"), built.substring(1));
    }

    /** Runs the model's constructor on its weight file and returns the tensors it made. */
    private List<Made> buildUpToTheFirstLayer() throws Exception {
        // The file is 2 * halves bytes, all zero; for example, Segmentation gets 216172 bytes.
        // Only its length matters to these tests.
        Files.write(folder.newFile(weightFile).toPath(), new byte[2 * halves]);
        // The base path is static, so it is set again on every build to point the loaders at this
        // test's folder.
        FileUtilsNN.resourcesBasePath = folder.getRoot().getPath();
        // The recorded list is static and would otherwise still hold tensors from earlier builds.
        made.clear();
        // Reflection wraps whatever the constructor throws in an InvocationTargetException, so
        // getCause yields the model's own exception.
        final Throwable stop = assertThrows(InvocationTargetException.class,
                () -> model.getConstructor().newInstance()).getCause();
        assertEquals("Unknown shader", stop.getMessage());
        // The stop must come from inside the named method, for example addInputConcat for EyeIris,
        // which shows the build got as far as the expected first layer.
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getMethodName().equals(firstLayer)));
        return made;
    }

    /** The constructor stops at the shader, so the size getters are read off an unconstructed instance. */
    private static Object unconstructed(Class<?> type) throws Exception {
        // allocateInstance creates an object without running any constructor. The Unsafe singleton
        // sits in the private static field theUnsafe, so it is made accessible and read with a
        // null receiver.
        final Class<?> unsafeType = Class.forName("sun.misc.Unsafe");
        final Field field = unsafeType.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return unsafeType.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}

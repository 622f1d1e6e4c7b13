/*
 * Builds and runs, entirely in the constructor, a fixed encoder-decoder convolutional network on a
 * 4-channel 144x256 frame. Every intermediate tensor is a view into one shared buffer, and the
 * concatenation inputs of the decoder are laid out so that skip features and upsampled features
 * land next to each other without copying. The encoder uses four levels of three 3x3 convolutions,
 * each followed by a 2x2 max pool, with channels going 4, 8, 16, 32. A 64-channel stage at 9x16
 * follows, then four levels of unpooling, convolving the concatenation and two more convolutions.
 * A softmax writes the result back into the region the camera input was read from, and the getters
 * report the fixed 256x144 input size and mask channel 1.
 */
package com.fenriro.tech.demo.nn;

import compute.Tensor;
import compute2.ComputeStage;
import app.graph.GraphOps;
import network.ConvOperation;
import network.InputOperation;
import network.PoolOperation;
import network.SliceOperation;

/**
 * A compute stage whose whole graph, tensor layout and parameter offsets are fixed at compile
 * time, with no per-instance configuration.
 */
public class NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4 extends ComputeStage {
    /**
     * Each operation's execute() is called in data-flow order, because every operation reads a
     * tensor that an earlier one wrote. Moving a block above its producer would make it read a
     * region that has not been filled yet.
     */
    public NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4() {
        nn.loadWeights("pcowFYXupU.bin");
        // Shared buffer; every tensor below is a region of it.
        Tensor weights = nn.newTensorBuilder().setPlaceholderChannels(3838464).build();
        // Offsets and lengths count elements, so a region's length is channels*height*width:
        // 4*144*256 = 147456. Regions are not placed in declaration order, so check offsets rather
        // than position when adding a tensor.
        Tensor input = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weights, 0, 147456).build();
        // This single-channel region (144*256 = 36864) is read by the camera input operation and
        // is also the softmax output target at the end of the constructor.
        Tensor ioTensor = nn.newTensorBuilder().setShape(1, 1, 144, 256).setSource(weights, 147456, 36864).build();
        // Starts at 184320 = 147456 + 36864, directly after the input and ioTensor regions.
        Tensor enc1a = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weights, 184320, 147456).build();
        Tensor enc1b = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weights, 331776, 147456).build();
        // Placed at 1216512 = 479232 + 737280, immediately after the concat1 region rather than
        // after enc1b.
        Tensor pool1 = nn.newTensorBuilder().setShape(1, 4, 72, 128).setSource(weights, 1216512, 36864).build();
        // Each encoder level doubles the channels and halves height and width: 8*72*128 = 73728.
        Tensor enc2a = nn.newTensorBuilder().setShape(1, 8, 72, 128).setSource(weights, 1253376, 73728).build();
        Tensor enc2b = nn.newTensorBuilder().setShape(1, 8, 72, 128).setSource(weights, 1327104, 73728).build();
        Tensor pool2 = nn.newTensorBuilder().setShape(1, 8, 36, 64).setSource(weights, 1769472, 18432).build();
        Tensor enc3a = nn.newTensorBuilder().setShape(1, 16, 36, 64).setSource(weights, 1787904, 36864).build();
        Tensor enc3b = nn.newTensorBuilder().setShape(1, 16, 36, 64).setSource(weights, 1824768, 36864).build();
        Tensor pool3 = nn.newTensorBuilder().setShape(1, 16, 18, 32).setSource(weights, 2045952, 9216).build();
        Tensor enc4a = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(weights, 2055168, 18432).build();
        Tensor enc4b = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(weights, 2073600, 18432).build();
        Tensor pool4 = nn.newTensorBuilder().setShape(1, 32, 9, 16).setSource(weights, 2147328, 4608).build();
        // The 64-channel 9x16 stage is the deepest level. Each of its three regions is 64*9*16 =
        // 9216 elements, packed back to back.
        Tensor bottleneckA = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(weights, 2151936, 9216).build();
        Tensor bottleneckB = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(weights, 2161152, 9216).build();
        Tensor bottleneckC = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(weights, 2170368, 9216).build();
        // Concatenation buffer: upsampled features in the first channels, skip connection after them.
        Tensor concat4 = nn.newTensorBuilder().setShape(1, 96, 18, 32).setSource(weights, 2092032, 55296).build();
        // Views the first 64 channels of concat4. It starts at the same offset and has length
        // 64*18*32 = 36864, so sourceView and sourceChannel must agree with the setSource offset.
        // Changing one without the other would misalign the concatenation.
        SliceOperation up4Builder = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weights, 2092032, 36864);
        up4Builder.sourceView = concat4;
        up4Builder.sourceChannel = 0;
        Tensor up4 = up4Builder.build();
        // Starts at 2092032 + 36864 = 2128896, which is channel 64 of concat4. Its 32 channels
        // fill the rest of the 96.
        SliceOperation skip4Builder = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(weights, 2128896, 18432);
        skip4Builder.sourceView = concat4;
        skip4Builder.sourceChannel = 64;
        Tensor skip4 = skip4Builder.build();
        Tensor dec4a = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weights, 2179584, 36864).build();
        Tensor dec4b = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weights, 2216448, 36864).build();
        Tensor dec4c = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weights, 2253312, 36864).build();
        // 80 channels = 64 upsampled from dec4c + 16 skip channels from the third encoder level;
        // 80*36*64 = 184320.
        Tensor concat3 = nn.newTensorBuilder().setShape(1, 80, 36, 64).setSource(weights, 1861632, 184320).build();
        SliceOperation up3Builder = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(weights, 1861632, 147456);
        up3Builder.sourceView = concat3;
        up3Builder.sourceChannel = 0;
        Tensor up3 = up3Builder.build();
        // Offset 2009088 = 1861632 + 147456, the end of up3's 64 channels.
        SliceOperation skip3Builder = nn.newTensorBuilder().setShape(1, 16, 36, 64).setSource(weights, 2009088, 36864);
        skip3Builder.sourceView = concat3;
        skip3Builder.sourceChannel = 64;
        Tensor skip3 = skip3Builder.build();
        Tensor dec3a = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weights, 2290176, 73728).build();
        Tensor dec3b = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weights, 2363904, 73728).build();
        Tensor dec3c = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weights, 2437632, 73728).build();
        // 40 channels = 32 upsampled from dec3c + 8 skip channels. The upsampled part shrinks here
        // because the level-3 decoder outputs 32 channels.
        Tensor concat2 = nn.newTensorBuilder().setShape(1, 40, 72, 128).setSource(weights, 1400832, 368640).build();
        SliceOperation up2Builder = nn.newTensorBuilder().setShape(1, 32, 72, 128).setSource(weights, 1400832, 294912);
        up2Builder.sourceView = concat2;
        up2Builder.sourceChannel = 0;
        Tensor up2 = up2Builder.build();
        SliceOperation skip2Builder = nn.newTensorBuilder().setShape(1, 8, 72, 128).setSource(weights, 1695744, 73728);
        skip2Builder.sourceView = concat2;
        skip2Builder.sourceChannel = 32;
        Tensor skip2 = skip2Builder.build();
        Tensor dec2a = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weights, 2511360, 147456).build();
        Tensor dec2b = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weights, 2658816, 147456).build();
        Tensor dec2c = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weights, 2806272, 147456).build();
        // 20 channels = 16 upsampled + 4 skip; 20*144*256 = 737280. up1 starts at the same offset
        // and skip1 at 479232 + 589824 = 1069056.
        Tensor concat1 = nn.newTensorBuilder().setShape(1, 20, 144, 256).setSource(weights, 479232, 737280).build();
        SliceOperation up1Builder = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(weights, 479232, 589824);
        up1Builder.sourceView = concat1;
        up1Builder.sourceChannel = 0;
        Tensor up1 = up1Builder.build();
        SliceOperation skip1Builder = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weights, 1069056, 147456);
        skip1Builder.sourceView = concat1;
        skip1Builder.sourceChannel = 16;
        Tensor skip1 = skip1Builder.build();
        // Decoder convolutions halve the channels per level, ending with dec1c at the input's 4
        // channels and full 144x256 size.
        Tensor dec1a = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weights, 2953728, 294912).build();
        Tensor dec1b = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weights, 3248640, 294912).build();
        Tensor dec1c = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weights, 3543552, 147456).build();
        // The camera input operation takes ioTensor as its source and fills the 4-channel input
        // tensor that the first convolution reads.
        InputOperation inputOp = nn.newCameraInput();
        inputOp.input = ioTensor;
        inputOp.outputs.add(input);
        inputOp.name = "operation_input_11.float32";
        inputOp.execute();
        // A 3x3 kernel with padding 1 on every side and stride 1 keeps the size: 144 + 2 - 3 + 1 =
        // 144.
        ConvOperation conv251 = nn.newConvolution();
        conv251.input = input;
        conv251.outputs.add(enc1a);
        conv251.kernelWidth = 3;
        conv251.kernelHeight = 3;
        // All later settings go on the object that setPadding returns, and that is the object
        // executed.
        ConvOperation conv251Padded = conv251.setPadding(1, 1, 1, 1);
        conv251Padded.strideX = 1;
        conv251Padded.strideY = 1;
        conv251Padded.group = 4;
        // Parameter slices form one contiguous sequence: weights, then bias, then alpha, with the
        // next convolution starting right after. Weight size is out*in*3*3 = 4*4*9 = 144 despite
        // group 4, bias and alpha take 4 each, and the next convolution starts at 152.
        conv251Padded.weightOffset = 0;
        conv251Padded.weightSize = 144;
        conv251Padded.biasOffset = 144;
        conv251Padded.biasSize = 4;
        conv251Padded.alphaOffset = 148;
        conv251Padded.alphaSize = 4;
        conv251Padded.name = "operation_conv2d_251_M.float32";
        conv251Padded.execute();
        ConvOperation conv252 = nn.newConvolution();
        conv252.input = enc1a;
        conv252.outputs.add(enc1b);
        conv252.kernelWidth = 3;
        conv252.kernelHeight = 3;
        ConvOperation conv252Padded = conv252.setPadding(1, 1, 1, 1);
        conv252Padded.strideX = 1;
        conv252Padded.strideY = 1;
        conv252Padded.group = 4;
        conv252Padded.weightOffset = 152;
        conv252Padded.weightSize = 144;
        conv252Padded.biasOffset = 296;
        conv252Padded.biasSize = 4;
        conv252Padded.alphaOffset = 300;
        conv252Padded.alphaSize = 4;
        conv252Padded.name = "operation_conv2d_252_M.float32";
        conv252Padded.execute();
        ConvOperation conv253 = nn.newConvolution();
        conv253.input = enc1b;
        // Writes straight into the skip1 view of concat1, so the level-1 decoder later finds these
        // features already in place. The max pool below also reads them from there.
        conv253.outputs.add(skip1);
        conv253.kernelWidth = 3;
        conv253.kernelHeight = 3;
        ConvOperation conv253Padded = conv253.setPadding(1, 1, 1, 1);
        conv253Padded.strideX = 1;
        conv253Padded.strideY = 1;
        conv253Padded.group = 4;
        conv253Padded.weightOffset = 304;
        conv253Padded.weightSize = 144;
        conv253Padded.biasOffset = 448;
        conv253Padded.biasSize = 4;
        conv253Padded.alphaOffset = 452;
        conv253Padded.alphaSize = 4;
        conv253Padded.name = "operation_conv2d_253_M.float32";
        conv253Padded.execute();
        // A 2x2 window with stride 2 and no padding halves each side: 144x256 becomes 72x128.
        PoolOperation pool45 = nn.newMaxPooling();
        pool45.input = skip1;
        pool45.outputs.add(pool1);
        pool45.outWidth = 2;
        pool45.outHeight = 2;
        PoolOperation pool45Padded = pool45.setPadding(0, 0, 0, 0);
        pool45Padded.strideX = 2;
        pool45Padded.strideY = 2;
        pool45Padded.name = "operation_max_pooling2d_45.float32";
        pool45Padded.execute();
        ConvOperation conv254 = nn.newConvolution();
        conv254.input = pool1;
        conv254.outputs.add(enc2a);
        conv254.kernelWidth = 3;
        conv254.kernelHeight = 3;
        ConvOperation conv254Padded = conv254.setPadding(1, 1, 1, 1);
        conv254Padded.strideX = 1;
        conv254Padded.strideY = 1;
        conv254Padded.group = 4;
        // 456 = 452 + 4, the end of the previous alpha slice. The weight size 288 = 8 outputs * 4
        // inputs * 9.
        conv254Padded.weightOffset = 456;
        conv254Padded.weightSize = 288;
        conv254Padded.biasOffset = 744;
        conv254Padded.biasSize = 8;
        conv254Padded.alphaOffset = 752;
        conv254Padded.alphaSize = 8;
        conv254Padded.name = "operation_conv2d_254_M.float32";
        conv254Padded.execute();
        ConvOperation conv255 = nn.newConvolution();
        conv255.input = enc2a;
        conv255.outputs.add(enc2b);
        conv255.kernelWidth = 3;
        conv255.kernelHeight = 3;
        ConvOperation conv255Padded = conv255.setPadding(1, 1, 1, 1);
        conv255Padded.strideX = 1;
        conv255Padded.strideY = 1;
        conv255Padded.group = 4;
        conv255Padded.weightOffset = 760;
        conv255Padded.weightSize = 576;
        conv255Padded.biasOffset = 1336;
        conv255Padded.biasSize = 8;
        conv255Padded.alphaOffset = 1344;
        conv255Padded.alphaSize = 8;
        conv255Padded.name = "operation_conv2d_255_M.float32";
        conv255Padded.execute();
        ConvOperation conv256 = nn.newConvolution();
        conv256.input = enc2b;
        conv256.outputs.add(skip2);
        conv256.kernelWidth = 3;
        conv256.kernelHeight = 3;
        ConvOperation conv256Padded = conv256.setPadding(1, 1, 1, 1);
        conv256Padded.strideX = 1;
        conv256Padded.strideY = 1;
        conv256Padded.group = 4;
        conv256Padded.weightOffset = 1352;
        conv256Padded.weightSize = 576;
        // The chained setters take the place of the separate bias and alpha field assignments.
        // Bias starts at 1928 = 1352 + 576, and alpha starts at 1936 = 1928 + 8.
        ConvOperation conv256Configured = conv256Padded.setBiasParams(1928, 8).setAlphaParams(1936, 8);
        conv256Configured.name = "operation_conv2d_256_M.float32";
        conv256Configured.execute();
        // Fluent form of the same 2x2 stride-2 max pooling, taking the 8-channel 72x128 skip2 to
        // 36x64.
        nn.newMaxPooling()
                .setInput(skip2)
                .addOutput(pool2)
                .setOutputSize(2, 2)
                .setPadding(0, 0, 0, 0)
                .setStride(2, 2)
                .setName("operation_max_pooling2d_46.float32")
                .execute();
        // GraphOps.buildConv takes the configured convolution followed by the alpha offset and
        // size and the operation name. Here alpha is at 3112 = 3096 + 16 and takes 16 values.
        GraphOps.buildConv(GraphOps.newConv(nn, pool2, enc3a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(1944, 1152)
                .setBiasParams(3096, 16), 3112, 16,
                "operation_conv2d_257_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, enc3a, enc3b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(3128, 2304)
                .setBiasParams(5432, 16), 5448, 16,
                "operation_conv2d_258_M.float32");
        // The third convolution of each encoder level writes into that level's skip view, here the
        // last 16 channels of concat3.
        GraphOps.buildConv(GraphOps.newConv(nn, enc3b, skip3, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(5464, 2304)
                .setBiasParams(7768, 16), 7784, 16,
                "operation_conv2d_259_M.float32");
        nn.newMaxPooling()
                .setInput(skip3)
                .addOutput(pool3)
                .setOutputSize(2, 2)
                .setPadding(0, 0, 0, 0)
                .setStride(2, 2)
                .setName("operation_max_pooling2d_47.float32")
                .execute();
        GraphOps.buildConv(GraphOps.newConv(nn, pool3, enc4a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(7800, 4608)
                .setBiasParams(12408, 32), 12440, 32,
                "operation_conv2d_260_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, enc4a, enc4b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(12472, 9216)
                .setBiasParams(21688, 32), 21720, 32,
                "operation_conv2d_261_M.float32");
        // Fills channels 64 to 95 of concat4, which the unpooling at the start of the decoder does
        // not overwrite.
        GraphOps.buildConv(GraphOps.newConv(nn, enc4b, skip4, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(21752, 9216)
                .setBiasParams(30968, 32), 31000, 32,
                "operation_conv2d_262_M.float32");
        nn.newMaxPooling()
                .setInput(skip4)
                .addOutput(pool4)
                .setOutputSize(2, 2)
                .setPadding(0, 0, 0, 0)
                .setStride(2, 2)
                .setName("operation_max_pooling2d_48.float32")
                .execute();
        // Weight size 18432 = 64 outputs * 32 inputs * 9. The bottleneck convolutions that follow
        // are 64*64*9 = 36864 each.
        GraphOps.buildConv(GraphOps.newConv(nn, pool4, bottleneckA, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(31032, 18432)
                .setBiasParams(49464, 64), 49528, 64,
                "operation_conv2d_263_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, bottleneckA, bottleneckB, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(49592, 36864)
                .setBiasParams(86456, 64), 86520, 64,
                "operation_conv2d_264_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, bottleneckB, bottleneckC, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(86584, 36864)
                .setBiasParams(123448, 64), 123512, 64,
                "operation_conv2d_265_M.float32");
        // Unpooling with pool size 2 doubles each side from 9x16 to 18x32, writing the first 64
        // channels of concat4. After this, both halves of concat4 are filled.
        nn.newUnPooling()
                .setInput(bottleneckC)
                .addOutput(up4)
                .setPoolSize(2, 2)
                .setName("operation_up_sampling2d_41.float32")
                .execute();
        // Reads the whole 96-channel concat4 through one tensor, so the convolution sees upsampled
        // and skip features as a single input. Weight size 55296 = 64*96*9.
        GraphOps.buildConv(GraphOps.newConv(nn, concat4, dec4a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(123576, 55296)
                .setBiasParams(178872, 64), 178936, 64,
                "operation_conv2d_266_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec4a, dec4b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(179000, 36864)
                .setBiasParams(215864, 64), 215928, 64,
                "operation_conv2d_267_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec4b, dec4c, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(215992, 36864)
                .setBiasParams(252856, 64), 252920, 64,
                "operation_conv2d_268_M.float32");
        // Upsamples the 64-channel dec4c from 18x32 to 36x64 into channels 0 to 63 of concat3.
        nn.newUnPooling()
                .setInput(dec4c)
                .addOutput(up3)
                .setPoolSize(2, 2)
                .setName("operation_up_sampling2d_42.float32")
                .execute();
        // Weight size 23040 = 32 outputs * 80 inputs * 9, one slice covering both parts of
        // concat3.
        GraphOps.buildConv(GraphOps.newConv(nn, concat3, dec3a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(252984, 23040)
                .setBiasParams(276024, 32), 276056, 32,
                "operation_conv2d_269_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec3a, dec3b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(276088, 9216)
                .setBiasParams(285304, 32), 285336, 32,
                "operation_conv2d_270_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec3b, dec3c, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(285368, 9216)
                .setBiasParams(294584, 32), 294616, 32,
                "operation_conv2d_271_M.float32");
        // Upsamples the 32-channel dec3c into the first 32 channels of concat2, from 36x64 to
        // 72x128.
        nn.newUnPooling()
                .setInput(dec3c)
                .addOutput(up2)
                .setPoolSize(2, 2)
                .setName("operation_up_sampling2d_43.float32")
                .execute();
        // Weight size 5760 = 16*40*9 over the 40-channel concat2.
        GraphOps.buildConv(GraphOps.newConv(nn, concat2, dec2a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(294648, 5760)
                .setBiasParams(300408, 16), 300424, 16,
                "operation_conv2d_272_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec2a, dec2b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(300440, 2304)
                .setBiasParams(302744, 16), 302760, 16,
                "operation_conv2d_273_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec2b, dec2c, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(302776, 2304)
                .setBiasParams(305080, 16), 305096, 16,
                "operation_conv2d_274_M.float32");
        // Final unpooling restores full 144x256 resolution in the first 16 channels of concat1.
        nn.newUnPooling()
                .setInput(dec2c)
                .addOutput(up1)
                .setPoolSize(2, 2)
                .setName("operation_up_sampling2d_44.float32")
                .execute();
        // Weight size 1440 = 8*20*9 over concat1's 20 channels.
        GraphOps.buildConv(GraphOps.newConv(nn, concat1, dec1a, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(305112, 1440)
                .setBiasParams(306552, 8), 306560, 8,
                "operation_conv2d_275_M.float32");
        GraphOps.buildConv(GraphOps.newConv(nn, dec1a, dec1b, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(306568, 576)
                .setBiasParams(307144, 8), 307152, 8,
                "operation_conv2d_276_M.float32");
        // The last convolution maps 8 channels back to 4 (weight size 288 = 4*8*9). Its alpha
        // slice ends at 307452 + 4 = 307456, the total length of the parameter sequence.
        GraphOps.buildConv(GraphOps.newConv(nn, dec1b, dec1c, 3, 3)
                .setPadding(1, 1, 1, 1)
                .setStride(1, 1)
                .setGroup(4)
                .setWeightParams(307160, 288)
                .setBiasParams(307448, 4), 307452, 4,
                "operation_conv2d_277_M.float32");
        // The softmax reads dec1c and writes at offset 0 of ioTensor, the same region the camera
        // input read at the start. That region therefore holds the stage's result after
        // construction.
        nn.newSoftMax()
                .setInputSource(dec1c)
                .setOutput(ioTensor, 0)
                .setName("operation_activation_32.float32")
                .execute();
    }

    /**
     * Matches the width 256 used by every full-resolution tensor built in the constructor.
     */
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Matches the height 144 used by every full-resolution tensor built in the constructor.
     */
    public int getInputSizeY() {
        return 144;
    }

    /**
     * Fixed at 1. The constructor does not read this value.
     */
    public int getMaskChannel() {
        return 1;
    }
}

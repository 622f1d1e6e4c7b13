/*
 * Builds and runs an encoder/decoder network over a 144x256 image. Every tensor is a fixed window
 * into one shared memory block, and every weight and bias is read from one loaded file at fixed
 * offsets. A camera input step turns the single-channel frame into a four-channel input. Six
 * convolution and pooling stages shrink it to 128 channels at 1x1, and six convolution and
 * upsampling stages grow it back to full size. Each encoder convolution writes straight into the
 * upper channel slice of a concatenated tensor, whose lower slice receives the matching upsampled
 * decoder output, so no copy is made. A final convolution and an output step from newSoftMax write
 * into the frame on the channel getMaskChannel reports.
 */
package com.fenriro.tech.demo.nn;

import compute.Tensor;

import network.ConvOperation;
import network.InputOperation;
import network.OutputOperation;
import network.PoolOperation;
import network.SliceOperation;
import network.UpsampleOperation;

import compute2.ComputeStage;

/*
 * Encoder/decoder network on a 144x256 frame. Every decoder stage reads a tensor
 * that concatenates its upsampled result with the matching encoder convolution.
 */
public class NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample extends ComputeStage {
    /**
     * The whole graph is declared and each operation executed inside the constructor. Operations
     * are issued strictly in data order, so moving one earlier would make it read a tensor whose
     * producer has not yet been issued. Decoder stages depend on both an earlier encoder stage and
     * the previous decoder stage.
     */
    public NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample() {
        // Every weightOffset and biasOffset below indexes into this loaded data. Each layer's
        // weights are followed directly by its biases, and the next layer starts where those
        // biases end.
        nn.loadWeights("DMlUmamJFT.bin");
        // Every tensor below is carved from this one block with setSource(offset, size), where
        // size is the product of the shape. The highest region, outConv, ends at 2505088 + 147456
        // = 2652544, inside the 2800000 reserved here. Changing a shape means updating both its
        // size and every offset that depends on it.
        Tensor memory = nn.newTensorBuilder().setPlaceholderChannels(2800000).build();

        // The input is 4 x 144 x 256 = 147456 values at offset 0. The frame follows immediately at
        // 147456 with 144 x 256 = 36864 values, so the two never overlap.
        Tensor input = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(memory, 0, 147456).build();
        Tensor frame = nn.newTensorBuilder().setShape(1, 1, 144, 256).setSource(memory, 147456, 36864).build();
        // Each pool tensor holds C x H x W values, for example 16 x 72 x 128 = 147456 here. Pool0
        // starts at 1363968, exactly where concatOut ends.
        Tensor pool0 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 1363968, 147456).build();
        Tensor pool1 = nn.newTensorBuilder().setShape(1, 24, 36, 64).setSource(memory, 1953792, 55296).build();
        Tensor pool2 = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(memory, 2156544, 18432).build();
        Tensor pool3 = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(memory, 2239488, 9216).build();
        // 3x4 comes from pooling the 9x16 pool3 output with a 3x4 window and a 3x4 stride (9/3 =
        // 3, 16/4 = 4).
        Tensor pool4 = nn.newTensorBuilder().setShape(1, 96, 3, 4).setSource(memory, 2271744, 1152).build();
        Tensor pool5 = nn.newTensorBuilder().setShape(1, 128, 1, 1).setSource(memory, 2275968, 128).build();
        // Sits right after pool5 (2275968 + 128 = 2276096). The decoder convolutions have separate
        // regions from 2276096 upward, so they never overwrite a concatenation that is still to be
        // read.
        Tensor decoderConv5 = nn.newTensorBuilder().setShape(1, 128, 1, 1).setSource(memory, 2276096, 128).build();

        // Concatenated tensors are split into channel slices sharing their memory.
        Tensor concat4 = nn.newTensorBuilder().setShape(1, 256, 3, 4).setSource(memory, 2272896, 3072).build();
        // The upsampled half takes channels 0 to 127 of concat4. It shares concat4's start offset
        // 2272896 and spans 128 x 3 x 4 = 1536 values.
        SliceOperation upsample5Slice = nn.newTensorBuilder().setShape(1, 128, 3, 4).setSource(memory, 2272896, 1536);
        upsample5Slice.sourceView = concat4;
        upsample5Slice.sourceChannel = 0;
        Tensor upsample5 = upsample5Slice.build();
        // The encoder half starts 1536 values later, at 2274432, which is channel 128. Because
        // encoderConv5Op writes into this slice, its result lands in concat4 with no separate copy
        // step. Offset, size and sourceChannel must agree or the halves would overlap.
        SliceOperation encoderConv5Slice = nn.newTensorBuilder().setShape(1, 128, 3, 4).setSource(memory, 2274432, 1536);
        encoderConv5Slice.sourceView = concat4;
        encoderConv5Slice.sourceChannel = 128;
        Tensor encoderConv5 = encoderConv5Slice.build();
        // 64 x 3 x 4 = 768 values, placed right after decoderConv5's 128 values (2276096 + 128 =
        // 2276224).
        Tensor decoderConv4 = nn.newTensorBuilder().setShape(1, 64, 3, 4).setSource(memory, 2276224, 768).build();

        // 160 channels = 64 upsampled + 96 from encoder conv 4, giving 160 x 9 x 16 = 23040
        // values.
        Tensor concat3 = nn.newTensorBuilder().setShape(1, 160, 9, 16).setSource(memory, 2248704, 23040).build();
        SliceOperation upsample4Slice = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(memory, 2248704, 9216);
        upsample4Slice.sourceView = concat3;
        upsample4Slice.sourceChannel = 0;
        Tensor upsample4 = upsample4Slice.build();
        // Starts after the 64-channel upsample slice: 2248704 + 64 x 144 = 2257920, which is
        // sourceChannel 64.
        SliceOperation encoderConv4Slice = nn.newTensorBuilder().setShape(1, 96, 9, 16).setSource(memory, 2257920, 13824);
        encoderConv4Slice.sourceView = concat3;
        encoderConv4Slice.sourceChannel = 64;
        Tensor encoderConv4 = encoderConv4Slice.build();
        Tensor decoderConv3 = nn.newTensorBuilder().setShape(1, 48, 9, 16).setSource(memory, 2276992, 6912).build();

        // 112 channels = 48 upsampled + 64 from encoder conv 3, so 112 x 18 x 32 = 64512 values.
        // The encoder slice begins at 2174976 + 27648 = 2202624.
        Tensor concat2 = nn.newTensorBuilder().setShape(1, 112, 18, 32).setSource(memory, 2174976, 64512).build();
        SliceOperation upsample3Slice = nn.newTensorBuilder().setShape(1, 48, 18, 32).setSource(memory, 2174976, 27648);
        upsample3Slice.sourceView = concat2;
        upsample3Slice.sourceChannel = 0;
        Tensor upsample3 = upsample3Slice.build();
        SliceOperation encoderConv3Slice = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(memory, 2202624, 36864);
        encoderConv3Slice.sourceView = concat2;
        encoderConv3Slice.sourceChannel = 48;
        Tensor encoderConv3 = encoderConv3Slice.build();
        Tensor decoderConv2 = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(memory, 2283904, 18432).build();

        // 64 channels = 32 + 32 at 36x64, so 64 x 2304 = 147456 values. The second slice starts
        // 73728 values in, at 2082816.
        Tensor concat1 = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(memory, 2009088, 147456).build();
        SliceOperation upsample2Slice = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 2009088, 73728);
        upsample2Slice.sourceView = concat1;
        upsample2Slice.sourceChannel = 0;
        Tensor upsample2 = upsample2Slice.build();
        SliceOperation encoderConv2Slice = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 2082816, 73728);
        encoderConv2Slice.sourceView = concat1;
        encoderConv2Slice.sourceChannel = 32;
        Tensor encoderConv2 = encoderConv2Slice.build();
        Tensor decoderConv1 = nn.newTensorBuilder().setShape(1, 24, 36, 64).setSource(memory, 2302336, 55296).build();

        // 48 channels = 24 + 24 at 72x128, giving 442368 values. It starts where pool0 ends
        // (1363968 + 147456 = 1511424) and ends at 1953792, where pool1 begins.
        Tensor concat0 = nn.newTensorBuilder().setShape(1, 48, 72, 128).setSource(memory, 1511424, 442368).build();
        SliceOperation upsample1Slice = nn.newTensorBuilder().setShape(1, 24, 72, 128).setSource(memory, 1511424, 221184);
        upsample1Slice.sourceView = concat0;
        upsample1Slice.sourceChannel = 0;
        Tensor upsample1 = upsample1Slice.build();
        SliceOperation encoderConv1Slice = nn.newTensorBuilder().setShape(1, 24, 72, 128).setSource(memory, 1732608, 221184);
        encoderConv1Slice.sourceView = concat0;
        encoderConv1Slice.sourceChannel = 24;
        Tensor encoderConv1 = encoderConv1Slice.build();
        Tensor decoderConv0 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 2357632, 147456).build();

        // The full-resolution concatenation holds 16 + 16 channels, so 32 x 36864 = 1179648
        // values. It starts where the frame ends (147456 + 36864 = 184320) and ends at 1363968,
        // where pool0 starts.
        Tensor concatOut = nn.newTensorBuilder().setShape(1, 32, 144, 256).setSource(memory, 184320, 1179648).build();
        SliceOperation upsample0Slice = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(memory, 184320, 589824);
        upsample0Slice.sourceView = concatOut;
        upsample0Slice.sourceChannel = 0;
        Tensor upsample0 = upsample0Slice.build();
        SliceOperation encoderConv0Slice = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(memory, 774144, 589824);
        encoderConv0Slice.sourceView = concatOut;
        encoderConv0Slice.sourceChannel = 16;
        Tensor encoderConv0 = encoderConv0Slice.build();
        // The last region in the block: four full-resolution channels, 4 x 36864 = 147456 values.
        Tensor outConv = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(memory, 2505088, 147456).build();

        // Reads the single-channel frame and produces the four-channel input tensor that the first
        // convolution consumes.
        InputOperation inputOp = nn.newCameraInput();
        inputOp.input = frame;
        inputOp.outputs.add(input);
        inputOp.name = "operation_144x256_2018_07_19_team_filtered_input.float32";
        inputOp.execute();

        // Encoder: convolution followed by pooling with activation.
        ConvOperation encoderConv0Op = nn.newConvolution();
        encoderConv0Op.input = input;
        encoderConv0Op.outputs.add(encoderConv0);
        encoderConv0Op.kernelHeight = 3;
        encoderConv0Op.kernelWidth = 3;
        // The remaining fields are set on the object setPadding returns, and execute is called on
        // that object. Padding 1 on every side with a 3x3 kernel and stride 1 keeps the 144x256
        // size.
        ConvOperation encoderConv0Padded = encoderConv0Op.setPadding(1, 1, 1, 1);
        encoderConv0Padded.strideY = 1;
        encoderConv0Padded.strideX = 1;
        // The weight count is kernel area x input channels x output channels: 3 x 3 x 4 x 16 =
        // 576. The 16 biases follow at 576, and the next layer starts at 576 + 16 = 592.
        encoderConv0Padded.weightOffset = 0;
        encoderConv0Padded.weightSize = 576;
        encoderConv0Padded.biasOffset = 576;
        encoderConv0Padded.biasSize = 16;
        encoderConv0Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_0_M.float32";
        encoderConv0Padded.execute();
        // A 2x2 window with stride 2 and no padding halves each side: 144x256 becomes 72x128 in
        // pool0.
        PoolOperation encoderRelu0Op = nn.newMaxPooling();
        encoderRelu0Op.input = encoderConv0;
        encoderRelu0Op.outputs.add(pool0);
        encoderRelu0Op.outHeight = 2;
        encoderRelu0Op.outWidth = 2;
        PoolOperation encoderRelu0Padded = encoderRelu0Op.setPadding(0, 0, 0, 0);
        encoderRelu0Padded.strideY = 2;
        encoderRelu0Padded.strideX = 2;
        encoderRelu0Padded.mode = 1;
        encoderRelu0Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_0_M.float32";
        encoderRelu0Padded.execute();

        ConvOperation encoderConv1Op = nn.newConvolution();
        encoderConv1Op.input = pool0;
        encoderConv1Op.outputs.add(encoderConv1);
        encoderConv1Op.kernelHeight = 3;
        encoderConv1Op.kernelWidth = 3;
        ConvOperation encoderConv1Padded = encoderConv1Op.setPadding(1, 1, 1, 1);
        encoderConv1Padded.strideY = 1;
        encoderConv1Padded.strideX = 1;
        // 3 x 3 x 16 x 24 = 3456 weights, and 592 + 3456 = 4048 is where the 24 biases begin.
        encoderConv1Padded.weightOffset = 592;
        encoderConv1Padded.weightSize = 3456;
        encoderConv1Padded.biasOffset = 4048;
        encoderConv1Padded.biasSize = 24;
        encoderConv1Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_1_M.float32";
        encoderConv1Padded.execute();
        PoolOperation encoderRelu1Op = nn.newMaxPooling();
        encoderRelu1Op.input = encoderConv1;
        encoderRelu1Op.outputs.add(pool1);
        encoderRelu1Op.outHeight = 2;
        encoderRelu1Op.outWidth = 2;
        PoolOperation encoderRelu1Padded = encoderRelu1Op.setPadding(0, 0, 0, 0);
        encoderRelu1Padded.strideY = 2;
        encoderRelu1Padded.strideX = 2;
        encoderRelu1Padded.mode = 1;
        encoderRelu1Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_1_M.float32";
        encoderRelu1Padded.execute();

        ConvOperation encoderConv2Op = nn.newConvolution();
        encoderConv2Op.input = pool1;
        encoderConv2Op.outputs.add(encoderConv2);
        encoderConv2Op.kernelHeight = 3;
        encoderConv2Op.kernelWidth = 3;
        ConvOperation encoderConv2Padded = encoderConv2Op.setPadding(1, 1, 1, 1);
        encoderConv2Padded.strideY = 1;
        encoderConv2Padded.strideX = 1;
        // 3 x 3 x 24 x 32 = 6912 weights. 4048 + 24 = 4072 is the end of the previous biases.
        encoderConv2Padded.weightOffset = 4072;
        encoderConv2Padded.weightSize = 6912;
        encoderConv2Padded.biasOffset = 10984;
        encoderConv2Padded.biasSize = 32;
        encoderConv2Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_2_M.float32";
        encoderConv2Padded.execute();
        PoolOperation encoderRelu2Op = nn.newMaxPooling();
        encoderRelu2Op.input = encoderConv2;
        encoderRelu2Op.outputs.add(pool2);
        encoderRelu2Op.outHeight = 2;
        encoderRelu2Op.outWidth = 2;
        PoolOperation encoderRelu2Padded = encoderRelu2Op.setPadding(0, 0, 0, 0);
        encoderRelu2Padded.strideY = 2;
        encoderRelu2Padded.strideX = 2;
        encoderRelu2Padded.mode = 1;
        encoderRelu2Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_2_M.float32";
        encoderRelu2Padded.execute();

        ConvOperation encoderConv3Op = nn.newConvolution();
        encoderConv3Op.input = pool2;
        encoderConv3Op.outputs.add(encoderConv3);
        encoderConv3Op.kernelHeight = 3;
        encoderConv3Op.kernelWidth = 3;
        ConvOperation encoderConv3Padded = encoderConv3Op.setPadding(1, 1, 1, 1);
        encoderConv3Padded.strideY = 1;
        encoderConv3Padded.strideX = 1;
        // 3 x 3 x 32 x 64 = 18432 weights starting at 10984 + 32 = 11016.
        encoderConv3Padded.weightOffset = 11016;
        encoderConv3Padded.weightSize = 18432;
        encoderConv3Padded.biasOffset = 29448;
        encoderConv3Padded.biasSize = 64;
        encoderConv3Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_3_M.float32";
        encoderConv3Padded.execute();
        PoolOperation encoderRelu3Op = nn.newMaxPooling();
        encoderRelu3Op.input = encoderConv3;
        encoderRelu3Op.outputs.add(pool3);
        encoderRelu3Op.outHeight = 2;
        encoderRelu3Op.outWidth = 2;
        PoolOperation encoderRelu3Padded = encoderRelu3Op.setPadding(0, 0, 0, 0);
        encoderRelu3Padded.strideY = 2;
        encoderRelu3Padded.strideX = 2;
        encoderRelu3Padded.mode = 1;
        encoderRelu3Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_3_M.float32";
        encoderRelu3Padded.execute();

        ConvOperation encoderConv4Op = nn.newConvolution();
        encoderConv4Op.input = pool3;
        encoderConv4Op.outputs.add(encoderConv4);
        encoderConv4Op.kernelHeight = 3;
        encoderConv4Op.kernelWidth = 3;
        ConvOperation encoderConv4Padded = encoderConv4Op.setPadding(1, 1, 1, 1);
        encoderConv4Padded.strideY = 1;
        encoderConv4Padded.strideX = 1;
        // 3 x 3 x 64 x 96 = 55296 weights starting at 29448 + 64 = 29512.
        encoderConv4Padded.weightOffset = 29512;
        encoderConv4Padded.weightSize = 55296;
        encoderConv4Padded.biasOffset = 84808;
        encoderConv4Padded.biasSize = 96;
        encoderConv4Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_4_M.float32";
        encoderConv4Padded.execute();
        PoolOperation encoderRelu4Op = nn.newMaxPooling();
        encoderRelu4Op.input = encoderConv4;
        encoderRelu4Op.outputs.add(pool4);
        // These two pooling steps use a 3x4 window and a 3x4 stride instead of 2x2. Here that
        // turns 9x16 into 3x4.
        encoderRelu4Op.outHeight = 3;
        encoderRelu4Op.outWidth = 4;
        PoolOperation encoderRelu4Padded = encoderRelu4Op.setPadding(0, 0, 0, 0);
        encoderRelu4Padded.strideY = 3;
        encoderRelu4Padded.strideX = 4;
        encoderRelu4Padded.mode = 1;
        encoderRelu4Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_4_M.float32";
        encoderRelu4Padded.execute();

        ConvOperation encoderConv5Op = nn.newConvolution();
        encoderConv5Op.input = pool4;
        encoderConv5Op.outputs.add(encoderConv5);
        encoderConv5Op.kernelHeight = 3;
        encoderConv5Op.kernelWidth = 3;
        ConvOperation encoderConv5Padded = encoderConv5Op.setPadding(1, 1, 1, 1);
        encoderConv5Padded.strideY = 1;
        encoderConv5Padded.strideX = 1;
        // 3 x 3 x 96 x 128 = 110592 weights starting at 84808 + 96 = 84904.
        encoderConv5Padded.weightOffset = 84904;
        encoderConv5Padded.weightSize = 110592;
        encoderConv5Padded.biasOffset = 195496;
        encoderConv5Padded.biasSize = 128;
        encoderConv5Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_5_M.float32";
        encoderConv5Padded.execute();
        PoolOperation encoderRelu5Op = nn.newMaxPooling();
        encoderRelu5Op.input = encoderConv5;
        encoderRelu5Op.outputs.add(pool5);
        // The same 3x4 window on a 3x4 input collapses it to 1x1, leaving 128 channels of one
        // value each in pool5.
        encoderRelu5Op.outHeight = 3;
        encoderRelu5Op.outWidth = 4;
        PoolOperation encoderRelu5Padded = encoderRelu5Op.setPadding(0, 0, 0, 0);
        encoderRelu5Padded.strideY = 3;
        encoderRelu5Padded.strideX = 4;
        encoderRelu5Padded.mode = 1;
        encoderRelu5Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_5_M.float32";
        encoderRelu5Padded.execute();

        // Decoder: convolution with activation followed by upsampling into the concatenated tensor.
        ConvOperation decoderConv5Op = nn.newConvolution();
        // With a 1x1 input, this uses a 1x1 kernel and no padding, so the weights are just 128 x
        // 128 = 16384.
        decoderConv5Op.input = pool5;
        decoderConv5Op.outputs.add(decoderConv5);
        decoderConv5Op.kernelHeight = 1;
        decoderConv5Op.kernelWidth = 1;
        ConvOperation decoderConv5Padded = decoderConv5Op.setPadding(0, 0, 0, 0);
        decoderConv5Padded.strideY = 1;
        decoderConv5Padded.strideX = 1;
        decoderConv5Padded.group = 1;
        decoderConv5Padded.weightOffset = 195624;
        decoderConv5Padded.weightSize = 16384;
        decoderConv5Padded.biasOffset = 212008;
        decoderConv5Padded.biasSize = 128;
        decoderConv5Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_5_M_M.float32";
        decoderConv5Padded.execute();
        // Multiplying 1x1 by 3 and 4 restores the 3x4 size of encoderConv5. The result goes into
        // the lower half of concat4.
        UpsampleOperation upsampling5Op = nn.newUnPooling();
        upsampling5Op.input = decoderConv5;
        upsampling5Op.outputs.add(upsample5);
        upsampling5Op.poolHeight = 3;
        upsampling5Op.poolWidth = 4;
        upsampling5Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_5.float32";
        upsampling5Op.execute();

        ConvOperation decoderConv4Op = nn.newConvolution();
        // Reads all 256 channels of concat4, so both halves must already have been issued: encoder
        // conv 5 and upsampling 5. The weights are 3 x 3 x 256 x 64 = 147456.
        decoderConv4Op.input = concat4;
        decoderConv4Op.outputs.add(decoderConv4);
        decoderConv4Op.kernelHeight = 3;
        decoderConv4Op.kernelWidth = 3;
        ConvOperation decoderConv4Padded = decoderConv4Op.setPadding(1, 1, 1, 1);
        decoderConv4Padded.strideY = 1;
        decoderConv4Padded.strideX = 1;
        decoderConv4Padded.group = 1;
        decoderConv4Padded.weightOffset = 212136;
        decoderConv4Padded.weightSize = 147456;
        decoderConv4Padded.biasOffset = 359592;
        decoderConv4Padded.biasSize = 64;
        decoderConv4Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_4_M_M.float32";
        decoderConv4Padded.execute();
        // The 3x4 factor matches the pooling window, taking 3x4 back to 9x16 in the lower slice of
        // concat3.
        UpsampleOperation upsampling4Op = nn.newUnPooling();
        upsampling4Op.input = decoderConv4;
        upsampling4Op.outputs.add(upsample4);
        upsampling4Op.poolHeight = 3;
        upsampling4Op.poolWidth = 4;
        upsampling4Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_4.float32";
        upsampling4Op.execute();

        ConvOperation decoderConv3Op = nn.newConvolution();
        // Weights are 3 x 3 x 160 x 48 = 69120, matching concat3's 160 input channels.
        decoderConv3Op.input = concat3;
        decoderConv3Op.outputs.add(decoderConv3);
        decoderConv3Op.kernelHeight = 3;
        decoderConv3Op.kernelWidth = 3;
        ConvOperation decoderConv3Padded = decoderConv3Op.setPadding(1, 1, 1, 1);
        decoderConv3Padded.strideY = 1;
        decoderConv3Padded.strideX = 1;
        decoderConv3Padded.group = 1;
        decoderConv3Padded.weightOffset = 359656;
        decoderConv3Padded.weightSize = 69120;
        decoderConv3Padded.biasOffset = 428776;
        decoderConv3Padded.biasSize = 48;
        decoderConv3Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_3_M_M.float32";
        decoderConv3Padded.execute();
        // From here on, upsampling doubles each side, matching the 2x2 pooling: 9x16 becomes
        // 18x32.
        UpsampleOperation upsampling3Op = nn.newUnPooling();
        upsampling3Op.input = decoderConv3;
        upsampling3Op.outputs.add(upsample3);
        upsampling3Op.poolHeight = 2;
        upsampling3Op.poolWidth = 2;
        upsampling3Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_3.float32";
        upsampling3Op.execute();

        ConvOperation decoderConv2Op = nn.newConvolution();
        // 3 x 3 x 112 x 32 = 32256 weights, for the 112 channels of concat2.
        decoderConv2Op.input = concat2;
        decoderConv2Op.outputs.add(decoderConv2);
        decoderConv2Op.kernelHeight = 3;
        decoderConv2Op.kernelWidth = 3;
        ConvOperation decoderConv2Padded = decoderConv2Op.setPadding(1, 1, 1, 1);
        decoderConv2Padded.strideY = 1;
        decoderConv2Padded.strideX = 1;
        decoderConv2Padded.group = 1;
        decoderConv2Padded.weightOffset = 428824;
        decoderConv2Padded.weightSize = 32256;
        decoderConv2Padded.biasOffset = 461080;
        decoderConv2Padded.biasSize = 32;
        decoderConv2Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_2_M_M.float32";
        decoderConv2Padded.execute();
        UpsampleOperation upsampling2Op = nn.newUnPooling();
        upsampling2Op.input = decoderConv2;
        upsampling2Op.outputs.add(upsample2);
        upsampling2Op.poolHeight = 2;
        upsampling2Op.poolWidth = 2;
        upsampling2Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_2.float32";
        upsampling2Op.execute();

        ConvOperation decoderConv1Op = nn.newConvolution();
        // 3 x 3 x 64 x 24 = 13824 weights, for the 64 channels of concat1.
        decoderConv1Op.input = concat1;
        decoderConv1Op.outputs.add(decoderConv1);
        decoderConv1Op.kernelHeight = 3;
        decoderConv1Op.kernelWidth = 3;
        ConvOperation decoderConv1Padded = decoderConv1Op.setPadding(1, 1, 1, 1);
        decoderConv1Padded.strideY = 1;
        decoderConv1Padded.strideX = 1;
        decoderConv1Padded.group = 1;
        decoderConv1Padded.weightOffset = 461112;
        decoderConv1Padded.weightSize = 13824;
        decoderConv1Padded.biasOffset = 474936;
        decoderConv1Padded.biasSize = 24;
        decoderConv1Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_1_M_M.float32";
        decoderConv1Padded.execute();
        UpsampleOperation upsampling1Op = nn.newUnPooling();
        upsampling1Op.input = decoderConv1;
        upsampling1Op.outputs.add(upsample1);
        upsampling1Op.poolHeight = 2;
        upsampling1Op.poolWidth = 2;
        upsampling1Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_1.float32";
        upsampling1Op.execute();

        ConvOperation decoderConv0Op = nn.newConvolution();
        // 3 x 3 x 48 x 16 = 6912 weights, for the 48 channels of concat0.
        decoderConv0Op.input = concat0;
        decoderConv0Op.outputs.add(decoderConv0);
        decoderConv0Op.kernelHeight = 3;
        decoderConv0Op.kernelWidth = 3;
        ConvOperation decoderConv0Padded = decoderConv0Op.setPadding(1, 1, 1, 1);
        decoderConv0Padded.strideY = 1;
        decoderConv0Padded.strideX = 1;
        decoderConv0Padded.group = 1;
        decoderConv0Padded.weightOffset = 474960;
        decoderConv0Padded.weightSize = 6912;
        decoderConv0Padded.biasOffset = 481872;
        decoderConv0Padded.biasSize = 16;
        decoderConv0Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_0_M_M.float32";
        decoderConv0Padded.execute();
        // Doubles 72x128 to 144x256 and fills the first 16 channels of concatOut. Encoder conv 0
        // fills the other 16.
        UpsampleOperation upsampling0Op = nn.newUnPooling();
        upsampling0Op.input = decoderConv0;
        upsampling0Op.outputs.add(upsample0);
        upsampling0Op.poolHeight = 2;
        upsampling0Op.poolWidth = 2;
        upsampling0Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_0.float32";
        upsampling0Op.execute();

        ConvOperation outConvOp = nn.newConvolution();
        // 3 x 3 x 32 x 4 = 1152 weights plus 4 biases. The biases end at 483040 + 4 = 483044, the
        // last value this network reads.
        outConvOp.input = concatOut;
        outConvOp.outputs.add(outConv);
        outConvOp.kernelHeight = 3;
        outConvOp.kernelWidth = 3;
        ConvOperation outConvPadded = outConvOp.setPadding(1, 1, 1, 1);
        outConvPadded.strideY = 1;
        outConvPadded.strideX = 1;
        outConvPadded.weightOffset = 481888;
        outConvPadded.weightSize = 1152;
        outConvPadded.biasOffset = 483040;
        outConvPadded.biasSize = 4;
        outConvPadded.name = "operation_144x256_2018_07_19_team_filtered_out_convolution.float32";
        outConvPadded.execute();

        // Writes the result back into the frame tensor on the mask channel.
        OutputOperation outputOp = nn.newSoftMax();
        outputOp.input = outConv;
        outputOp.output = frame;
        // This channel must match getMaskChannel below, which reports the same value 1.
        outputOp.outChannel = 1;
        outputOp.name = "operation_144x256_2018_07_19_team_filtered_output.float32";
        outputOp.execute();
    }

    /**
     * Must match the 256 width used in every full-resolution setShape call above.
     */
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Must match the 144 height of the input, frame and full-resolution tensors above.
     */
    public int getInputSizeY() {
        return 144;
    }

    /**
     * Mirrors outputOp.outChannel in the constructor, so the two must be changed together.
     */
    public int getMaskChannel() {
        return 1;
    }
}

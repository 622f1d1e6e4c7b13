/*
 * Builds a fixed encoder-decoder network over a 256x256 input in the constructor and calls execute
 * on each operation as soon as it is configured. One placeholder tensor backs every intermediate
 * result, and each result is a view at a fixed element offset inside it, so operations pass data
 * only through those shared views. The camera input fills a 4-channel 256x256 view. Six padded 3x3
 * convolution plus 2x2 max-pool steps take it down to 4x4, an unpadded convolution reaches 2x2,
 * and seven 2x upsampling steps interleaved with 3x3 convolutions climb back to 256x256. At each
 * level the decoder's upsampled result and the encoder's convolution output fill the two channel
 * halves of one concat view, which the next convolution reads whole, and a softmax output finally
 * writes a single-channel 256x256 view.
 */
package com.fenriro.tech.demo.nn;

import compute.Tensor;

import compute2.ComputeStage;

import network.ConvOperation;
import network.InputOperation;
import network.OutputOperation;
import network.PoolOperation;
import network.SliceOperation;
import network.UpsampleOperation;

public class NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11 extends ComputeStage {

    /**
     * The 256 reported here must match the spatial size of the input and output views in the
     * constructor, shapes 1,4,256,256 and 1,1,256,256. Every view length and offset below is
     * derived from these sizes.
     */
    @Override
    public int getInputSizeX() {
        return 256;
    }

    @Override
    public int getInputSizeY() {
        return 256;
    }

    /**
     * Returns the same channel index that the softmax output is given as outChannel at the end of
     * the constructor.
     */
    @Override
    public int getMaskChannel() {
        return 1;
    }

    /**
     * Everything happens here in data-flow order: load parameters, lay out the views, then
     * configure and execute each operation. An operation may only be executed after the ones that
     * fill its input view.
     */
    public NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11() {
        // Every convolution below addresses this parameter data through weightOffset and
        // biasOffset. Each layer's weights and biases are packed back to back: downConv0 takes 288
        // weights at 0 and 8 biases at 288, and downConv1 starts at 296.
        nn.loadWeights("URfywYdpDX.bin");
        // Offsets and lengths given to setSource count elements, and each length is the product of
        // its shape. The views laid out below end at element 3065344, so this placeholder size
        // must stay at least that large if views are added or resized.
        Tensor weights = nn.newTensorBuilder().setPlaceholderChannels(3327488).build();
        // Length worked through: 4 channels times 256x256 gives 262144, and the next view starts
        // right after it at 262144.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer = nn.newTensorBuilder().setShape(1, 4, 256, 256).setSource(weights, 0, 262144).build();
        // Single-channel 256x256 view of 65536 elements. It is set as the camera input operation's
        // input and is also the softmax output target.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_reshape_M = nn.newTensorBuilder().setShape(1, 1, 256, 256).setSource(weights, 262144, 65536).build();
        // Pooled encoder outputs, each half the spatial size of the level above: 8x128x128 is
        // 131072 elements, then 16x64x64 and so on down to 128x2x2 at 512. Each of the first six
        // sits right after its level's concat view, e.g. 1376256 = 327680 + 1048576.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M = nn.newTensorBuilder().setShape(1, 8, 128, 128).setSource(weights, 1376256, 131072).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M = nn.newTensorBuilder().setShape(1, 16, 64, 64).setSource(weights, 2031616, 65536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M = nn.newTensorBuilder().setShape(1, 32, 32, 32).setSource(weights, 2359296, 32768).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M = nn.newTensorBuilder().setShape(1, 48, 16, 16).setSource(weights, 2490368, 12288).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(weights, 2535424, 4096).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M = nn.newTensorBuilder().setShape(1, 96, 4, 4).setSource(weights, 2551808, 1536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M = nn.newTensorBuilder().setShape(1, 128, 2, 2).setSource(weights, 2553344, 512).build();
        // Decoder views start after the 128x2x2 view, each packed right after the previous one.
        // The last, 4x256x256 at 2803200, ends at 3065344.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_ = nn.newTensorBuilder().setShape(1, 128, 4, 4).setSource(weights, 2553856, 2048).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M = nn.newTensorBuilder().setShape(1, 96, 4, 4).setSource(weights, 2555904, 1536).build();
        // Concat view for the 8x8 level with 192 channels. Its two 96-channel halves are defined
        // below as slices, and both must be written before upConv4 reads the whole view.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M = nn.newTensorBuilder().setShape(1, 192, 8, 8).setSource(weights, 2539520, 12288).build();
        // Split tensors are channel slices of the preceding concat tensor
        SliceOperation splitConv5M0 = nn.newTensorBuilder().setShape(1, 96, 8, 8).setSource(weights, 2539520, 6144);
        // sourceView ties the slice to the concat view and sourceChannel gives its first channel.
        // The setSource offset has to agree with both, here the concat start 2539520 plus zero
        // channels.
        splitConv5M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        splitConv5M0.sourceChannel = 0;
        // Channels 0 to 95 of the concat view; upsampling5 writes into this slice.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_0 = splitConv5M0.build();
        SliceOperation splitConv5M1 = nn.newTensorBuilder().setShape(1, 96, 8, 8).setSource(weights, 2545664, 6144);
        splitConv5M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        // The second half starts at channel 96, so its element offset is 2539520 + 96 * 8 * 8 =
        // 2545664; downConv5 writes this half.
        splitConv5M1.sourceChannel = 96;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1 = splitConv5M1.build();
        // 64x8x8 view written by upConv4 and read by upsampling4.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(weights, 2557440, 4096).build();
        // Levels 4 down to 0 repeat the same split pattern. A concat view of 2C channels gets
        // slice 0 at channel 0 and slice 1 at channel C, whose offset is the concat start plus C *
        // H * W.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M = nn.newTensorBuilder().setShape(1, 128, 16, 16).setSource(weights, 2502656, 32768).build();
        SliceOperation splitConv4M0 = nn.newTensorBuilder().setShape(1, 64, 16, 16).setSource(weights, 2502656, 16384);
        splitConv4M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        splitConv4M0.sourceChannel = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_0 = splitConv4M0.build();
        // 2502656 + 64 * 16 * 16 = 2519040.
        SliceOperation splitConv4M1 = nn.newTensorBuilder().setShape(1, 64, 16, 16).setSource(weights, 2519040, 16384);
        splitConv4M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        splitConv4M1.sourceChannel = 64;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1 = splitConv4M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M = nn.newTensorBuilder().setShape(1, 48, 16, 16).setSource(weights, 2561536, 12288).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M = nn.newTensorBuilder().setShape(1, 96, 32, 32).setSource(weights, 2392064, 98304).build();
        SliceOperation splitConv3M0 = nn.newTensorBuilder().setShape(1, 48, 32, 32).setSource(weights, 2392064, 49152);
        splitConv3M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        splitConv3M0.sourceChannel = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_0 = splitConv3M0.build();
        SliceOperation splitConv3M1 = nn.newTensorBuilder().setShape(1, 48, 32, 32).setSource(weights, 2441216, 49152);
        splitConv3M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        splitConv3M1.sourceChannel = 48;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1 = splitConv3M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M = nn.newTensorBuilder().setShape(1, 32, 32, 32).setSource(weights, 2573824, 32768).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M = nn.newTensorBuilder().setShape(1, 64, 64, 64).setSource(weights, 2097152, 262144).build();
        SliceOperation splitConv2M0 = nn.newTensorBuilder().setShape(1, 32, 64, 64).setSource(weights, 2097152, 131072);
        splitConv2M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        splitConv2M0.sourceChannel = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_0 = splitConv2M0.build();
        SliceOperation splitConv2M1 = nn.newTensorBuilder().setShape(1, 32, 64, 64).setSource(weights, 2228224, 131072);
        splitConv2M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        splitConv2M1.sourceChannel = 32;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1 = splitConv2M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M = nn.newTensorBuilder().setShape(1, 16, 64, 64).setSource(weights, 2606592, 65536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M = nn.newTensorBuilder().setShape(1, 32, 128, 128).setSource(weights, 1507328, 524288).build();
        SliceOperation splitConv1M0 = nn.newTensorBuilder().setShape(1, 16, 128, 128).setSource(weights, 1507328, 262144);
        splitConv1M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        splitConv1M0.sourceChannel = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_0 = splitConv1M0.build();
        SliceOperation splitConv1M1 = nn.newTensorBuilder().setShape(1, 16, 128, 128).setSource(weights, 1769472, 262144);
        splitConv1M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        splitConv1M1.sourceChannel = 16;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1 = splitConv1M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M = nn.newTensorBuilder().setShape(1, 8, 128, 128).setSource(weights, 2672128, 131072).build();
        // Full-resolution concat view, 16x256x256 = 1048576 elements at 327680, directly after the
        // single-channel view; outConv reads it whole.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M = nn.newTensorBuilder().setShape(1, 16, 256, 256).setSource(weights, 327680, 1048576).build();
        SliceOperation splitConv0M0 = nn.newTensorBuilder().setShape(1, 8, 256, 256).setSource(weights, 327680, 524288);
        splitConv0M0.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        splitConv0M0.sourceChannel = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_0 = splitConv0M0.build();
        // 327680 + 8 * 256 * 256 = 851968, the upper eight channels that downConv0 writes.
        SliceOperation splitConv0M1 = nn.newTensorBuilder().setShape(1, 8, 256, 256).setSource(weights, 851968, 524288);
        splitConv0M1.sourceView = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        splitConv0M1.sourceChannel = 8;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1 = splitConv0M1.build();
        // Final 4-channel convolution result that the softmax reads.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M = nn.newTensorBuilder().setShape(1, 4, 256, 256).setSource(weights, 2803200, 262144).build();

        // The camera input writes the 4x256x256 view at offset 0. Its input field points at the
        // single-channel view that the softmax overwrites at the end.
        InputOperation inputOperation = nn.newCameraInput();
        inputOperation.input = operation_YCbCrA_IRI_UNET_relu_activation_reshape_M;
        inputOperation.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer);
        inputOperation.name = "operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer.float32";
        // Must run before downConv0, which reads the view this operation fills.
        inputOperation.execute();

        // Each encoder level is a 3x3, stride 1 convolution padded by 1 on every side, which keeps
        // the spatial size (256 stays 256), followed by a stride 2 max pool that halves it. The
        // convolution writes into the upper channel half of its level's concat view, so the same
        // data feeds both the pool now and the decoder's concatenation later.
        ConvOperation downConv0 = nn.newConvolution();
        downConv0.input = operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer;
        downConv0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1);
        downConv0.kernelWidth = 3;
        downConv0.kernelHeight = 3;
        // Stride and parameter fields are set on the object that setPadding returns, so setPadding
        // has to be called before them.
        ConvOperation downConv0Padded = downConv0.setPadding(1, 1, 1, 1);
        downConv0Padded.strideX = 1;
        downConv0Padded.strideY = 1;
        // Weight count is out * in * kernel area, 8 * 4 * 9 = 288. The 8 biases, one per output
        // channel, follow right after the weights.
        downConv0Padded.weightOffset = 0;
        downConv0Padded.weightSize = 288;
        downConv0Padded.biasOffset = 288;
        downConv0Padded.biasSize = 8;
        downConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M.float32";
        downConv0Padded.execute();
        // Window fields of 2 with stride 2 and no padding turn 256x256 into 128x128, as the shape
        // of the down_relu_0 view requires.
        PoolOperation downPool0 = nn.newMaxPooling();
        downPool0.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1;
        downPool0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M);
        downPool0.outWidth = 2;
        downPool0.outHeight = 2;
        PoolOperation downPool0Padded = downPool0.setPadding(0, 0, 0, 0);
        downPool0Padded.strideX = 2;
        downPool0Padded.strideY = 2;
        downPool0Padded.mode = 1;
        downPool0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M.float32";
        downPool0Padded.execute();

        // Level 1 maps 8 to 16 channels with 16 * 8 * 9 = 1152 weights starting at 296, just after
        // downConv0's biases.
        ConvOperation downConv1 = nn.newConvolution();
        downConv1.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M;
        downConv1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1);
        downConv1.kernelWidth = 3;
        downConv1.kernelHeight = 3;
        ConvOperation downConv1Padded = downConv1.setPadding(1, 1, 1, 1);
        downConv1Padded.strideX = 1;
        downConv1Padded.strideY = 1;
        downConv1Padded.weightOffset = 296;
        downConv1Padded.weightSize = 1152;
        downConv1Padded.biasOffset = 1448;
        downConv1Padded.biasSize = 16;
        downConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M.float32";
        downConv1Padded.execute();
        PoolOperation downPool1 = nn.newMaxPooling();
        downPool1.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1;
        downPool1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M);
        downPool1.outWidth = 2;
        downPool1.outHeight = 2;
        PoolOperation downPool1Padded = downPool1.setPadding(0, 0, 0, 0);
        downPool1Padded.strideX = 2;
        downPool1Padded.strideY = 2;
        downPool1Padded.mode = 1;
        downPool1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M.float32";
        downPool1Padded.execute();

        // Level 2 maps 16 to 32 channels at 64x64: 32 * 16 * 9 = 4608 weights.
        ConvOperation downConv2 = nn.newConvolution();
        downConv2.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M;
        downConv2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1);
        downConv2.kernelWidth = 3;
        downConv2.kernelHeight = 3;
        ConvOperation downConv2Padded = downConv2.setPadding(1, 1, 1, 1);
        downConv2Padded.strideX = 1;
        downConv2Padded.strideY = 1;
        downConv2Padded.weightOffset = 1464;
        downConv2Padded.weightSize = 4608;
        downConv2Padded.biasOffset = 6072;
        downConv2Padded.biasSize = 32;
        downConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M.float32";
        downConv2Padded.execute();
        PoolOperation downPool2 = nn.newMaxPooling();
        downPool2.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1;
        downPool2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M);
        downPool2.outWidth = 2;
        downPool2.outHeight = 2;
        PoolOperation downPool2Padded = downPool2.setPadding(0, 0, 0, 0);
        downPool2Padded.strideX = 2;
        downPool2Padded.strideY = 2;
        downPool2Padded.mode = 1;
        downPool2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M.float32";
        downPool2Padded.execute();

        // Level 3 maps 32 to 48 channels at 32x32: 48 * 32 * 9 = 13824 weights.
        ConvOperation downConv3 = nn.newConvolution();
        downConv3.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M;
        downConv3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1);
        downConv3.kernelWidth = 3;
        downConv3.kernelHeight = 3;
        ConvOperation downConv3Padded = downConv3.setPadding(1, 1, 1, 1);
        downConv3Padded.strideX = 1;
        downConv3Padded.strideY = 1;
        downConv3Padded.weightOffset = 6104;
        downConv3Padded.weightSize = 13824;
        downConv3Padded.biasOffset = 19928;
        downConv3Padded.biasSize = 48;
        downConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M.float32";
        downConv3Padded.execute();
        PoolOperation downPool3 = nn.newMaxPooling();
        downPool3.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1;
        downPool3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M);
        downPool3.outWidth = 2;
        downPool3.outHeight = 2;
        PoolOperation downPool3Padded = downPool3.setPadding(0, 0, 0, 0);
        downPool3Padded.strideX = 2;
        downPool3Padded.strideY = 2;
        downPool3Padded.mode = 1;
        downPool3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M.float32";
        downPool3Padded.execute();

        // Level 4 maps 48 to 64 channels at 16x16: 64 * 48 * 9 = 27648 weights.
        ConvOperation downConv4 = nn.newConvolution();
        downConv4.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M;
        downConv4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1);
        downConv4.kernelWidth = 3;
        downConv4.kernelHeight = 3;
        ConvOperation downConv4Padded = downConv4.setPadding(1, 1, 1, 1);
        downConv4Padded.strideX = 1;
        downConv4Padded.strideY = 1;
        downConv4Padded.weightOffset = 19976;
        downConv4Padded.weightSize = 27648;
        downConv4Padded.biasOffset = 47624;
        downConv4Padded.biasSize = 64;
        downConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M.float32";
        downConv4Padded.execute();
        PoolOperation downPool4 = nn.newMaxPooling();
        downPool4.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1;
        downPool4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M);
        downPool4.outWidth = 2;
        downPool4.outHeight = 2;
        PoolOperation downPool4Padded = downPool4.setPadding(0, 0, 0, 0);
        downPool4Padded.strideX = 2;
        downPool4Padded.strideY = 2;
        downPool4Padded.mode = 1;
        downPool4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M.float32";
        downPool4Padded.execute();

        // Level 5 maps 64 to 96 channels at 8x8 (55296 weights), writing channels 96 to 191 of the
        // 192-channel concat view. Its pool then yields 96x4x4.
        ConvOperation downConv5 = nn.newConvolution();
        downConv5.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M;
        downConv5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1);
        downConv5.kernelWidth = 3;
        downConv5.kernelHeight = 3;
        ConvOperation downConv5Padded = downConv5.setPadding(1, 1, 1, 1);
        downConv5Padded.strideX = 1;
        downConv5Padded.strideY = 1;
        downConv5Padded.weightOffset = 47688;
        downConv5Padded.weightSize = 55296;
        downConv5Padded.biasOffset = 102984;
        downConv5Padded.biasSize = 96;
        downConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M.float32";
        downConv5Padded.execute();
        PoolOperation downPool5 = nn.newMaxPooling();
        downPool5.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1;
        downPool5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M);
        downPool5.outWidth = 2;
        downPool5.outHeight = 2;
        PoolOperation downPool5Padded = downPool5.setPadding(0, 0, 0, 0);
        downPool5Padded.strideX = 2;
        downPool5Padded.strideY = 2;
        downPool5Padded.mode = 1;
        downPool5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M.float32";
        downPool5Padded.execute();

        // No padding here, so the 3x3 kernel shrinks 4x4 to 2x2 (4 - 3 + 1), matching the 128x2x2
        // view. Padding by 1 would keep 4x4 and no longer fit that view. Weights: 128 * 96 * 9 =
        // 110592.
        ConvOperation midConv = nn.newConvolution();
        midConv.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M;
        midConv.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M);
        midConv.kernelWidth = 3;
        midConv.kernelHeight = 3;
        ConvOperation midConvPadded = midConv.setPadding(0, 0, 0, 0);
        midConvPadded.strideX = 1;
        midConvPadded.strideY = 1;
        midConvPadded.group = 1;
        midConvPadded.weightOffset = 103080;
        midConvPadded.weightSize = 110592;
        midConvPadded.biasOffset = 213672;
        midConvPadded.biasSize = 128;
        midConvPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M.float32";
        midConvPadded.execute();
        // A factor of 2 in each direction turns 128x2x2 into the 128x4x4 view; each later
        // upsampling doubles the size the same way.
        UpsampleOperation midUpsampling = nn.newUnPooling();
        midUpsampling.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M;
        midUpsampling.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_);
        midUpsampling.poolWidth = 2;
        midUpsampling.poolHeight = 2;
        midUpsampling.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_.float32";
        midUpsampling.execute();

        // Maps 128 to 96 channels at 4x4 with 96 * 128 * 9 = 110592 weights.
        ConvOperation upConv5 = nn.newConvolution();
        upConv5.input = operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_;
        upConv5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M);
        upConv5.kernelWidth = 3;
        upConv5.kernelHeight = 3;
        ConvOperation upConv5Padded = upConv5.setPadding(1, 1, 1, 1);
        upConv5Padded.strideX = 1;
        upConv5Padded.strideY = 1;
        upConv5Padded.group = 1;
        upConv5Padded.weightOffset = 213800;
        upConv5Padded.weightSize = 110592;
        upConv5Padded.biasOffset = 324392;
        upConv5Padded.biasSize = 96;
        upConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M.float32";
        upConv5Padded.execute();
        // Doubles 96x4x4 into channels 0 to 95 of the 8x8 concat view. Together with downConv5's
        // half, this completes the 192-channel input for the next convolution.
        UpsampleOperation upsampling5 = nn.newUnPooling();
        upsampling5.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M;
        upsampling5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_0);
        upsampling5.poolWidth = 2;
        upsampling5.poolHeight = 2;
        upsampling5.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5.float32";
        upsampling5.execute();

        // Reads all 192 concat channels, so its weights number 64 * 192 * 9 = 110592 even though
        // it outputs only 64 channels.
        ConvOperation upConv4 = nn.newConvolution();
        upConv4.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        upConv4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M);
        upConv4.kernelWidth = 3;
        upConv4.kernelHeight = 3;
        ConvOperation upConv4Padded = upConv4.setPadding(1, 1, 1, 1);
        upConv4Padded.strideX = 1;
        upConv4Padded.strideY = 1;
        upConv4Padded.group = 1;
        upConv4Padded.weightOffset = 324488;
        upConv4Padded.weightSize = 110592;
        upConv4Padded.biasOffset = 435080;
        upConv4Padded.biasSize = 64;
        upConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M.float32";
        upConv4Padded.execute();
        // Doubles 64x8x8 into channels 0 to 63 of the 16x16 concat view.
        UpsampleOperation upsampling4 = nn.newUnPooling();
        upsampling4.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M;
        upsampling4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_0);
        upsampling4.poolWidth = 2;
        upsampling4.poolHeight = 2;
        upsampling4.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4.float32";
        upsampling4.execute();

        // 128 input channels from the 16x16 concat view and 48 outputs: 48 * 128 * 9 = 55296
        // weights.
        ConvOperation upConv3 = nn.newConvolution();
        upConv3.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        upConv3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M);
        upConv3.kernelWidth = 3;
        upConv3.kernelHeight = 3;
        ConvOperation upConv3Padded = upConv3.setPadding(1, 1, 1, 1);
        upConv3Padded.strideX = 1;
        upConv3Padded.strideY = 1;
        upConv3Padded.group = 1;
        upConv3Padded.weightOffset = 435144;
        upConv3Padded.weightSize = 55296;
        upConv3Padded.biasOffset = 490440;
        upConv3Padded.biasSize = 48;
        upConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M.float32";
        upConv3Padded.execute();
        // Fills channels 0 to 47 of the 32x32 concat view.
        UpsampleOperation upsampling3 = nn.newUnPooling();
        upsampling3.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M;
        upsampling3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_0);
        upsampling3.poolWidth = 2;
        upsampling3.poolHeight = 2;
        upsampling3.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3.float32";
        upsampling3.execute();

        // 96 inputs and 32 outputs at 32x32: 27648 weights.
        ConvOperation upConv2 = nn.newConvolution();
        upConv2.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        upConv2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M);
        upConv2.kernelWidth = 3;
        upConv2.kernelHeight = 3;
        ConvOperation upConv2Padded = upConv2.setPadding(1, 1, 1, 1);
        upConv2Padded.strideX = 1;
        upConv2Padded.strideY = 1;
        upConv2Padded.group = 1;
        upConv2Padded.weightOffset = 490488;
        upConv2Padded.weightSize = 27648;
        upConv2Padded.biasOffset = 518136;
        upConv2Padded.biasSize = 32;
        upConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M.float32";
        upConv2Padded.execute();
        // Fills channels 0 to 31 of the 64x64 concat view.
        UpsampleOperation upsampling2 = nn.newUnPooling();
        upsampling2.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M;
        upsampling2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_0);
        upsampling2.poolWidth = 2;
        upsampling2.poolHeight = 2;
        upsampling2.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2.float32";
        upsampling2.execute();

        // 64 inputs and 16 outputs at 64x64: 9216 weights.
        ConvOperation upConv1 = nn.newConvolution();
        upConv1.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        upConv1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M);
        upConv1.kernelWidth = 3;
        upConv1.kernelHeight = 3;
        ConvOperation upConv1Padded = upConv1.setPadding(1, 1, 1, 1);
        upConv1Padded.strideX = 1;
        upConv1Padded.strideY = 1;
        upConv1Padded.group = 1;
        upConv1Padded.weightOffset = 518168;
        upConv1Padded.weightSize = 9216;
        upConv1Padded.biasOffset = 527384;
        upConv1Padded.biasSize = 16;
        upConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M.float32";
        upConv1Padded.execute();
        // Fills channels 0 to 15 of the 128x128 concat view.
        UpsampleOperation upsampling1 = nn.newUnPooling();
        upsampling1.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M;
        upsampling1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_0);
        upsampling1.poolWidth = 2;
        upsampling1.poolHeight = 2;
        upsampling1.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1.float32";
        upsampling1.execute();

        // 32 inputs and 8 outputs at 128x128: 2304 weights.
        ConvOperation upConv0 = nn.newConvolution();
        upConv0.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        upConv0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M);
        upConv0.kernelWidth = 3;
        upConv0.kernelHeight = 3;
        ConvOperation upConv0Padded = upConv0.setPadding(1, 1, 1, 1);
        upConv0Padded.strideX = 1;
        upConv0Padded.strideY = 1;
        upConv0Padded.group = 1;
        upConv0Padded.weightOffset = 527400;
        upConv0Padded.weightSize = 2304;
        upConv0Padded.biasOffset = 529704;
        upConv0Padded.biasSize = 8;
        upConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M.float32";
        upConv0Padded.execute();
        // This last upsampling reaches 256x256 and fills channels 0 to 7 of the full-resolution
        // concat view, completing outConv's input.
        UpsampleOperation upsampling0 = nn.newUnPooling();
        upsampling0.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M;
        upsampling0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_0);
        upsampling0.poolWidth = 2;
        upsampling0.poolHeight = 2;
        upsampling0.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0.float32";
        upsampling0.execute();

        // Maps 16 to 4 channels at full resolution: 4 * 16 * 9 = 576 weights at 529712, then 4
        // biases that end the parameter block at 530292.
        ConvOperation outConv = nn.newConvolution();
        outConv.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        outConv.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M);
        outConv.kernelWidth = 3;
        outConv.kernelHeight = 3;
        ConvOperation outConvPadded = outConv.setPadding(1, 1, 1, 1);
        outConvPadded.strideX = 1;
        outConvPadded.strideY = 1;
        outConvPadded.weightOffset = 529712;
        outConvPadded.weightSize = 576;
        outConvPadded.biasOffset = 530288;
        outConvPadded.biasSize = 4;
        outConvPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_out_convolution.float32";
        outConvPadded.execute();

        // Reads the 4-channel result and writes the single-channel 256x256 view. It has to run
        // last because every earlier step feeds its input.
        OutputOperation outputOperation = nn.newSoftMax();
        outputOperation.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M;
        outputOperation.output = operation_YCbCrA_IRI_UNET_relu_activation_reshape_M;
        // Same value that getMaskChannel returns.
        outputOperation.outChannel = 1;
        outputOperation.name = "operation_YCbCrA_IRI_UNET_relu_activation_reshape_M.float32";
        outputOperation.execute();
    }
}

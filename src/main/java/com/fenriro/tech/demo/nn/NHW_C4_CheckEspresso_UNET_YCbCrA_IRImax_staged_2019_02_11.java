package com.fenriro.tech.demo.nn;

import compute.Tensor;

import compute2.ComputeStage;

import graph.ConvOperation;
import graph.InputOperation;
import graph.OutputOperation;
import graph.PoolOperation;
import graph.TensorBuilder;
import graph.UpsampleOperation;

/**
 * A fixed U-shaped graph built once in the constructor. A 4-channel 256x256 input passes through
 * six levels of 3x3 conv and 2x2 pool down to 96x4x4, then a mid conv to 128x2x2. Six levels of
 * upsample and conv bring it back to 4x256x256 for the output operation. Every shape below follows
 * from these sizes.
 */
public class NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11 extends ComputeStage {

    /**
     * Must match the width of the input tensor shape (1, 4, 256, 256). Changing it means rescaling
     * every shape, region offset and region length in the constructor.
     */
    @Override
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Must match the height of the input tensor shape, under the same rule as getInputSizeX.
     */
    @Override
    public int getInputSizeY() {
        return 256;
    }

    @Override
    public int getMaskChannel() {
        return 1;
    }

    public NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11() {
        nn.loadWeights("URfywYdpDX.bin");
        // Every activation tensor is a region of this one buffer, given as (offset, length) in
        // elements. Regions are packed back to back in this order: input, mask, then each level's
        // concat tensor followed by its pooled tensor, then the mid and decoder tensors. For
        // example the input takes 0..262144 (4*256*256), the mask takes 262144..327680 (256*256),
        // and concat_conv_0 starts at 327680. Every region must end at or below 3327488; the last
        // ends at 2803200 + 262144 = 3065344.
        Tensor weights = nn.tensor().size(3327488).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer = nn.tensor().shape(1, 4, 256, 256).fromWeights(weights, 0, 262144).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_reshape_M = nn.tensor().shape(1, 1, 256, 256).fromWeights(weights, 262144, 65536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M = nn.tensor().shape(1, 8, 128, 128).fromWeights(weights, 1376256, 131072).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M = nn.tensor().shape(1, 16, 64, 64).fromWeights(weights, 2031616, 65536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M = nn.tensor().shape(1, 32, 32, 32).fromWeights(weights, 2359296, 32768).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M = nn.tensor().shape(1, 48, 16, 16).fromWeights(weights, 2490368, 12288).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M = nn.tensor().shape(1, 64, 8, 8).fromWeights(weights, 2535424, 4096).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M = nn.tensor().shape(1, 96, 4, 4).fromWeights(weights, 2551808, 1536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M = nn.tensor().shape(1, 128, 2, 2).fromWeights(weights, 2553344, 512).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_ = nn.tensor().shape(1, 128, 4, 4).fromWeights(weights, 2553856, 2048).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M = nn.tensor().shape(1, 96, 4, 4).fromWeights(weights, 2555904, 1536).build();
        // Concat tensor for level 5: 192 channels at 8x8 = 12288 elements. No operation writes it
        // directly. Its two split children below cover it exactly, so writing both splits fills
        // it.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M = nn.tensor().shape(1, 192, 8, 8).fromWeights(weights, 2539520, 12288).build();
        // Split tensors are channel slices of the preceding concat tensor
        TensorBuilder splitConv5M0 = nn.tensor().shape(1, 96, 8, 8).fromWeights(weights, 2539520, 6144);
        // The split shares the parent's storage. Its fromWeights range must start at the parent's
        // start plus channelOffset * H * W: here 2539520 + 0 and 2539520 + 96*64 = 2545664, each
        // 6144 long. Keep offset, channelOffset and length in step, or the two halves overlap or
        // leave a gap.
        splitConv5M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        splitConv5M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_0 = splitConv5M0.build();
        TensorBuilder splitConv5M1 = nn.tensor().shape(1, 96, 8, 8).fromWeights(weights, 2545664, 6144);
        splitConv5M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        splitConv5M1.channelOffset = 96;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1 = splitConv5M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M = nn.tensor().shape(1, 64, 8, 8).fromWeights(weights, 2557440, 4096).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M = nn.tensor().shape(1, 128, 16, 16).fromWeights(weights, 2502656, 32768).build();
        TensorBuilder splitConv4M0 = nn.tensor().shape(1, 64, 16, 16).fromWeights(weights, 2502656, 16384);
        splitConv4M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        splitConv4M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_0 = splitConv4M0.build();
        TensorBuilder splitConv4M1 = nn.tensor().shape(1, 64, 16, 16).fromWeights(weights, 2519040, 16384);
        splitConv4M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        splitConv4M1.channelOffset = 64;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1 = splitConv4M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M = nn.tensor().shape(1, 48, 16, 16).fromWeights(weights, 2561536, 12288).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M = nn.tensor().shape(1, 96, 32, 32).fromWeights(weights, 2392064, 98304).build();
        TensorBuilder splitConv3M0 = nn.tensor().shape(1, 48, 32, 32).fromWeights(weights, 2392064, 49152);
        splitConv3M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        splitConv3M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_0 = splitConv3M0.build();
        TensorBuilder splitConv3M1 = nn.tensor().shape(1, 48, 32, 32).fromWeights(weights, 2441216, 49152);
        splitConv3M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        splitConv3M1.channelOffset = 48;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1 = splitConv3M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M = nn.tensor().shape(1, 32, 32, 32).fromWeights(weights, 2573824, 32768).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M = nn.tensor().shape(1, 64, 64, 64).fromWeights(weights, 2097152, 262144).build();
        TensorBuilder splitConv2M0 = nn.tensor().shape(1, 32, 64, 64).fromWeights(weights, 2097152, 131072);
        splitConv2M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        splitConv2M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_0 = splitConv2M0.build();
        TensorBuilder splitConv2M1 = nn.tensor().shape(1, 32, 64, 64).fromWeights(weights, 2228224, 131072);
        splitConv2M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        splitConv2M1.channelOffset = 32;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1 = splitConv2M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M = nn.tensor().shape(1, 16, 64, 64).fromWeights(weights, 2606592, 65536).build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M = nn.tensor().shape(1, 32, 128, 128).fromWeights(weights, 1507328, 524288).build();
        TensorBuilder splitConv1M0 = nn.tensor().shape(1, 16, 128, 128).fromWeights(weights, 1507328, 262144);
        splitConv1M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        splitConv1M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_0 = splitConv1M0.build();
        TensorBuilder splitConv1M1 = nn.tensor().shape(1, 16, 128, 128).fromWeights(weights, 1769472, 262144);
        splitConv1M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        splitConv1M1.channelOffset = 16;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1 = splitConv1M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M = nn.tensor().shape(1, 8, 128, 128).fromWeights(weights, 2672128, 131072).build();
        // The first region after the mask: 16 channels at 256x256 = 1048576 elements, split into
        // two 8-channel halves of 524288 each.
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M = nn.tensor().shape(1, 16, 256, 256).fromWeights(weights, 327680, 1048576).build();
        TensorBuilder splitConv0M0 = nn.tensor().shape(1, 8, 256, 256).fromWeights(weights, 327680, 524288);
        splitConv0M0.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        splitConv0M0.channelOffset = 0;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_0 = splitConv0M0.build();
        TensorBuilder splitConv0M1 = nn.tensor().shape(1, 8, 256, 256).fromWeights(weights, 851968, 524288);
        splitConv0M1.parent = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        splitConv0M1.channelOffset = 8;
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1 = splitConv0M1.build();
        Tensor operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M = nn.tensor().shape(1, 4, 256, 256).fromWeights(weights, 2803200, 262144).build();

        // The input fills the 4-channel tensor at offset 0. Its mask is the reshape_M tensor that
        // the output operation writes at the end.
        InputOperation inputOperation = nn.input();
        inputOperation.mask = operation_YCbCrA_IRI_UNET_relu_activation_reshape_M;
        inputOperation.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer);
        inputOperation.name = "operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer.float32";
        inputOperation.add();

        ConvOperation downConv0 = nn.convolution();
        downConv0.input = operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer;
        // The encoder conv writes straight into the second half (channels 8..15) of concat_conv_0,
        // so the skip connection needs no copy. The pool below reads the same split tensor.
        downConv0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1);
        downConv0.kernelWidth = 3;
        downConv0.kernelHeight = 3;
        // Padding of 1 on each side with a 3x3 kernel at stride 1 keeps width and height
        // unchanged. Settings after this call go on the returned operation, and that is the one
        // added.
        ConvOperation downConv0Padded = downConv0.padding(1, 1, 1, 1);
        downConv0Padded.strideX = 1;
        downConv0Padded.strideY = 1;
        // Conv parameters form one packed sequence: each layer's weights (in channels * out
        // channels * 9), then its bias (out channels), with the next layer starting right after.
        // Here 4*8*9 = 288 weights, the bias at 288..296, and downConv1 starts at 296.
        downConv0Padded.weightsOffset = 0;
        downConv0Padded.weightsCount = 288;
        downConv0Padded.biasOffset = 288;
        downConv0Padded.biasCount = 8;
        downConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M.float32";
        downConv0Padded.add();
        PoolOperation downPool0 = nn.pooling();
        downPool0.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_1;
        downPool0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M);
        downPool0.kernelWidth = 2;
        downPool0.kernelHeight = 2;
        // A 2x2 window at stride 2 with no padding halves width and height, for example 256x256 to
        // 128x128. Every level's input size must therefore be even.
        PoolOperation downPool0Padded = downPool0.padding(0, 0, 0, 0);
        downPool0Padded.strideX = 2;
        downPool0Padded.strideY = 2;
        downPool0Padded.poolType = 1;
        downPool0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M.float32";
        downPool0Padded.add();

        ConvOperation downConv1 = nn.convolution();
        downConv1.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M;
        downConv1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1);
        downConv1.kernelWidth = 3;
        downConv1.kernelHeight = 3;
        ConvOperation downConv1Padded = downConv1.padding(1, 1, 1, 1);
        downConv1Padded.strideX = 1;
        downConv1Padded.strideY = 1;
        downConv1Padded.weightsOffset = 296;
        downConv1Padded.weightsCount = 1152;
        downConv1Padded.biasOffset = 1448;
        downConv1Padded.biasCount = 16;
        downConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M.float32";
        downConv1Padded.add();
        PoolOperation downPool1 = nn.pooling();
        downPool1.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_1;
        downPool1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M);
        downPool1.kernelWidth = 2;
        downPool1.kernelHeight = 2;
        PoolOperation downPool1Padded = downPool1.padding(0, 0, 0, 0);
        downPool1Padded.strideX = 2;
        downPool1Padded.strideY = 2;
        downPool1Padded.poolType = 1;
        downPool1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M.float32";
        downPool1Padded.add();

        ConvOperation downConv2 = nn.convolution();
        downConv2.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M;
        downConv2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1);
        downConv2.kernelWidth = 3;
        downConv2.kernelHeight = 3;
        ConvOperation downConv2Padded = downConv2.padding(1, 1, 1, 1);
        downConv2Padded.strideX = 1;
        downConv2Padded.strideY = 1;
        downConv2Padded.weightsOffset = 1464;
        downConv2Padded.weightsCount = 4608;
        downConv2Padded.biasOffset = 6072;
        downConv2Padded.biasCount = 32;
        downConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M.float32";
        downConv2Padded.add();
        PoolOperation downPool2 = nn.pooling();
        downPool2.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_1;
        downPool2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M);
        downPool2.kernelWidth = 2;
        downPool2.kernelHeight = 2;
        PoolOperation downPool2Padded = downPool2.padding(0, 0, 0, 0);
        downPool2Padded.strideX = 2;
        downPool2Padded.strideY = 2;
        downPool2Padded.poolType = 1;
        downPool2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M.float32";
        downPool2Padded.add();

        ConvOperation downConv3 = nn.convolution();
        downConv3.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M;
        downConv3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1);
        downConv3.kernelWidth = 3;
        downConv3.kernelHeight = 3;
        ConvOperation downConv3Padded = downConv3.padding(1, 1, 1, 1);
        downConv3Padded.strideX = 1;
        downConv3Padded.strideY = 1;
        downConv3Padded.weightsOffset = 6104;
        downConv3Padded.weightsCount = 13824;
        downConv3Padded.biasOffset = 19928;
        downConv3Padded.biasCount = 48;
        downConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M.float32";
        downConv3Padded.add();
        PoolOperation downPool3 = nn.pooling();
        downPool3.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_1;
        downPool3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M);
        downPool3.kernelWidth = 2;
        downPool3.kernelHeight = 2;
        PoolOperation downPool3Padded = downPool3.padding(0, 0, 0, 0);
        downPool3Padded.strideX = 2;
        downPool3Padded.strideY = 2;
        downPool3Padded.poolType = 1;
        downPool3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M.float32";
        downPool3Padded.add();

        ConvOperation downConv4 = nn.convolution();
        downConv4.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M;
        downConv4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1);
        downConv4.kernelWidth = 3;
        downConv4.kernelHeight = 3;
        ConvOperation downConv4Padded = downConv4.padding(1, 1, 1, 1);
        downConv4Padded.strideX = 1;
        downConv4Padded.strideY = 1;
        downConv4Padded.weightsOffset = 19976;
        downConv4Padded.weightsCount = 27648;
        downConv4Padded.biasOffset = 47624;
        downConv4Padded.biasCount = 64;
        downConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M.float32";
        downConv4Padded.add();
        PoolOperation downPool4 = nn.pooling();
        downPool4.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_1;
        downPool4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M);
        downPool4.kernelWidth = 2;
        downPool4.kernelHeight = 2;
        PoolOperation downPool4Padded = downPool4.padding(0, 0, 0, 0);
        downPool4Padded.strideX = 2;
        downPool4Padded.strideY = 2;
        downPool4Padded.poolType = 1;
        downPool4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M.float32";
        downPool4Padded.add();

        ConvOperation downConv5 = nn.convolution();
        downConv5.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M;
        downConv5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1);
        downConv5.kernelWidth = 3;
        downConv5.kernelHeight = 3;
        ConvOperation downConv5Padded = downConv5.padding(1, 1, 1, 1);
        downConv5Padded.strideX = 1;
        downConv5Padded.strideY = 1;
        downConv5Padded.weightsOffset = 47688;
        downConv5Padded.weightsCount = 55296;
        downConv5Padded.biasOffset = 102984;
        downConv5Padded.biasCount = 96;
        downConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M.float32";
        downConv5Padded.add();
        PoolOperation downPool5 = nn.pooling();
        downPool5.input = operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_1;
        downPool5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M);
        downPool5.kernelWidth = 2;
        downPool5.kernelHeight = 2;
        PoolOperation downPool5Padded = downPool5.padding(0, 0, 0, 0);
        downPool5Padded.strideX = 2;
        downPool5Padded.strideY = 2;
        downPool5Padded.poolType = 1;
        downPool5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M.float32";
        downPool5Padded.add();

        ConvOperation midConv = nn.convolution();
        midConv.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M;
        midConv.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M);
        midConv.kernelWidth = 3;
        midConv.kernelHeight = 3;
        // This is the only conv without padding. A 3x3 kernel over 4x4 at stride 1 gives 2x2,
        // which matches down_relu_6 (1, 128, 2, 2). The 2x upsample that follows brings it back to
        // 4x4 for the decoder.
        ConvOperation midConvPadded = midConv.padding(0, 0, 0, 0);
        midConvPadded.strideX = 1;
        midConvPadded.strideY = 1;
        // Only the mid conv and the decoder convs set activation = 1. The encoder convs and the
        // final conv leave it at its default.
        midConvPadded.activation = 1;
        midConvPadded.weightsOffset = 103080;
        midConvPadded.weightsCount = 110592;
        midConvPadded.biasOffset = 213672;
        midConvPadded.biasCount = 128;
        midConvPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M.float32";
        midConvPadded.add();
        // Doubles 2x2 to 4x4, so upConv5 runs at level 5's pooled size. Each later upsample
        // doubles to the size of the next concat: 8, 16, 32, 64, 128, 256.
        UpsampleOperation midUpsampling = nn.upsampling();
        midUpsampling.input = operation_YCbCrA_IRI_UNET_relu_activation_down_relu_6_M;
        midUpsampling.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_);
        midUpsampling.scaleX = 2;
        midUpsampling.scaleY = 2;
        midUpsampling.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_.float32";
        midUpsampling.add();

        ConvOperation upConv5 = nn.convolution();
        upConv5.input = operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_;
        upConv5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M);
        upConv5.kernelWidth = 3;
        upConv5.kernelHeight = 3;
        ConvOperation upConv5Padded = upConv5.padding(1, 1, 1, 1);
        upConv5Padded.strideX = 1;
        upConv5Padded.strideY = 1;
        upConv5Padded.activation = 1;
        upConv5Padded.weightsOffset = 213800;
        // 110592 recurs because the channel counts multiply out the same: 128*96*9 here, 192*64*9
        // in upConv4, and 96*128*9 in midConv.
        upConv5Padded.weightsCount = 110592;
        upConv5Padded.biasOffset = 324392;
        upConv5Padded.biasCount = 96;
        upConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M.float32";
        upConv5Padded.add();
        UpsampleOperation upsampling5 = nn.upsampling();
        upsampling5.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_6_M_M;
        // The decoder upsample fills the first half (channels 0..95) of concat_conv_5. Each concat
        // therefore holds the upsampled decoder channels followed by the encoder skip channels.
        // Swapping the halves changes which weights meet which channels.
        upsampling5.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_5_M_0);
        upsampling5.scaleX = 2;
        upsampling5.scaleY = 2;
        upsampling5.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5.float32";
        upsampling5.add();

        ConvOperation upConv4 = nn.convolution();
        // Reads the whole 192-channel concat, so it is added after both downConv5 and upsampling5,
        // which write its two halves. Its weights are 192 in * 64 out * 9 = 110592.
        upConv4.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_5_M;
        upConv4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M);
        upConv4.kernelWidth = 3;
        upConv4.kernelHeight = 3;
        ConvOperation upConv4Padded = upConv4.padding(1, 1, 1, 1);
        upConv4Padded.strideX = 1;
        upConv4Padded.strideY = 1;
        upConv4Padded.activation = 1;
        upConv4Padded.weightsOffset = 324488;
        upConv4Padded.weightsCount = 110592;
        upConv4Padded.biasOffset = 435080;
        upConv4Padded.biasCount = 64;
        upConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M.float32";
        upConv4Padded.add();
        UpsampleOperation upsampling4 = nn.upsampling();
        upsampling4.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M;
        upsampling4.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_4_M_0);
        upsampling4.scaleX = 2;
        upsampling4.scaleY = 2;
        upsampling4.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4.float32";
        upsampling4.add();

        ConvOperation upConv3 = nn.convolution();
        upConv3.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_4_M;
        upConv3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M);
        upConv3.kernelWidth = 3;
        upConv3.kernelHeight = 3;
        ConvOperation upConv3Padded = upConv3.padding(1, 1, 1, 1);
        upConv3Padded.strideX = 1;
        upConv3Padded.strideY = 1;
        upConv3Padded.activation = 1;
        upConv3Padded.weightsOffset = 435144;
        upConv3Padded.weightsCount = 55296;
        upConv3Padded.biasOffset = 490440;
        upConv3Padded.biasCount = 48;
        upConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M.float32";
        upConv3Padded.add();
        UpsampleOperation upsampling3 = nn.upsampling();
        upsampling3.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M;
        upsampling3.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_3_M_0);
        upsampling3.scaleX = 2;
        upsampling3.scaleY = 2;
        upsampling3.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3.float32";
        upsampling3.add();

        ConvOperation upConv2 = nn.convolution();
        upConv2.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_3_M;
        upConv2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M);
        upConv2.kernelWidth = 3;
        upConv2.kernelHeight = 3;
        ConvOperation upConv2Padded = upConv2.padding(1, 1, 1, 1);
        upConv2Padded.strideX = 1;
        upConv2Padded.strideY = 1;
        upConv2Padded.activation = 1;
        upConv2Padded.weightsOffset = 490488;
        upConv2Padded.weightsCount = 27648;
        upConv2Padded.biasOffset = 518136;
        upConv2Padded.biasCount = 32;
        upConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M.float32";
        upConv2Padded.add();
        UpsampleOperation upsampling2 = nn.upsampling();
        upsampling2.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M;
        upsampling2.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_2_M_0);
        upsampling2.scaleX = 2;
        upsampling2.scaleY = 2;
        upsampling2.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2.float32";
        upsampling2.add();

        ConvOperation upConv1 = nn.convolution();
        upConv1.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_2_M;
        upConv1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M);
        upConv1.kernelWidth = 3;
        upConv1.kernelHeight = 3;
        ConvOperation upConv1Padded = upConv1.padding(1, 1, 1, 1);
        upConv1Padded.strideX = 1;
        upConv1Padded.strideY = 1;
        upConv1Padded.activation = 1;
        upConv1Padded.weightsOffset = 518168;
        upConv1Padded.weightsCount = 9216;
        upConv1Padded.biasOffset = 527384;
        upConv1Padded.biasCount = 16;
        upConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M.float32";
        upConv1Padded.add();
        UpsampleOperation upsampling1 = nn.upsampling();
        upsampling1.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M;
        upsampling1.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_1_M_0);
        upsampling1.scaleX = 2;
        upsampling1.scaleY = 2;
        upsampling1.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1.float32";
        upsampling1.add();

        ConvOperation upConv0 = nn.convolution();
        upConv0.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_1_M;
        upConv0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M);
        upConv0.kernelWidth = 3;
        upConv0.kernelHeight = 3;
        ConvOperation upConv0Padded = upConv0.padding(1, 1, 1, 1);
        upConv0Padded.strideX = 1;
        upConv0Padded.strideY = 1;
        upConv0Padded.activation = 1;
        upConv0Padded.weightsOffset = 527400;
        upConv0Padded.weightsCount = 2304;
        upConv0Padded.biasOffset = 529704;
        upConv0Padded.biasCount = 8;
        upConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M.float32";
        upConv0Padded.add();
        UpsampleOperation upsampling0 = nn.upsampling();
        upsampling0.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M;
        upsampling0.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_split_conv_0_M_0);
        upsampling0.scaleX = 2;
        upsampling0.scaleY = 2;
        upsampling0.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0.float32";
        upsampling0.add();

        // The final conv maps the 16-channel concat_conv_0 to 4 channels at the full 256x256 size.
        // Its 16*4*9 = 576 weights and 4 biases end the parameter sequence at 530292.
        ConvOperation outConv = nn.convolution();
        outConv.input = operation_YCbCrA_IRI_UNET_relu_activation_concat_conv_0_M;
        outConv.outputs.add(operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M);
        outConv.kernelWidth = 3;
        outConv.kernelHeight = 3;
        ConvOperation outConvPadded = outConv.padding(1, 1, 1, 1);
        outConvPadded.strideX = 1;
        outConvPadded.strideY = 1;
        outConvPadded.weightsOffset = 529712;
        outConvPadded.weightsCount = 576;
        outConvPadded.biasOffset = 530288;
        outConvPadded.biasCount = 4;
        outConvPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_out_convolution.float32";
        outConvPadded.add();

        OutputOperation outputOperation = nn.output();
        outputOperation.input = operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M;
        // The result goes into reshape_M, the same tensor handed to the input as its mask. Both
        // ends of the graph therefore use the 1x256x256 region at offset 262144.
        outputOperation.output = operation_YCbCrA_IRI_UNET_relu_activation_reshape_M;
        // Axis 1 is the channel dimension of the (1, C, H, W) shapes. The source here has 4
        // channels and the target has 1.
        outputOperation.axis = 1;
        outputOperation.name = "operation_YCbCrA_IRI_UNET_relu_activation_reshape_M.float32";
        outputOperation.add();
    }
}

package com.fenriro.tech.demo.nn;

import compute.Tensor;

import operations.ConvOperation;
import operations.InputOperation;
import operations.OutputOperation;
import operations.PoolOperation;
import operations.TensorBuilder;
import operations.UpsampleOperation;

import compute2.ComputeStage;

/*
 * Encoder/decoder network on a 144x256 frame. Every decoder stage reads a tensor
 * that concatenates its upsampled result with the matching encoder convolution.
 */
public class NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample extends ComputeStage {
    public NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample() {
        // Weight and bias offsets below index into this model data. Each bias block directly
        // follows its weights, and the next layer's weights follow that bias: 0 + 576 = 576 for
        // the first bias, then 576 + 16 = 592 for the second weights.
        nn.loadModel("DMlUmamJFT.bin");
        // All tensors share this arena. Each size is the product of the tensor's shape, e.g.
        // 4*144*256 = 147456. The highest region, outConv, ends at 2505088 + 147456 = 2652544,
        // inside the 2800000 allocated.
        Tensor memory = nn.newTensor().setSize(2800000).build();

        Tensor input = nn.newTensor().setShape(1, 4, 144, 256).setMemory(memory, 0, 147456).build();
        // Regions are packed back to back in address order: frame ends at 147456 + 36864 = 184320,
        // where concatOut starts, and pool0 starts where concatOut ends. Only slices overlap, and
        // only with their own concat tensor.
        Tensor frame = nn.newTensor().setShape(1, 1, 144, 256).setMemory(memory, 147456, 36864).build();
        Tensor pool0 = nn.newTensor().setShape(1, 16, 72, 128).setMemory(memory, 1363968, 147456).build();
        Tensor pool1 = nn.newTensor().setShape(1, 24, 36, 64).setMemory(memory, 1953792, 55296).build();
        Tensor pool2 = nn.newTensor().setShape(1, 32, 18, 32).setMemory(memory, 2156544, 18432).build();
        Tensor pool3 = nn.newTensor().setShape(1, 64, 9, 16).setMemory(memory, 2239488, 9216).build();
        Tensor pool4 = nn.newTensor().setShape(1, 96, 3, 4).setMemory(memory, 2271744, 1152).build();
        Tensor pool5 = nn.newTensor().setShape(1, 128, 1, 1).setMemory(memory, 2275968, 128).build();
        Tensor decoderConv5 = nn.newTensor().setShape(1, 128, 1, 1).setMemory(memory, 2276096, 128).build();

        // Concatenated tensors are split into channel slices sharing their memory.
        Tensor concat4 = nn.newTensor().setShape(1, 256, 3, 4).setMemory(memory, 2272896, 3072).build();
        // A slice starts at its parent's offset plus channelOffset*H*W. Here encoderConv5 starts
        // at 2272896 + 128*3*4 = 2274432. The slices' channel counts must add up to the parent's:
        // 128 + 128 = 256.
        TensorBuilder upsample5Slice = nn.newTensor().setShape(1, 128, 3, 4).setMemory(memory, 2272896, 1536);
        upsample5Slice.parent = concat4;
        upsample5Slice.channelOffset = 0;
        Tensor upsample5 = upsample5Slice.build();
        TensorBuilder encoderConv5Slice = nn.newTensor().setShape(1, 128, 3, 4).setMemory(memory, 2274432, 1536);
        encoderConv5Slice.parent = concat4;
        encoderConv5Slice.channelOffset = 128;
        Tensor encoderConv5 = encoderConv5Slice.build();
        Tensor decoderConv4 = nn.newTensor().setShape(1, 64, 3, 4).setMemory(memory, 2276224, 768).build();

        // 160 channels are 64 from upsample4 plus 96 from encoderConv4. encoderConv4 starts at
        // 2248704 + 64*9*16 = 2257920.
        Tensor concat3 = nn.newTensor().setShape(1, 160, 9, 16).setMemory(memory, 2248704, 23040).build();
        TensorBuilder upsample4Slice = nn.newTensor().setShape(1, 64, 9, 16).setMemory(memory, 2248704, 9216);
        upsample4Slice.parent = concat3;
        upsample4Slice.channelOffset = 0;
        Tensor upsample4 = upsample4Slice.build();
        TensorBuilder encoderConv4Slice = nn.newTensor().setShape(1, 96, 9, 16).setMemory(memory, 2257920, 13824);
        encoderConv4Slice.parent = concat3;
        encoderConv4Slice.channelOffset = 64;
        Tensor encoderConv4 = encoderConv4Slice.build();
        Tensor decoderConv3 = nn.newTensor().setShape(1, 48, 9, 16).setMemory(memory, 2276992, 6912).build();

        // 112 channels are 48 upsampled plus 64 encoder channels, and 2174976 + 48*18*32 =
        // 2202624.
        Tensor concat2 = nn.newTensor().setShape(1, 112, 18, 32).setMemory(memory, 2174976, 64512).build();
        TensorBuilder upsample3Slice = nn.newTensor().setShape(1, 48, 18, 32).setMemory(memory, 2174976, 27648);
        upsample3Slice.parent = concat2;
        upsample3Slice.channelOffset = 0;
        Tensor upsample3 = upsample3Slice.build();
        TensorBuilder encoderConv3Slice = nn.newTensor().setShape(1, 64, 18, 32).setMemory(memory, 2202624, 36864);
        encoderConv3Slice.parent = concat2;
        encoderConv3Slice.channelOffset = 48;
        Tensor encoderConv3 = encoderConv3Slice.build();
        Tensor decoderConv2 = nn.newTensor().setShape(1, 32, 18, 32).setMemory(memory, 2283904, 18432).build();

        Tensor concat1 = nn.newTensor().setShape(1, 64, 36, 64).setMemory(memory, 2009088, 147456).build();
        TensorBuilder upsample2Slice = nn.newTensor().setShape(1, 32, 36, 64).setMemory(memory, 2009088, 73728);
        upsample2Slice.parent = concat1;
        upsample2Slice.channelOffset = 0;
        Tensor upsample2 = upsample2Slice.build();
        TensorBuilder encoderConv2Slice = nn.newTensor().setShape(1, 32, 36, 64).setMemory(memory, 2082816, 73728);
        encoderConv2Slice.parent = concat1;
        encoderConv2Slice.channelOffset = 32;
        Tensor encoderConv2 = encoderConv2Slice.build();
        Tensor decoderConv1 = nn.newTensor().setShape(1, 24, 36, 64).setMemory(memory, 2302336, 55296).build();

        Tensor concat0 = nn.newTensor().setShape(1, 48, 72, 128).setMemory(memory, 1511424, 442368).build();
        TensorBuilder upsample1Slice = nn.newTensor().setShape(1, 24, 72, 128).setMemory(memory, 1511424, 221184);
        upsample1Slice.parent = concat0;
        upsample1Slice.channelOffset = 0;
        Tensor upsample1 = upsample1Slice.build();
        TensorBuilder encoderConv1Slice = nn.newTensor().setShape(1, 24, 72, 128).setMemory(memory, 1732608, 221184);
        encoderConv1Slice.parent = concat0;
        encoderConv1Slice.channelOffset = 24;
        Tensor encoderConv1 = encoderConv1Slice.build();
        Tensor decoderConv0 = nn.newTensor().setShape(1, 16, 72, 128).setMemory(memory, 2357632, 147456).build();

        // The full-resolution concat has 16 + 16 = 32 channels. encoderConv0 starts at 184320 +
        // 16*144*256 = 774144.
        Tensor concatOut = nn.newTensor().setShape(1, 32, 144, 256).setMemory(memory, 184320, 1179648).build();
        TensorBuilder upsample0Slice = nn.newTensor().setShape(1, 16, 144, 256).setMemory(memory, 184320, 589824);
        upsample0Slice.parent = concatOut;
        upsample0Slice.channelOffset = 0;
        Tensor upsample0 = upsample0Slice.build();
        TensorBuilder encoderConv0Slice = nn.newTensor().setShape(1, 16, 144, 256).setMemory(memory, 774144, 589824);
        encoderConv0Slice.parent = concatOut;
        encoderConv0Slice.channelOffset = 16;
        Tensor encoderConv0 = encoderConv0Slice.build();
        // Four output channels, the same count as the input tensor.
        Tensor outConv = nn.newTensor().setShape(1, 4, 144, 256).setMemory(memory, 2505088, 147456).build();

        InputOperation inputOp = nn.newInput();
        // The one-channel frame feeds the four-channel input. outputOp later writes its result
        // back into this same frame.
        inputOp.source = frame;
        inputOp.outputs.add(input);
        inputOp.name = "operation_144x256_2018_07_19_team_filtered_input.float32";
        inputOp.register();

        // Encoder: convolution followed by pooling with activation.
        ConvOperation encoderConv0Op = nn.newConvolution();
        encoderConv0Op.input = input;
        // The encoder convolution writes straight into its slice of concatOut, so the decoder
        // reads it without a copy. That region must keep its contents until outConvOp has read
        // them.
        encoderConv0Op.outputs.add(encoderConv0);
        encoderConv0Op.kernelHeight = 3;
        encoderConv0Op.kernelWidth = 3;
        // A 3x3 kernel with one pixel of padding on each side at stride 1 keeps the 144x256 size.
        // The remaining fields are set on the object setPadding returns.
        ConvOperation encoderConv0Padded = encoderConv0Op.setPadding(1, 1, 1, 1);
        encoderConv0Padded.strideY = 1;
        encoderConv0Padded.strideX = 1;
        encoderConv0Padded.weightsOffset = 0;
        // weightsSize = kernelHeight*kernelWidth*inputChannels*outputChannels = 3*3*4*16 = 576.
        // biasSize equals the output channel count.
        encoderConv0Padded.weightsSize = 576;
        encoderConv0Padded.biasOffset = 576;
        encoderConv0Padded.biasSize = 16;
        encoderConv0Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_0_M.float32";
        encoderConv0Padded.register();
        PoolOperation encoderRelu0Op = nn.newPooling();
        encoderRelu0Op.input = encoderConv0;
        encoderRelu0Op.outputs.add(pool0);
        // A 2x2 window at stride 2 halves each side: 144x256 becomes 72x128. Three more such
        // stages end at 9x16.
        encoderRelu0Op.kernelHeight = 2;
        encoderRelu0Op.kernelWidth = 2;
        PoolOperation encoderRelu0Padded = encoderRelu0Op.setPadding(0, 0, 0, 0);
        encoderRelu0Padded.strideY = 2;
        encoderRelu0Padded.strideX = 2;
        encoderRelu0Padded.activation = 1;
        encoderRelu0Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_0_M.float32";
        encoderRelu0Padded.register();

        ConvOperation encoderConv1Op = nn.newConvolution();
        encoderConv1Op.input = pool0;
        encoderConv1Op.outputs.add(encoderConv1);
        encoderConv1Op.kernelHeight = 3;
        encoderConv1Op.kernelWidth = 3;
        ConvOperation encoderConv1Padded = encoderConv1Op.setPadding(1, 1, 1, 1);
        encoderConv1Padded.strideY = 1;
        encoderConv1Padded.strideX = 1;
        encoderConv1Padded.weightsOffset = 592;
        // 3*3*16*24 = 3456, and the bias offset is 592 + 3456 = 4048.
        encoderConv1Padded.weightsSize = 3456;
        encoderConv1Padded.biasOffset = 4048;
        encoderConv1Padded.biasSize = 24;
        encoderConv1Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_1_M.float32";
        encoderConv1Padded.register();
        PoolOperation encoderRelu1Op = nn.newPooling();
        encoderRelu1Op.input = encoderConv1;
        encoderRelu1Op.outputs.add(pool1);
        encoderRelu1Op.kernelHeight = 2;
        encoderRelu1Op.kernelWidth = 2;
        PoolOperation encoderRelu1Padded = encoderRelu1Op.setPadding(0, 0, 0, 0);
        encoderRelu1Padded.strideY = 2;
        encoderRelu1Padded.strideX = 2;
        encoderRelu1Padded.activation = 1;
        encoderRelu1Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_1_M.float32";
        encoderRelu1Padded.register();

        ConvOperation encoderConv2Op = nn.newConvolution();
        encoderConv2Op.input = pool1;
        encoderConv2Op.outputs.add(encoderConv2);
        encoderConv2Op.kernelHeight = 3;
        encoderConv2Op.kernelWidth = 3;
        ConvOperation encoderConv2Padded = encoderConv2Op.setPadding(1, 1, 1, 1);
        encoderConv2Padded.strideY = 1;
        encoderConv2Padded.strideX = 1;
        encoderConv2Padded.weightsOffset = 4072;
        encoderConv2Padded.weightsSize = 6912;
        encoderConv2Padded.biasOffset = 10984;
        encoderConv2Padded.biasSize = 32;
        encoderConv2Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_2_M.float32";
        encoderConv2Padded.register();
        PoolOperation encoderRelu2Op = nn.newPooling();
        encoderRelu2Op.input = encoderConv2;
        encoderRelu2Op.outputs.add(pool2);
        encoderRelu2Op.kernelHeight = 2;
        encoderRelu2Op.kernelWidth = 2;
        PoolOperation encoderRelu2Padded = encoderRelu2Op.setPadding(0, 0, 0, 0);
        encoderRelu2Padded.strideY = 2;
        encoderRelu2Padded.strideX = 2;
        encoderRelu2Padded.activation = 1;
        encoderRelu2Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_2_M.float32";
        encoderRelu2Padded.register();

        ConvOperation encoderConv3Op = nn.newConvolution();
        encoderConv3Op.input = pool2;
        encoderConv3Op.outputs.add(encoderConv3);
        encoderConv3Op.kernelHeight = 3;
        encoderConv3Op.kernelWidth = 3;
        ConvOperation encoderConv3Padded = encoderConv3Op.setPadding(1, 1, 1, 1);
        encoderConv3Padded.strideY = 1;
        encoderConv3Padded.strideX = 1;
        encoderConv3Padded.weightsOffset = 11016;
        encoderConv3Padded.weightsSize = 18432;
        encoderConv3Padded.biasOffset = 29448;
        encoderConv3Padded.biasSize = 64;
        encoderConv3Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_3_M.float32";
        encoderConv3Padded.register();
        PoolOperation encoderRelu3Op = nn.newPooling();
        encoderRelu3Op.input = encoderConv3;
        encoderRelu3Op.outputs.add(pool3);
        encoderRelu3Op.kernelHeight = 2;
        encoderRelu3Op.kernelWidth = 2;
        PoolOperation encoderRelu3Padded = encoderRelu3Op.setPadding(0, 0, 0, 0);
        encoderRelu3Padded.strideY = 2;
        encoderRelu3Padded.strideX = 2;
        encoderRelu3Padded.activation = 1;
        encoderRelu3Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_3_M.float32";
        encoderRelu3Padded.register();

        ConvOperation encoderConv4Op = nn.newConvolution();
        encoderConv4Op.input = pool3;
        encoderConv4Op.outputs.add(encoderConv4);
        encoderConv4Op.kernelHeight = 3;
        encoderConv4Op.kernelWidth = 3;
        ConvOperation encoderConv4Padded = encoderConv4Op.setPadding(1, 1, 1, 1);
        encoderConv4Padded.strideY = 1;
        encoderConv4Padded.strideX = 1;
        encoderConv4Padded.weightsOffset = 29512;
        encoderConv4Padded.weightsSize = 55296;
        encoderConv4Padded.biasOffset = 84808;
        encoderConv4Padded.biasSize = 96;
        encoderConv4Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_4_M.float32";
        encoderConv4Padded.register();
        PoolOperation encoderRelu4Op = nn.newPooling();
        encoderRelu4Op.input = encoderConv4;
        encoderRelu4Op.outputs.add(pool4);
        // A 3x4 window at stride 3x4 turns 9x16 into 3x4, and the next stage turns 3x4 into 1x1.
        // The two 3x4 upsamplings in the decoder reverse these steps.
        encoderRelu4Op.kernelHeight = 3;
        encoderRelu4Op.kernelWidth = 4;
        PoolOperation encoderRelu4Padded = encoderRelu4Op.setPadding(0, 0, 0, 0);
        encoderRelu4Padded.strideY = 3;
        encoderRelu4Padded.strideX = 4;
        encoderRelu4Padded.activation = 1;
        encoderRelu4Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_4_M.float32";
        encoderRelu4Padded.register();

        ConvOperation encoderConv5Op = nn.newConvolution();
        encoderConv5Op.input = pool4;
        encoderConv5Op.outputs.add(encoderConv5);
        encoderConv5Op.kernelHeight = 3;
        encoderConv5Op.kernelWidth = 3;
        ConvOperation encoderConv5Padded = encoderConv5Op.setPadding(1, 1, 1, 1);
        encoderConv5Padded.strideY = 1;
        encoderConv5Padded.strideX = 1;
        encoderConv5Padded.weightsOffset = 84904;
        // 3*3*96*128 = 110592.
        encoderConv5Padded.weightsSize = 110592;
        encoderConv5Padded.biasOffset = 195496;
        encoderConv5Padded.biasSize = 128;
        encoderConv5Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_conv_5_M.float32";
        encoderConv5Padded.register();
        PoolOperation encoderRelu5Op = nn.newPooling();
        encoderRelu5Op.input = encoderConv5;
        encoderRelu5Op.outputs.add(pool5);
        encoderRelu5Op.kernelHeight = 3;
        encoderRelu5Op.kernelWidth = 4;
        PoolOperation encoderRelu5Padded = encoderRelu5Op.setPadding(0, 0, 0, 0);
        encoderRelu5Padded.strideY = 3;
        encoderRelu5Padded.strideX = 4;
        encoderRelu5Padded.activation = 1;
        encoderRelu5Padded.name = "operation_144x256_2018_07_19_team_filtered__encoder_relu_5_M.float32";
        encoderRelu5Padded.register();

        // Decoder: convolution with activation followed by upsampling into the concatenated tensor.
        ConvOperation decoderConv5Op = nn.newConvolution();
        decoderConv5Op.input = pool5;
        decoderConv5Op.outputs.add(decoderConv5);
        // A 1x1 kernel without padding, because the input is 1x1 spatially.
        decoderConv5Op.kernelHeight = 1;
        decoderConv5Op.kernelWidth = 1;
        ConvOperation decoderConv5Padded = decoderConv5Op.setPadding(0, 0, 0, 0);
        decoderConv5Padded.strideY = 1;
        decoderConv5Padded.strideX = 1;
        decoderConv5Padded.activation = 1;
        decoderConv5Padded.weightsOffset = 195624;
        // 1*1*128*128 = 16384.
        decoderConv5Padded.weightsSize = 16384;
        decoderConv5Padded.biasOffset = 212008;
        decoderConv5Padded.biasSize = 128;
        decoderConv5Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_5_M_M.float32";
        decoderConv5Padded.register();
        UpsampleOperation upsampling5Op = nn.newUpsampling();
        upsampling5Op.input = decoderConv5;
        upsampling5Op.outputs.add(upsample5);
        // 1x1 scaled by 3x4 gives 3x4, which matches concat4. The result fills channels 0..127 of
        // concat4.
        upsampling5Op.scaleY = 3;
        upsampling5Op.scaleX = 4;
        upsampling5Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_5.float32";
        upsampling5Op.register();

        ConvOperation decoderConv4Op = nn.newConvolution();
        // Registered after upsampling5Op and encoderConv5Op, which fill the two halves of concat4.
        decoderConv4Op.input = concat4;
        decoderConv4Op.outputs.add(decoderConv4);
        decoderConv4Op.kernelHeight = 3;
        decoderConv4Op.kernelWidth = 3;
        ConvOperation decoderConv4Padded = decoderConv4Op.setPadding(1, 1, 1, 1);
        decoderConv4Padded.strideY = 1;
        decoderConv4Padded.strideX = 1;
        decoderConv4Padded.activation = 1;
        decoderConv4Padded.weightsOffset = 212136;
        // 3*3*256*64 = 147456. The kernel spans all channels of the concat.
        decoderConv4Padded.weightsSize = 147456;
        decoderConv4Padded.biasOffset = 359592;
        decoderConv4Padded.biasSize = 64;
        decoderConv4Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_4_M_M.float32";
        decoderConv4Padded.register();
        UpsampleOperation upsampling4Op = nn.newUpsampling();
        upsampling4Op.input = decoderConv4;
        upsampling4Op.outputs.add(upsample4);
        // Scales 3x4 up to 9x16, the spatial size of concat3.
        upsampling4Op.scaleY = 3;
        upsampling4Op.scaleX = 4;
        upsampling4Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_4.float32";
        upsampling4Op.register();

        ConvOperation decoderConv3Op = nn.newConvolution();
        decoderConv3Op.input = concat3;
        decoderConv3Op.outputs.add(decoderConv3);
        decoderConv3Op.kernelHeight = 3;
        decoderConv3Op.kernelWidth = 3;
        ConvOperation decoderConv3Padded = decoderConv3Op.setPadding(1, 1, 1, 1);
        decoderConv3Padded.strideY = 1;
        decoderConv3Padded.strideX = 1;
        decoderConv3Padded.activation = 1;
        decoderConv3Padded.weightsOffset = 359656;
        // 3*3*160*48 = 69120.
        decoderConv3Padded.weightsSize = 69120;
        decoderConv3Padded.biasOffset = 428776;
        decoderConv3Padded.biasSize = 48;
        decoderConv3Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_3_M_M.float32";
        decoderConv3Padded.register();
        UpsampleOperation upsampling3Op = nn.newUpsampling();
        upsampling3Op.input = decoderConv3;
        upsampling3Op.outputs.add(upsample3);
        // The remaining stages scale by 2x2: 9x16 to 18x32, and on up to 144x256.
        upsampling3Op.scaleY = 2;
        upsampling3Op.scaleX = 2;
        upsampling3Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_3.float32";
        upsampling3Op.register();

        ConvOperation decoderConv2Op = nn.newConvolution();
        decoderConv2Op.input = concat2;
        decoderConv2Op.outputs.add(decoderConv2);
        decoderConv2Op.kernelHeight = 3;
        decoderConv2Op.kernelWidth = 3;
        ConvOperation decoderConv2Padded = decoderConv2Op.setPadding(1, 1, 1, 1);
        decoderConv2Padded.strideY = 1;
        decoderConv2Padded.strideX = 1;
        decoderConv2Padded.activation = 1;
        decoderConv2Padded.weightsOffset = 428824;
        // 3*3*112*32 = 32256.
        decoderConv2Padded.weightsSize = 32256;
        decoderConv2Padded.biasOffset = 461080;
        decoderConv2Padded.biasSize = 32;
        decoderConv2Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_2_M_M.float32";
        decoderConv2Padded.register();
        UpsampleOperation upsampling2Op = nn.newUpsampling();
        upsampling2Op.input = decoderConv2;
        upsampling2Op.outputs.add(upsample2);
        upsampling2Op.scaleY = 2;
        upsampling2Op.scaleX = 2;
        upsampling2Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_2.float32";
        upsampling2Op.register();

        ConvOperation decoderConv1Op = nn.newConvolution();
        decoderConv1Op.input = concat1;
        decoderConv1Op.outputs.add(decoderConv1);
        decoderConv1Op.kernelHeight = 3;
        decoderConv1Op.kernelWidth = 3;
        ConvOperation decoderConv1Padded = decoderConv1Op.setPadding(1, 1, 1, 1);
        decoderConv1Padded.strideY = 1;
        decoderConv1Padded.strideX = 1;
        decoderConv1Padded.activation = 1;
        decoderConv1Padded.weightsOffset = 461112;
        // 3*3*64*24 = 13824.
        decoderConv1Padded.weightsSize = 13824;
        decoderConv1Padded.biasOffset = 474936;
        decoderConv1Padded.biasSize = 24;
        decoderConv1Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_1_M_M.float32";
        decoderConv1Padded.register();
        UpsampleOperation upsampling1Op = nn.newUpsampling();
        upsampling1Op.input = decoderConv1;
        upsampling1Op.outputs.add(upsample1);
        upsampling1Op.scaleY = 2;
        upsampling1Op.scaleX = 2;
        upsampling1Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_1.float32";
        upsampling1Op.register();

        ConvOperation decoderConv0Op = nn.newConvolution();
        decoderConv0Op.input = concat0;
        decoderConv0Op.outputs.add(decoderConv0);
        decoderConv0Op.kernelHeight = 3;
        decoderConv0Op.kernelWidth = 3;
        ConvOperation decoderConv0Padded = decoderConv0Op.setPadding(1, 1, 1, 1);
        decoderConv0Padded.strideY = 1;
        decoderConv0Padded.strideX = 1;
        decoderConv0Padded.activation = 1;
        decoderConv0Padded.weightsOffset = 474960;
        // 3*3*48*16 = 6912.
        decoderConv0Padded.weightsSize = 6912;
        decoderConv0Padded.biasOffset = 481872;
        decoderConv0Padded.biasSize = 16;
        decoderConv0Padded.name = "operation_144x256_2018_07_19_team_filtered__decoder_conv_0_M_M.float32";
        decoderConv0Padded.register();
        UpsampleOperation upsampling0Op = nn.newUpsampling();
        upsampling0Op.input = decoderConv0;
        upsampling0Op.outputs.add(upsample0);
        upsampling0Op.scaleY = 2;
        upsampling0Op.scaleX = 2;
        upsampling0Op.name = "operation_144x256_2018_07_19_team_filtered__upsampling_0.float32";
        upsampling0Op.register();

        ConvOperation outConvOp = nn.newConvolution();
        // Reads all 32 channels of concatOut. 3*3*32*4 = 1152 weights; its bias ends the used
        // model data at 483040 + 4 = 483044.
        outConvOp.input = concatOut;
        outConvOp.outputs.add(outConv);
        outConvOp.kernelHeight = 3;
        outConvOp.kernelWidth = 3;
        ConvOperation outConvPadded = outConvOp.setPadding(1, 1, 1, 1);
        outConvPadded.strideY = 1;
        outConvPadded.strideX = 1;
        outConvPadded.weightsOffset = 481888;
        outConvPadded.weightsSize = 1152;
        outConvPadded.biasOffset = 483040;
        outConvPadded.biasSize = 4;
        outConvPadded.name = "operation_144x256_2018_07_19_team_filtered_out_convolution.float32";
        outConvPadded.register();

        // Writes the result back into the frame tensor on the mask channel.
        OutputOperation outputOp = nn.newOutput();
        outputOp.input = outConv;
        // Writes into the same tensor the input operation read from.
        outputOp.target = frame;
        // Must match getMaskChannel().
        outputOp.maskChannel = 1;
        outputOp.name = "operation_144x256_2018_07_19_team_filtered_output.float32";
        outputOp.register();
    }

    public int getInputSizeX() {
        // Must match the width of the input and frame tensors.
        return 256;
    }

    public int getInputSizeY() {
        // Must match the height of the input and frame tensors.
        return 144;
    }

    public int getMaskChannel() {
        return 1;
    }
}

/*
 * Runs a fixed convolutional network over a 4-channel 144 by 256 input, configuring and executing
 * every operation once inside the constructor. An input stage fills input0, an encoder of 3x3
 * convolutions and 2x2 max pools shrinks it to 9 by 16, and a decoder of upsamples and
 * convolutions grows it back, merging each level with features saved on the way down. A softmax
 * stage then writes channel 0 of the mask tensor from the 4-channel output0. Every activation
 * tensor is a window into one placeholder blob, and convolution weights and biases use their own
 * packed offsets. Operations run in dependency order, so each tensor is written before anything
 * reads it.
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

public class NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091 extends ComputeStage {

    /**
     * All wiring and execution happen here. Nothing is deferred to later calls, so the getters
     * below only report sizes.
     */
    public NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091() {
        nn.loadWeights("pImtjvNbNi.bin");
        // Every tensor below is a window (blob, start, length) into this placeholder, with the
        // length equal to the product of its shape: input0 is 1*4*144*256 = 147456. The windows
        // are packed end to end in an order that differs from the declaration order. For example,
        // layer14_conv_tensor sits at 479232, right after layer0_conv (184320 + 294912), and
        // layer0_pool begins where it ends (479232 + 589824 = 1069056). Apart from the channel
        // slices, no two windows overlap, so encoder outputs survive until the decoder reads them.
        Tensor weightBlob = nn.newTensorBuilder().setPlaceholderChannels(3944448).build();

        // Shapes are batch, channels, height, width. The width 256 and height 144 here match
        // getInputSizeX and getInputSizeY.
        Tensor input0 = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weightBlob, 0, 147456).build();
        // Starts at 147456, where input0 ends. It has one channel and input0's spatial size, and
        // both the input stage and the final softmax use it.
        Tensor mask = nn.newTensorBuilder().setShape(1, 1, 144, 256).setSource(weightBlob, 147456, 36864).build();

        Tensor layer0_conv = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weightBlob, 184320, 294912).build();
        // Each pool tensor is half the height and width of the convolution output before it, here
        // 144x256 to 72x128.
        Tensor layer0_pool = nn.newTensorBuilder().setShape(1, 8, 72, 128).setSource(weightBlob, 1069056, 73728).build();

        Tensor layer1_conv = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weightBlob, 1142784, 147456).build();
        Tensor layer1_pool = nn.newTensorBuilder().setShape(1, 16, 36, 64).setSource(weightBlob, 1585152, 36864).build();

        Tensor layer2_conv = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weightBlob, 1622016, 73728).build();
        Tensor layer2_pool = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(weightBlob, 1843200, 18432).build();

        Tensor layer3_conv = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weightBlob, 1861632, 36864).build();
        Tensor layer4_conv = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weightBlob, 1898496, 36864).build();

        // The smallest resolution, 9x16, after four halvings of 144x256.
        Tensor layer3_pool = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(weightBlob, 1935360, 9216).build();

        Tensor layer5_conv = nn.newTensorBuilder().setShape(1, 96, 9, 16).setSource(weightBlob, 1944576, 13824).build();
        Tensor layer6_conv = nn.newTensorBuilder().setShape(1, 96, 9, 16).setSource(weightBlob, 1958400, 13824).build();

        // Same 96 channels as layer6_conv, but at twice the height and width, because the 2x
        // upsample fills it.
        Tensor layer6_up = nn.newTensorBuilder().setShape(1, 96, 18, 32).setSource(weightBlob, 1972224, 55296).build();

        Tensor layer7_conv = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weightBlob, 2027520, 36864).build();

        Tensor layer8_conv = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(weightBlob, 2064384, 36864).build();

        Tensor layer9_up = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(weightBlob, 2101248, 147456).build();

        // The two halves below are channel views into this tensor
        Tensor layer9_conv_tensor = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(weightBlob, 1695744, 147456).build();
        // layer9_conv_tensor holds 64 channels of 36x64. Its first half runs from 1695744 for
        // 32*36*64 = 73728 elements, and its second half begins at 1695744 + 73728 = 1769472.
        // Writing through either slice fills those channels of the whole tensor, so a later
        // convolution can read both halves together with no copy. If a channel count changes, the
        // slice's start, length and sourceChannel must change with it.
        Tensor layer10_conv;
        // The builder is used as a SliceOperation, so sourceView and sourceChannel must be set
        // before build().
        SliceOperation slice0 = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weightBlob, 1695744, 73728);
        slice0.sourceView = layer9_conv_tensor;
        slice0.sourceChannel = 0;
        layer10_conv = slice0.build();

        Tensor layer11_conv;
        // sourceChannel 32 matches the start offset, which is exactly 32 channels past the start
        // of the parent tensor.
        SliceOperation slice1 = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weightBlob, 1769472, 73728);
        slice1.sourceView = layer9_conv_tensor;
        slice1.sourceChannel = 32;
        layer11_conv = slice1.build();

        Tensor layer11_up = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(weightBlob, 2248704, 73728).build();

        Tensor layer12_up = nn.newTensorBuilder().setShape(1, 32, 72, 128).setSource(weightBlob, 2322432, 294912).build();

        // The same split at 72x128: two 16-channel halves of 16*72*128 = 147456 each, starting at
        // 1290240 and 1437696.
        Tensor layer12_conv_tensor = nn.newTensorBuilder().setShape(1, 32, 72, 128).setSource(weightBlob, 1290240, 294912).build();
        Tensor layer13_conv;
        SliceOperation slice2 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weightBlob, 1290240, 147456);
        slice2.sourceView = layer12_conv_tensor;
        slice2.sourceChannel = 0;
        layer13_conv = slice2.build();

        Tensor layer14_conv;
        SliceOperation slice3 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weightBlob, 1437696, 147456);
        slice3.sourceView = layer12_conv_tensor;
        slice3.sourceChannel = 16;
        layer14_conv = slice3.build();

        Tensor layer13_up = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(weightBlob, 2617344, 147456).build();

        Tensor layer14_up = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(weightBlob, 2764800, 589824).build();

        // The same split at full resolution: two 8-channel halves of 294912 each, starting at
        // 479232 and 774144.
        Tensor layer14_conv_tensor = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(weightBlob, 479232, 589824).build();
        Tensor layer15_conv;
        SliceOperation slice4 = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weightBlob, 479232, 294912);
        slice4.sourceView = layer14_conv_tensor;
        slice4.sourceChannel = 0;
        layer15_conv = slice4.build();

        Tensor layer16_conv;
        SliceOperation slice5 = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weightBlob, 774144, 294912);
        slice5.sourceView = layer14_conv_tensor;
        slice5.sourceChannel = 8;
        layer16_conv = slice5.build();

        Tensor layer15_up = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(weightBlob, 3354624, 294912).build();

        // Four channels at full resolution. Only the softmax stage reads it.
        Tensor output0 = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(weightBlob, 3649536, 147456).build();

        // The input stage is given mask as its input and writes input0. The same mask tensor is
        // the softmax stage's output at the end.
        InputOperation data0 = nn.newCameraInput();
        data0.input = mask;
        data0.outputs.add(input0);
        data0.name = "operation_INPUT.float32";
        data0.execute();

        // A 3x3 kernel with padding 1 and stride 1 keeps the size: (144 + 1 + 1 - 3) / 1 + 1 =
        // 144. The weight count is 3*3*4*8 = 288 (kernel area times input channels times output
        // channels), and the 8 biases follow at 288. Each convolution's biasOffset is weightOffset
        // + weightSize, and the next convolution starts at biasOffset + biasSize, so layer1 starts
        // at 296.
        ConvOperation layer0 = nn.newConvolution();
        layer0.input = input0;
        layer0.outputs.add(layer0_conv);
        layer0.kernelWidth = 3;
        layer0.kernelHeight = 3;
        // setPadding returns the operation and the result is reassigned. Fields set after this go
        // to the returned object, so the call must stay before them.
        layer0 = layer0.setPadding(1, 1, 1, 1);
        layer0.strideX = 1;
        layer0.strideY = 1;
        layer0.group = 1;
        layer0.weightOffset = 0;
        layer0.weightSize = 288;
        layer0.biasOffset = 288;
        layer0.biasSize = 8;
        layer0.name = "operation_Conv_in_0_0_M_M.float32";
        layer0.execute();

        ConvOperation layer1 = nn.newConvolution();
        layer1.input = layer0_conv;
        // Writes channels 0 to 7 of layer14_conv_tensor. These feed the first pool now and are
        // read again by layer17 near the end as skip features.
        layer1.outputs.add(layer15_conv);
        layer1.kernelWidth = 3;
        layer1.kernelHeight = 3;
        layer1 = layer1.setPadding(1, 1, 1, 1);
        layer1.strideX = 1;
        layer1.strideY = 1;
        layer1.group = 1;
        layer1.weightOffset = 296;
        layer1.weightSize = 576;
        layer1.biasOffset = 872;
        layer1.biasSize = 8;
        layer1.name = "operation_Conv_in_0_1_M_M.float32";
        layer1.execute();

        // A 2x2 window with stride 2 and no padding halves each dimension, so 144x256 becomes
        // 72x128. An odd input size would not halve exactly.
        PoolOperation layer0_maxp = nn.newMaxPooling();
        layer0_maxp.input = layer15_conv;
        layer0_maxp.outputs.add(layer0_pool);
        layer0_maxp.outWidth = 2;
        layer0_maxp.outHeight = 2;
        layer0_maxp = layer0_maxp.setPadding(0, 0, 0, 0);
        layer0_maxp.strideX = 2;
        layer0_maxp.strideY = 2;
        layer0_maxp.name = "operation_MaxP_0_0.float32";
        layer0_maxp.execute();

        ConvOperation layer2 = nn.newConvolution();
        layer2.input = layer0_pool;
        layer2.outputs.add(layer1_conv);
        layer2.kernelWidth = 3;
        layer2.kernelHeight = 3;
        layer2 = layer2.setPadding(1, 1, 1, 1);
        layer2.strideX = 1;
        layer2.strideY = 1;
        layer2.group = 1;
        layer2.weightOffset = 880;
        layer2.weightSize = 1152;
        layer2.biasOffset = 2032;
        layer2.biasSize = 16;
        layer2.name = "operation_Conv_in_0_2_M_M.float32";
        layer2.execute();

        ConvOperation layer3 = nn.newConvolution();
        layer3.input = layer1_conv;
        // Writes channels 0 to 15 of layer12_conv_tensor, kept for layer15 in the decoder.
        layer3.outputs.add(layer13_conv);
        layer3.kernelWidth = 3;
        layer3.kernelHeight = 3;
        layer3 = layer3.setPadding(1, 1, 1, 1);
        layer3.strideX = 1;
        layer3.strideY = 1;
        layer3.group = 1;
        layer3.weightOffset = 2048;
        layer3.weightSize = 2304;
        layer3.biasOffset = 4352;
        layer3.biasSize = 16;
        layer3.name = "operation_Conv_in_0_3_M_M.float32";
        layer3.execute();

        PoolOperation layer1_maxp = nn.newMaxPooling();
        layer1_maxp.input = layer13_conv;
        layer1_maxp.outputs.add(layer1_pool);
        layer1_maxp.outWidth = 2;
        layer1_maxp.outHeight = 2;
        layer1_maxp = layer1_maxp.setPadding(0, 0, 0, 0);
        layer1_maxp.strideX = 2;
        layer1_maxp.strideY = 2;
        layer1_maxp.name = "operation_MaxP_0_1.float32";
        layer1_maxp.execute();

        ConvOperation layer4 = nn.newConvolution();
        layer4.input = layer1_pool;
        layer4.outputs.add(layer2_conv);
        layer4.kernelWidth = 3;
        layer4.kernelHeight = 3;
        layer4 = layer4.setPadding(1, 1, 1, 1);
        layer4.strideX = 1;
        layer4.strideY = 1;
        layer4.group = 1;
        layer4.weightOffset = 4368;
        layer4.weightSize = 4608;
        layer4.biasOffset = 8976;
        layer4.biasSize = 32;
        layer4.name = "operation_Conv_in_0_4_M_M.float32";
        layer4.execute();

        ConvOperation layer5 = nn.newConvolution();
        layer5.input = layer2_conv;
        // Writes channels 0 to 31 of layer9_conv_tensor, kept for layer13 in the decoder.
        layer5.outputs.add(layer10_conv);
        layer5.kernelWidth = 3;
        layer5.kernelHeight = 3;
        layer5 = layer5.setPadding(1, 1, 1, 1);
        layer5.strideX = 1;
        layer5.strideY = 1;
        layer5.group = 1;
        layer5.weightOffset = 9008;
        layer5.weightSize = 9216;
        layer5.biasOffset = 18224;
        layer5.biasSize = 32;
        layer5.name = "operation_Conv_in_0_5_M_M.float32";
        layer5.execute();

        PoolOperation layer2_maxp = nn.newMaxPooling();
        layer2_maxp.input = layer10_conv;
        layer2_maxp.outputs.add(layer2_pool);
        layer2_maxp.outWidth = 2;
        layer2_maxp.outHeight = 2;
        layer2_maxp = layer2_maxp.setPadding(0, 0, 0, 0);
        layer2_maxp.strideX = 2;
        layer2_maxp.strideY = 2;
        layer2_maxp.name = "operation_MaxP_0_2.float32";
        layer2_maxp.execute();

        ConvOperation layer6 = nn.newConvolution();
        layer6.input = layer2_pool;
        layer6.outputs.add(layer3_conv);
        layer6.kernelWidth = 3;
        layer6.kernelHeight = 3;
        layer6 = layer6.setPadding(1, 1, 1, 1);
        layer6.strideX = 1;
        layer6.strideY = 1;
        layer6.group = 1;
        layer6.weightOffset = 18256;
        layer6.weightSize = 18432;
        layer6.biasOffset = 36688;
        layer6.biasSize = 64;
        layer6.name = "operation_Conv_in_0_6_M_M.float32";
        layer6.execute();

        // Two convolutions at 18x32 and 64 channels. There is no slice here, so this level has no
        // skip path.
        ConvOperation layer7 = nn.newConvolution();
        layer7.input = layer3_conv;
        layer7.outputs.add(layer4_conv);
        layer7.kernelWidth = 3;
        layer7.kernelHeight = 3;
        layer7 = layer7.setPadding(1, 1, 1, 1);
        layer7.strideX = 1;
        layer7.strideY = 1;
        layer7.group = 1;
        layer7.weightOffset = 36752;
        layer7.weightSize = 36864;
        layer7.biasOffset = 73616;
        layer7.biasSize = 64;
        layer7.name = "operation_Conv_in_0_7_M_M.float32";
        layer7.execute();

        PoolOperation layer3_maxp = nn.newMaxPooling();
        layer3_maxp.input = layer4_conv;
        layer3_maxp.outputs.add(layer3_pool);
        layer3_maxp.outWidth = 2;
        layer3_maxp.outHeight = 2;
        layer3_maxp = layer3_maxp.setPadding(0, 0, 0, 0);
        layer3_maxp.strideX = 2;
        layer3_maxp.strideY = 2;
        layer3_maxp.name = "operation_MaxP_0_3.float32";
        layer3_maxp.execute();

        ConvOperation layer8 = nn.newConvolution();
        // The deepest convolutions widen 64 to 96 channels at 9x16. The weights take 3*3*64*96 =
        // 55296, and the biases start at 73680 + 55296 = 128976.
        layer8.input = layer3_pool;
        layer8.outputs.add(layer5_conv);
        layer8.kernelWidth = 3;
        layer8.kernelHeight = 3;
        layer8 = layer8.setPadding(1, 1, 1, 1);
        layer8.strideX = 1;
        layer8.strideY = 1;
        layer8.group = 1;
        layer8.weightOffset = 73680;
        layer8.weightSize = 55296;
        layer8.biasOffset = 128976;
        layer8.biasSize = 96;
        layer8.name = "operation_Conv_inter_0_0_M_M.float32";
        layer8.execute();

        ConvOperation layer9 = nn.newConvolution();
        layer9.input = layer5_conv;
        layer9.outputs.add(layer6_conv);
        layer9.kernelWidth = 3;
        layer9.kernelHeight = 3;
        layer9 = layer9.setPadding(1, 1, 1, 1);
        layer9.strideX = 1;
        layer9.strideY = 1;
        layer9.group = 1;
        layer9.weightOffset = 129072;
        layer9.weightSize = 82944;
        layer9.biasOffset = 212016;
        layer9.biasSize = 96;
        layer9.name = "operation_Conv_inter_0_1_M_M.float32";
        layer9.execute();

        // Doubles each dimension, 9x16 to 18x32. The output tensor's shape has to be exactly twice
        // the input's.
        UpsampleOperation layer6_upS = nn.newUnPooling();
        layer6_upS.input = layer6_conv;
        layer6_upS.outputs.add(layer6_up);
        layer6_upS.poolWidth = 2;
        layer6_upS.poolHeight = 2;
        layer6_upS.name = "operation_UpS_0_0.float32";
        layer6_upS.execute();

        ConvOperation layer10 = nn.newConvolution();
        // Narrows 96 back to 64 channels: 3*3*96*64 = 55296 weights at 212112.
        layer10.input = layer6_up;
        layer10.outputs.add(layer7_conv);
        layer10.kernelWidth = 3;
        layer10.kernelHeight = 3;
        layer10 = layer10.setPadding(1, 1, 1, 1);
        layer10.strideX = 1;
        layer10.strideY = 1;
        layer10.group = 1;
        layer10.weightOffset = 212112;
        layer10.weightSize = 55296;
        layer10.biasOffset = 267408;
        layer10.biasSize = 64;
        layer10.name = "operation_Conv_out_0_0_M_M.float32";
        layer10.execute();

        ConvOperation layer11 = nn.newConvolution();
        layer11.input = layer7_conv;
        layer11.outputs.add(layer8_conv);
        layer11.kernelWidth = 3;
        layer11.kernelHeight = 3;
        layer11 = layer11.setPadding(1, 1, 1, 1);
        layer11.strideX = 1;
        layer11.strideY = 1;
        layer11.group = 1;
        layer11.weightOffset = 267472;
        layer11.weightSize = 36864;
        layer11.biasOffset = 304336;
        layer11.biasSize = 64;
        layer11.name = "operation_Conv_out_0_1_M_M.float32";
        layer11.execute();

        UpsampleOperation layer9_upS = nn.newUnPooling();
        layer9_upS.input = layer8_conv;
        layer9_upS.outputs.add(layer9_up);
        layer9_upS.poolWidth = 2;
        layer9_upS.poolHeight = 2;
        layer9_upS.name = "operation_UpS_0_1.float32";
        layer9_upS.execute();

        ConvOperation layer12 = nn.newConvolution();
        layer12.input = layer9_up;
        // Writes channels 32 to 63 of layer9_conv_tensor. With layer5 having filled channels 0 to
        // 31, the whole tensor is now ready, so layer13 must come after both.
        layer12.outputs.add(layer11_conv);
        layer12.kernelWidth = 3;
        layer12.kernelHeight = 3;
        layer12 = layer12.setPadding(1, 1, 1, 1);
        layer12.strideX = 1;
        layer12.strideY = 1;
        layer12.group = 1;
        layer12.weightOffset = 304400;
        layer12.weightSize = 18432;
        layer12.biasOffset = 322832;
        layer12.biasSize = 32;
        layer12.name = "operation_Conv_out_0_2_M_M.float32";
        layer12.execute();

        ConvOperation layer13 = nn.newConvolution();
        // Reads all 64 merged channels and writes 32: 3*3*64*32 = 18432 weights at 322864, with
        // biases at 341296.
        layer13.input = layer9_conv_tensor;
        layer13.outputs.add(layer11_up);
        layer13.kernelWidth = 3;
        layer13.kernelHeight = 3;
        layer13 = layer13.setPadding(1, 1, 1, 1);
        layer13.strideX = 1;
        layer13.strideY = 1;
        layer13.group = 1;
        layer13.weightOffset = 322864;
        layer13.weightSize = 18432;
        layer13.biasOffset = 341296;
        layer13.biasSize = 32;
        layer13.name = "operation_Conv_out_0_3_M_M.float32";
        layer13.execute();

        // Upsamples 36x64 to 72x128 for the next level.
        UpsampleOperation layer12_upS = nn.newUnPooling();
        layer12_upS.input = layer11_up;
        layer12_upS.outputs.add(layer12_up);
        layer12_upS.poolWidth = 2;
        layer12_upS.poolHeight = 2;
        layer12_upS.name = "operation_UpS_0_2.float32";
        layer12_upS.execute();

        ConvOperation layer14 = nn.newConvolution();
        layer14.input = layer12_up;
        // Writes channels 16 to 31 of layer12_conv_tensor, completing it beside layer3's output in
        // channels 0 to 15.
        layer14.outputs.add(layer14_conv);
        layer14.kernelWidth = 3;
        layer14.kernelHeight = 3;
        layer14 = layer14.setPadding(1, 1, 1, 1);
        layer14.strideX = 1;
        layer14.strideY = 1;
        layer14.group = 1;
        layer14.weightOffset = 341328;
        layer14.weightSize = 4608;
        layer14.biasOffset = 345936;
        layer14.biasSize = 16;
        layer14.name = "operation_Conv_out_0_4_M_M.float32";
        layer14.execute();

        ConvOperation layer15 = nn.newConvolution();
        // Reads all 32 merged channels and writes 16: 3*3*32*16 = 4608 weights at 345952.
        layer15.input = layer12_conv_tensor;
        layer15.outputs.add(layer13_up);
        layer15.kernelWidth = 3;
        layer15.kernelHeight = 3;
        layer15 = layer15.setPadding(1, 1, 1, 1);
        layer15.strideX = 1;
        layer15.strideY = 1;
        layer15.group = 1;
        layer15.weightOffset = 345952;
        layer15.weightSize = 4608;
        layer15.biasOffset = 350560;
        layer15.biasSize = 16;
        layer15.name = "operation_Conv_out_0_5_M_M.float32";
        layer15.execute();

        UpsampleOperation layer15_upS = nn.newUnPooling();
        layer15_upS.input = layer13_up;
        layer15_upS.outputs.add(layer14_up);
        layer15_upS.poolWidth = 2;
        layer15_upS.poolHeight = 2;
        layer15_upS.name = "operation_UpS_0_3.float32";
        layer15_upS.execute();

        ConvOperation layer16 = nn.newConvolution();
        layer16.input = layer14_up;
        // Writes channels 8 to 15 of layer14_conv_tensor, completing it beside layer1's output in
        // channels 0 to 7.
        layer16.outputs.add(layer16_conv);
        layer16.kernelWidth = 3;
        layer16.kernelHeight = 3;
        layer16 = layer16.setPadding(1, 1, 1, 1);
        layer16.strideX = 1;
        layer16.strideY = 1;
        layer16.group = 1;
        layer16.weightOffset = 350576;
        layer16.weightSize = 1152;
        layer16.biasOffset = 351728;
        layer16.biasSize = 8;
        layer16.name = "operation_Conv_out_0_6_M_M.float32";
        layer16.execute();

        ConvOperation layer17 = nn.newConvolution();
        // Reads all 16 merged channels and writes 8: 3*3*16*8 = 1152 weights at 351736.
        layer17.input = layer14_conv_tensor;
        layer17.outputs.add(layer15_up);
        layer17.kernelWidth = 3;
        layer17.kernelHeight = 3;
        layer17 = layer17.setPadding(1, 1, 1, 1);
        layer17.strideX = 1;
        layer17.strideY = 1;
        layer17.group = 1;
        layer17.weightOffset = 351736;
        layer17.weightSize = 1152;
        layer17.biasOffset = 352888;
        layer17.biasSize = 8;
        layer17.name = "operation_Conv_out_0_7_M_M.float32";
        layer17.execute();

        // Last convolution: no activation set
        ConvOperation layer18 = nn.newConvolution();
        // Reduces 8 channels to 4: 3*3*8*4 = 288 weights at 352896 and 4 biases at 353184. The
        // packed weight sequence ends at 353188.
        layer18.input = layer15_up;
        layer18.outputs.add(output0);
        layer18.kernelWidth = 3;
        layer18.kernelHeight = 3;
        layer18 = layer18.setPadding(1, 1, 1, 1);
        layer18.strideX = 1;
        layer18.strideY = 1;
        layer18.weightOffset = 352896;
        layer18.weightSize = 288;
        layer18.biasOffset = 353184;
        layer18.biasSize = 4;
        layer18.name = "operation_pre_output.float32";
        layer18.execute();

        // Reads the 4 channels of output0 and writes its result into channel 0 of the one-channel
        // mask tensor.
        OutputOperation output = nn.newSoftMax();
        output.input = output0;
        output.output = mask;
        output.outChannel = 0;
        output.name = "operation_OUTPUT.float32";
        output.execute();
    }
    @Override
    public int getInputSizeX() {
        // Equals the last dimension of input0 and mask.
        return 256;
    }

    @Override
    public int getInputSizeY() {
        // Equals the height dimension of input0 and mask.
        return 144;
    }

    @Override
    public int getMaskChannel() {
        // Equals the channel count in mask's shape.
        return 1;
    }
}

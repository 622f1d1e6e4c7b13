/*
 * Builds and runs a fixed encoder–decoder segmentation network on a 96×96 four-channel input and
 * writes a single-channel result. The constructor loads one weight file and carves every
 * intermediate tensor out of one backing buffer. It then configures and executes each operation in
 * data-flow order: camera input, three convolution and max-pool encoder stages, a 12×12 middle
 * block, three upsampling convolutions, and a final convolution followed by softmax. Skip
 * connections need no concatenation step, because an encoder output and the matching decoder
 * output are written into adjacent channel ranges of one parent tensor, which the next layer reads
 * whole. The softmax writes into channel 3 of the network input, so the first convolution also
 * reads whatever was last stored there.
 */
package com.fenriro.tech.demo.nn;

import compute.Tensor;

import network.ConvOperation;
import network.InputOperation;
import network.OutputOperation;
import network.PoolOperation;
import network.SliceOperation;

import compute2.ComputeStage;

public class Segmentation_BrowBackground_NCHW_2019_1_7 extends ComputeStage {

  /**
   * 96 must agree with the 96×96 planes of the tensors built in the constructor. Changing it here
   * alone changes none of the shapes or offsets below.
   */
  @Override
  public int getInputSizeX() {
    return 96;
  }

  @Override
  public int getInputSizeY() {
    return 96;
  }

  @Override
  public int getMaskChannel() {
    return 0;
  }

  /**
   * Each operation is executed after the operation that writes its input. A view's size is
   * channels × height × width values, so shapes and offsets must change together; for example, 4 ×
   * 96 × 96 = 36864.
   */
  public Segmentation_BrowBackground_NCHW_2019_1_7() {
      // The weight and bias offsets below index into this file's data and are packed back to back,
      // with each weightOffset equal to the previous biasOffset plus biasSize. For example, conv0
      // uses 288 weights at 0 and 8 biases at 288, so conv1 starts at 296.
      nn.loadWeights("Segmentation_BrowBackground_NCHW_2019_1_7.f32");
      // All tensors are views into one shared backing buffer; channel slices also reference their parent tensor.
      Tensor backingStorage = nn.newTensorBuilder().setPlaceholderChannels(331776).build();
      // Camera pixels fill channels 0–2 (tensor1). Channel 3 (tensor2) is the region the final
      // softmax writes, so conv0 sees both.
      Tensor tensor = nn.newTensorBuilder().setShape(1, 4, 96, 96).setSource(backingStorage, 0, 36864).build();
      SliceOperation slice1 = nn.newTensorBuilder().setShape(1, 3, 96, 96).setSource(backingStorage, 0, 27648);
      slice1.sourceView = tensor;
      slice1.sourceChannel = 0;
      Tensor tensor1 = slice1.build();
      // A slice's offset equals its parent's offset plus sourceChannel × plane size. Here that is
      // 0 + 3 × 9216 = 27648.
      SliceOperation slice2 = nn.newTensorBuilder().setShape(1, 1, 96, 96).setSource(backingStorage, 27648, 9216);
      slice2.sourceView = tensor;
      slice2.sourceChannel = 3;
      Tensor tensor2 = slice2.build();
      // tensor3 through tensor8 are plain tensors, each read by one operation, and their offsets
      // fill the gaps between the concatenated parents.
      Tensor tensor3 = nn.newTensorBuilder().setShape(1, 8, 48, 48).setSource(backingStorage, 147456, 18432).build();
      Tensor tensor4 = nn.newTensorBuilder().setShape(1, 12, 24, 24).setSource(backingStorage, 211968, 6912).build();
      Tensor tensor5 = nn.newTensorBuilder().setShape(1, 32, 24, 24).setSource(backingStorage, 218880, 18432).build();
      Tensor tensor6 = nn.newTensorBuilder().setShape(1, 64, 12, 12).setSource(backingStorage, 271872, 9216).build();
      Tensor tensor7 = nn.newTensorBuilder().setShape(1, 64, 12, 12).setSource(backingStorage, 281088, 9216).build();
      Tensor tensor8 = nn.newTensorBuilder().setShape(1, 32, 12, 12).setSource(backingStorage, 290304, 4608).build();
      // This is the 12×12 skip concatenation. conv7 fills channels 0–31 (tensor10), pool2 fills
      // 32–63 (tensor11), and upsampling2 reads all 64.
      Tensor tensor9 = nn.newTensorBuilder().setShape(1, 64, 12, 12).setSource(backingStorage, 262656, 9216).build();
      SliceOperation slice10 = nn.newTensorBuilder().setShape(1, 32, 12, 12).setSource(backingStorage, 262656, 4608);
      slice10.sourceView = tensor9;
      slice10.sourceChannel = 0;
      Tensor tensor10 = slice10.build();
      SliceOperation slice11 = nn.newTensorBuilder().setShape(1, 32, 12, 12).setSource(backingStorage, 267264, 4608);
      slice11.sourceView = tensor9;
      slice11.sourceChannel = 32;
      Tensor tensor11 = slice11.build();
      // This is the 24×24 concatenation. upsampling2 writes channels 0–11 (tensor13) and conv3
      // writes channels 12–43 (tensor14), giving 12 + 32 = 44 channels and 44 × 576 = 25344
      // values.
      Tensor tensor12 = nn.newTensorBuilder().setShape(1, 44, 24, 24).setSource(backingStorage, 237312, 25344).build();
      SliceOperation slice13 = nn.newTensorBuilder().setShape(1, 12, 24, 24).setSource(backingStorage, 237312, 6912);
      slice13.sourceView = tensor12;
      slice13.sourceChannel = 0;
      Tensor tensor13 = slice13.build();
      SliceOperation slice14 = nn.newTensorBuilder().setShape(1, 32, 24, 24).setSource(backingStorage, 244224, 18432);
      slice14.sourceView = tensor12;
      slice14.sourceChannel = 12;
      Tensor tensor14 = slice14.build();
      // This is the 48×48 concatenation. upsampling1 writes channels 0–7 (tensor16) and conv1
      // writes channels 8–19 (tensor17), giving 20 × 2304 = 46080 values.
      Tensor tensor15 = nn.newTensorBuilder().setShape(1, 20, 48, 48).setSource(backingStorage, 165888, 46080).build();
      SliceOperation slice16 = nn.newTensorBuilder().setShape(1, 8, 48, 48).setSource(backingStorage, 165888, 18432);
      slice16.sourceView = tensor15;
      slice16.sourceChannel = 0;
      Tensor tensor16 = slice16.build();
      SliceOperation slice17 = nn.newTensorBuilder().setShape(1, 12, 48, 48).setSource(backingStorage, 184320, 27648);
      slice17.sourceView = tensor15;
      slice17.sourceChannel = 8;
      Tensor tensor17 = slice17.build();
      // This is the 96×96 concatenation. upsampling0 writes channels 0–3 and conv0 writes channels
      // 4–11, and the output convolution reads all 12.
      Tensor tensor18 = nn.newTensorBuilder().setShape(1, 12, 96, 96).setSource(backingStorage, 36864, 110592).build();
      SliceOperation slice19 = nn.newTensorBuilder().setShape(1, 4, 96, 96).setSource(backingStorage, 36864, 36864);
      slice19.sourceView = tensor18;
      slice19.sourceChannel = 0;
      Tensor tensor19 = slice19.build();
      SliceOperation slice20 = nn.newTensorBuilder().setShape(1, 8, 96, 96).setSource(backingStorage, 73728, 73728);
      slice20.sourceView = tensor18;
      slice20.sourceChannel = 4;
      Tensor tensor20 = slice20.build();
      // The output convolution writes this two-channel result, and only the softmax reads it: 2 ×
      // 9216 = 18432 values.
      Tensor tensor21 = nn.newTensorBuilder().setShape(1, 2, 96, 96).setSource(backingStorage, 294912, 18432).build();
      // The camera input fills only the three channels of tensor1 and leaves channel 3 of tensor
      // as it was.
      InputOperation inputBuilder = nn.newCameraInput();
      inputBuilder.outputs.add(tensor1);
      inputBuilder.name = "operation_Brow__input.float32";
      inputBuilder.execute();
      ConvOperation conv0 = nn.newConvolution();
      conv0.input = tensor;
      // The result goes into channels 4–11 of tensor18. pool0 reads it from there, and it also
      // serves as the full-resolution skip input for the output convolution.
      conv0.outputs.add(tensor20);
      conv0.kernelWidth = 3;
      conv0.kernelHeight = 3;
      // A 3×3 kernel with padding 1 on every side and stride 1 keeps the 96×96 size. From here on,
      // the object returned by setPadding is the one that is configured and executed.
      ConvOperation _0_Conv_2D_Add_Relu_3360_build = conv0.setPadding(1, 1, 1, 1);
      _0_Conv_2D_Add_Relu_3360_build.strideX = 1;
      _0_Conv_2D_Add_Relu_3360_build.strideY = 1;
      _0_Conv_2D_Add_Relu_3360_build.group = 1;
      _0_Conv_2D_Add_Relu_3360_build.weightOffset = 0;
      // weightSize is output channels × input channels × 3 × 3, here 8 × 4 × 9 = 288. biasSize
      // equals the output channel count.
      _0_Conv_2D_Add_Relu_3360_build.weightSize = 288;
      _0_Conv_2D_Add_Relu_3360_build.biasOffset = 288;
      _0_Conv_2D_Add_Relu_3360_build.biasSize = 8;
      _0_Conv_2D_Add_Relu_3360_build.name = "operation_Brow__encoder_conv_0_0_M_M.float32";
      _0_Conv_2D_Add_Relu_3360_build.execute();
      // 2×2 windows with stride 2 and no padding halve each side, so the 96×96 input becomes 48×48
      // in tensor3.
      PoolOperation pool0 = nn.newMaxPooling();
      pool0.input = tensor20;
      pool0.outputs.add(tensor3);
      pool0.outWidth = 2;
      pool0.outHeight = 2;
      PoolOperation pool_0_build = pool0.setPadding(0, 0, 0, 0);
      pool_0_build.strideX = 2;
      pool_0_build.strideY = 2;
      pool_0_build.name = "operation_Brow__pool_0.float32";
      pool_0_build.execute();
      ConvOperation conv1 = nn.newConvolution();
      conv1.input = tensor3;
      // Writing into channels 8–19 of tensor15 places this result beside upsampling1's output for
      // the decoder. pool1 reads the same slice first.
      conv1.outputs.add(tensor17);
      conv1.kernelWidth = 3;
      conv1.kernelHeight = 3;
      ConvOperation _1_Conv_2D_Add_2__Relu_build = conv1.setPadding(1, 1, 1, 1);
      _1_Conv_2D_Add_2__Relu_build.strideX = 1;
      _1_Conv_2D_Add_2__Relu_build.strideY = 1;
      _1_Conv_2D_Add_2__Relu_build.group = 1;
      _1_Conv_2D_Add_2__Relu_build.weightOffset = 296;
      _1_Conv_2D_Add_2__Relu_build.weightSize = 864;
      _1_Conv_2D_Add_2__Relu_build.biasOffset = 1160;
      _1_Conv_2D_Add_2__Relu_build.biasSize = 12;
      _1_Conv_2D_Add_2__Relu_build.name = "operation_Brow__encoder_conv_1_0_M_M.float32";
      _1_Conv_2D_Add_2__Relu_build.execute();
      PoolOperation pool1 = nn.newMaxPooling();
      pool1.input = tensor17;
      pool1.outputs.add(tensor4);
      pool1.outWidth = 2;
      pool1.outHeight = 2;
      PoolOperation pool_1_build = pool1.setPadding(0, 0, 0, 0);
      pool_1_build.strideX = 2;
      pool_1_build.strideY = 2;
      pool_1_build.name = "operation_Brow__pool_1.float32";
      pool_1_build.execute();
      ConvOperation conv2 = nn.newConvolution();
      conv2.input = tensor4;
      // The 24×24 stage runs two convolutions before pooling. This one needs 32 × 12 × 9 = 3456
      // weights.
      conv2.outputs.add(tensor5);
      conv2.kernelWidth = 3;
      conv2.kernelHeight = 3;
      ConvOperation _2_Conv_2D_Add_4__Relu_build = conv2.setPadding(1, 1, 1, 1);
      _2_Conv_2D_Add_4__Relu_build.strideX = 1;
      _2_Conv_2D_Add_4__Relu_build.strideY = 1;
      _2_Conv_2D_Add_4__Relu_build.group = 1;
      _2_Conv_2D_Add_4__Relu_build.weightOffset = 1172;
      _2_Conv_2D_Add_4__Relu_build.weightSize = 3456;
      _2_Conv_2D_Add_4__Relu_build.biasOffset = 4628;
      _2_Conv_2D_Add_4__Relu_build.biasSize = 32;
      _2_Conv_2D_Add_4__Relu_build.name = "operation_Brow__encoder_conv_2_0_M_M.float32";
      _2_Conv_2D_Add_4__Relu_build.execute();
      ConvOperation conv3 = nn.newConvolution();
      conv3.input = tensor5;
      // The output lands in channels 12–43 of tensor12, the skip path for the 24×24 decoder step.
      conv3.outputs.add(tensor14);
      conv3.kernelWidth = 3;
      conv3.kernelHeight = 3;
      ConvOperation _3_Conv_2D_Add_6__Relu_build = conv3.setPadding(1, 1, 1, 1);
      _3_Conv_2D_Add_6__Relu_build.strideX = 1;
      _3_Conv_2D_Add_6__Relu_build.strideY = 1;
      _3_Conv_2D_Add_6__Relu_build.group = 1;
      _3_Conv_2D_Add_6__Relu_build.weightOffset = 4660;
      _3_Conv_2D_Add_6__Relu_build.weightSize = 9216;
      _3_Conv_2D_Add_6__Relu_build.biasOffset = 13876;
      _3_Conv_2D_Add_6__Relu_build.biasSize = 32;
      _3_Conv_2D_Add_6__Relu_build.name = "operation_Brow__encoder_conv_2_1_M_M.float32";
      _3_Conv_2D_Add_6__Relu_build.execute();
      PoolOperation pool2 = nn.newMaxPooling();
      pool2.input = tensor14;
      // The pooled result goes straight into the upper half of tensor9, so the middle block's
      // output can sit beside it without a copy.
      pool2.outputs.add(tensor11);
      pool2.outWidth = 2;
      pool2.outHeight = 2;
      PoolOperation pool_2_build = pool2.setPadding(0, 0, 0, 0);
      pool_2_build.strideX = 2;
      pool_2_build.strideY = 2;
      pool_2_build.name = "operation_Brow__pool_2.float32";
      pool_2_build.execute();
      ConvOperation conv4 = nn.newConvolution();
      conv4.input = tensor11;
      // The middle block works at 12×12 and goes from 32 to 64, 64 and 32 channels across conv4 to
      // conv7, with each step writing a separate tensor.
      conv4.outputs.add(tensor6);
      conv4.kernelWidth = 3;
      conv4.kernelHeight = 3;
      ConvOperation _4_Conv_2D_Add_8__Relu_build = conv4.setPadding(1, 1, 1, 1);
      _4_Conv_2D_Add_8__Relu_build.strideX = 1;
      _4_Conv_2D_Add_8__Relu_build.strideY = 1;
      _4_Conv_2D_Add_8__Relu_build.group = 1;
      _4_Conv_2D_Add_8__Relu_build.weightOffset = 13908;
      _4_Conv_2D_Add_8__Relu_build.weightSize = 18432;
      _4_Conv_2D_Add_8__Relu_build.biasOffset = 32340;
      _4_Conv_2D_Add_8__Relu_build.biasSize = 64;
      _4_Conv_2D_Add_8__Relu_build.name = "operation_Brow__mid_conv_0_M_M.float32";
      _4_Conv_2D_Add_8__Relu_build.execute();
      ConvOperation conv5 = nn.newConvolution();
      conv5.input = tensor6;
      conv5.outputs.add(tensor7);
      conv5.kernelWidth = 3;
      conv5.kernelHeight = 3;
      ConvOperation _5_Conv_2D_Add_10__Relu_build = conv5.setPadding(1, 1, 1, 1);
      _5_Conv_2D_Add_10__Relu_build.strideX = 1;
      _5_Conv_2D_Add_10__Relu_build.strideY = 1;
      _5_Conv_2D_Add_10__Relu_build.group = 1;
      _5_Conv_2D_Add_10__Relu_build.weightOffset = 32404;
      _5_Conv_2D_Add_10__Relu_build.weightSize = 36864;
      _5_Conv_2D_Add_10__Relu_build.biasOffset = 69268;
      _5_Conv_2D_Add_10__Relu_build.biasSize = 64;
      _5_Conv_2D_Add_10__Relu_build.name = "operation_Brow__mid_conv_1_M_M.float32";
      _5_Conv_2D_Add_10__Relu_build.execute();
      ConvOperation conv6 = nn.newConvolution();
      conv6.input = tensor7;
      conv6.outputs.add(tensor8);
      conv6.kernelWidth = 3;
      conv6.kernelHeight = 3;
      ConvOperation _6_Conv_2D_Add_12__Relu_build = conv6.setPadding(1, 1, 1, 1);
      _6_Conv_2D_Add_12__Relu_build.strideX = 1;
      _6_Conv_2D_Add_12__Relu_build.strideY = 1;
      _6_Conv_2D_Add_12__Relu_build.group = 1;
      _6_Conv_2D_Add_12__Relu_build.weightOffset = 69332;
      _6_Conv_2D_Add_12__Relu_build.weightSize = 18432;
      _6_Conv_2D_Add_12__Relu_build.biasOffset = 87764;
      _6_Conv_2D_Add_12__Relu_build.biasSize = 32;
      _6_Conv_2D_Add_12__Relu_build.name = "operation_Brow__decoder_conv_2_0_M_M.float32";
      _6_Conv_2D_Add_12__Relu_build.execute();
      ConvOperation conv7 = nn.newConvolution();
      conv7.input = tensor8;
      // Writing channels 0–31 of tensor9 completes that parent, so upsampling2 has to run after
      // both conv7 and pool2.
      conv7.outputs.add(tensor10);
      conv7.kernelWidth = 3;
      conv7.kernelHeight = 3;
      ConvOperation _7_Conv_2D_Add_14__Relu_build = conv7.setPadding(1, 1, 1, 1);
      _7_Conv_2D_Add_14__Relu_build.strideX = 1;
      _7_Conv_2D_Add_14__Relu_build.strideY = 1;
      _7_Conv_2D_Add_14__Relu_build.group = 1;
      _7_Conv_2D_Add_14__Relu_build.weightOffset = 87796;
      _7_Conv_2D_Add_14__Relu_build.weightSize = 9216;
      _7_Conv_2D_Add_14__Relu_build.biasOffset = 97012;
      _7_Conv_2D_Add_14__Relu_build.biasSize = 32;
      _7_Conv_2D_Add_14__Relu_build.name = "operation_Brow__decoder_conv_2_1_M_M.float32";
      _7_Conv_2D_Add_14__Relu_build.execute();
      ConvOperation upsampling2 = nn.newConvolution();
      upsampling2.input = tensor9;
      // The input is 12×12 with 64 channels and the target is 24×24 with 12 channels, so this step
      // doubles the resolution. The dilation of 2 is set only on the three upsampling layers.
      // Weights: 12 × 64 × 9 = 6912.
      upsampling2.outputs.add(tensor13);
      upsampling2.kernelWidth = 3;
      upsampling2.kernelHeight = 3;
      ConvOperation upsampling_2_build = upsampling2.setPadding(1, 1, 1, 1);
      upsampling_2_build.strideX = 1;
      upsampling_2_build.strideY = 1;
      upsampling_2_build.dilationX = 2;
      upsampling_2_build.dilationY = 2;
      upsampling_2_build.group = 1;
      upsampling_2_build.weightOffset = 97044;
      upsampling_2_build.weightSize = 6912;
      upsampling_2_build.biasOffset = 103956;
      upsampling_2_build.biasSize = 12;
      upsampling_2_build.name = "operation_Brow__upsampling_2_M.float32";
      upsampling_2_build.execute();
      ConvOperation upsampling1 = nn.newConvolution();
      upsampling1.input = tensor12;
      // This layer reads 44 channels at 24×24, using 8 × 44 × 9 = 3168 weights, and writes
      // channels 0–7 of tensor15 at 48×48.
      upsampling1.outputs.add(tensor16);
      upsampling1.kernelWidth = 3;
      upsampling1.kernelHeight = 3;
      ConvOperation upsampling_1_build = upsampling1.setPadding(1, 1, 1, 1);
      upsampling_1_build.strideX = 1;
      upsampling_1_build.strideY = 1;
      upsampling_1_build.dilationX = 2;
      upsampling_1_build.dilationY = 2;
      upsampling_1_build.group = 1;
      upsampling_1_build.weightOffset = 103968;
      upsampling_1_build.weightSize = 3168;
      upsampling_1_build.biasOffset = 107136;
      upsampling_1_build.biasSize = 8;
      upsampling_1_build.name = "operation_Brow__upsampling_1_M.float32";
      upsampling_1_build.execute();
      ConvOperation upsampling0 = nn.newConvolution();
      upsampling0.input = tensor15;
      // This layer uses 4 × 20 × 9 = 720 weights and fills channels 0–3 of tensor18. After this
      // step, all 12 channels of that parent are written.
      upsampling0.outputs.add(tensor19);
      upsampling0.kernelWidth = 3;
      upsampling0.kernelHeight = 3;
      ConvOperation upsampling_0_build = upsampling0.setPadding(1, 1, 1, 1);
      upsampling_0_build.strideX = 1;
      upsampling_0_build.strideY = 1;
      upsampling_0_build.dilationX = 2;
      upsampling_0_build.dilationY = 2;
      upsampling_0_build.group = 1;
      upsampling_0_build.weightOffset = 107144;
      upsampling_0_build.weightSize = 720;
      upsampling_0_build.biasOffset = 107864;
      upsampling_0_build.biasSize = 4;
      upsampling_0_build.name = "operation_Brow__upsampling_0_M.float32";
      upsampling_0_build.execute();
      ConvOperation outConvolution = nn.newConvolution();
      outConvolution.input = tensor18;
      // This layer maps 12 input channels to 2 outputs at full resolution with 2 × 12 × 9 = 216
      // weights.
      outConvolution.outputs.add(tensor21);
      outConvolution.kernelWidth = 3;
      outConvolution.kernelHeight = 3;
      ConvOperation out_convolution_build = outConvolution.setPadding(1, 1, 1, 1);
      out_convolution_build.strideX = 1;
      out_convolution_build.strideY = 1;
      out_convolution_build.weightOffset = 107868;
      out_convolution_build.weightSize = 216;
      out_convolution_build.biasOffset = 108084;
      out_convolution_build.biasSize = 2;
      out_convolution_build.name = "operation_Brow__out_convolution.float32";
      out_convolution_build.execute();
      OutputOperation outputBuilder = nn.newSoftMax();
      outputBuilder.input = tensor21;
      // The softmax result is written into tensor2, which is channel 3 of the network input
      // tensor.
      outputBuilder.output = tensor2;
      // tensor21 has two channels and tensor2 has one, so an outChannel of 1 can index only
      // tensor21's channels.
      outputBuilder.outChannel = 1;
      outputBuilder.name = "operation_Brow__output.float32";
      outputBuilder.execute();
  }
}

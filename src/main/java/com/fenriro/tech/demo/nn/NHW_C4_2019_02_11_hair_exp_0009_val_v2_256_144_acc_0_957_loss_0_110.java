package com.fenriro.tech.demo.nn;

import compute.Tensor;

import ops.ConvOperation;
import ops.InputOperation;
import ops.OutputOperation;
import ops.PoolOperation;
import ops.SliceOperation;
import ops.UpsampleOperation;

import compute2.ComputeStage;

/**
 * This is a fixed convolutional graph on a 144x256 input. It has four 2x2 max-pool stages down to
 * 9x16, two bottleneck convolutions, and four 2x upsample stages back up, with channel
 * concatenations at the full, half and quarter scales.
 */
public class NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110 extends ComputeStage {
   /**
    * The constructor builds the whole graph once. Every tensor region and weight range is a
    * literal, so changing any shape means recomputing the offsets that follow it.
    */
   public NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110() {
      // All weightsOffset and biasOffset values below index into this file's contents. The ranges
      // are packed back to back and end at 353184 + 4 = 353188 values.
      nn.loadWeights("luCcddtGdD.bin");
      // All tensors are views into one shared buffer: (storage, offset, element count).
      Tensor memory = nn.newTensor().withSize(3944448).build();
      // Shape order is (batch, channels, height, width). Height and width must stay equal to
      // getInputSizeY() and getInputSizeX(). The count is 4 * 144 * 256 = 147456.
      Tensor inputTensor = nn.newTensor().withShape(1, 4, 144, 256).withStorage(memory, 0, 147456).build();
      // This is a single-channel plane of 144 * 256 = 36864 values.
      Tensor maskTensor = nn.newTensor().withShape(1, 1, 144, 256).withStorage(memory, 147456, 36864).build();
      Tensor convIn0 = nn.newTensor().withShape(1, 8, 144, 256).withStorage(memory, 184320, 294912).build();
      // Each pool halves height and width: 144x256, 72x128, 36x64, 18x32, then 9x16. Four poolings
      // require both input sides to be divisible by 16.
      Tensor maxPool0 = nn.newTensor().withShape(1, 8, 72, 128).withStorage(memory, 1069056, 73728).build();
      Tensor convIn2 = nn.newTensor().withShape(1, 16, 72, 128).withStorage(memory, 1142784, 147456).build();
      Tensor maxPool1 = nn.newTensor().withShape(1, 16, 36, 64).withStorage(memory, 1585152, 36864).build();
      Tensor convIn4 = nn.newTensor().withShape(1, 32, 36, 64).withStorage(memory, 1622016, 73728).build();
      Tensor maxPool2 = nn.newTensor().withShape(1, 32, 18, 32).withStorage(memory, 1843200, 18432).build();
      Tensor convIn6 = nn.newTensor().withShape(1, 64, 18, 32).withStorage(memory, 1861632, 36864).build();
      Tensor convIn7 = nn.newTensor().withShape(1, 64, 18, 32).withStorage(memory, 1898496, 36864).build();
      Tensor maxPool3 = nn.newTensor().withShape(1, 64, 9, 16).withStorage(memory, 1935360, 9216).build();
      Tensor convInter0 = nn.newTensor().withShape(1, 96, 9, 16).withStorage(memory, 1944576, 13824).build();
      Tensor convInter1 = nn.newTensor().withShape(1, 96, 9, 16).withStorage(memory, 1958400, 13824).build();
      Tensor upsample0 = nn.newTensor().withShape(1, 96, 18, 32).withStorage(memory, 1972224, 55296).build();
      Tensor convOut0 = nn.newTensor().withShape(1, 64, 18, 32).withStorage(memory, 2027520, 36864).build();
      Tensor convOut1 = nn.newTensor().withShape(1, 64, 18, 32).withStorage(memory, 2064384, 36864).build();
      Tensor upsample1 = nn.newTensor().withShape(1, 64, 36, 64).withStorage(memory, 2101248, 147456).build();
      // Skip connections: each concatenation tensor is split into an encoder half and a decoder half by channel.
      Tensor concatQuarter = nn.newTensor().withShape(1, 64, 36, 64).withStorage(memory, 1695744, 147456).build();
      // The encoder half starts at the parent's offset and holds the first 32 channels: 32 * 36 *
      // 64 = 73728 values. The decoder half starts right after, at 1695744 + 73728 = 1769472, with
      // channelOffset 32. Offsets, counts and channelOffset must agree, or the two halves will not
      // tile the parent.
      SliceOperation quarterEncoderSlice = nn.newTensor().withShape(1, 32, 36, 64).withStorage(memory, 1695744, 73728);
      quarterEncoderSlice.parent = concatQuarter;
      quarterEncoderSlice.channelOffset = 0;
      Tensor concatQuarterEncoder = quarterEncoderSlice.build();
      SliceOperation quarterDecoderSlice = nn.newTensor().withShape(1, 32, 36, 64).withStorage(memory, 1769472, 73728);
      quarterDecoderSlice.parent = concatQuarter;
      quarterDecoderSlice.channelOffset = 32;
      Tensor concatQuarterDecoder = quarterDecoderSlice.build();
      Tensor convOut3 = nn.newTensor().withShape(1, 32, 36, 64).withStorage(memory, 2248704, 73728).build();
      Tensor upsample2 = nn.newTensor().withShape(1, 32, 72, 128).withStorage(memory, 2322432, 294912).build();
      // This is the same split at 72x128. Each half has 16 channels, 16 * 72 * 128 = 147456
      // values, and the decoder half starts at 1290240 + 147456 = 1437696.
      Tensor concatHalf = nn.newTensor().withShape(1, 32, 72, 128).withStorage(memory, 1290240, 294912).build();
      SliceOperation halfEncoderSlice = nn.newTensor().withShape(1, 16, 72, 128).withStorage(memory, 1290240, 147456);
      halfEncoderSlice.parent = concatHalf;
      halfEncoderSlice.channelOffset = 0;
      Tensor concatHalfEncoder = halfEncoderSlice.build();
      SliceOperation halfDecoderSlice = nn.newTensor().withShape(1, 16, 72, 128).withStorage(memory, 1437696, 147456);
      halfDecoderSlice.parent = concatHalf;
      halfDecoderSlice.channelOffset = 16;
      Tensor concatHalfDecoder = halfDecoderSlice.build();
      Tensor convOut5 = nn.newTensor().withShape(1, 16, 72, 128).withStorage(memory, 2617344, 147456).build();
      Tensor upsample3 = nn.newTensor().withShape(1, 16, 144, 256).withStorage(memory, 2764800, 589824).build();
      // This is the same split at 144x256. Each half has 8 channels, 8 * 144 * 256 = 294912
      // values, and the decoder half starts at 479232 + 294912 = 774144.
      Tensor concatFull = nn.newTensor().withShape(1, 16, 144, 256).withStorage(memory, 479232, 589824).build();
      SliceOperation fullEncoderSlice = nn.newTensor().withShape(1, 8, 144, 256).withStorage(memory, 479232, 294912);
      fullEncoderSlice.parent = concatFull;
      fullEncoderSlice.channelOffset = 0;
      Tensor concatFullEncoder = fullEncoderSlice.build();
      SliceOperation fullDecoderSlice = nn.newTensor().withShape(1, 8, 144, 256).withStorage(memory, 774144, 294912);
      fullDecoderSlice.parent = concatFull;
      fullDecoderSlice.channelOffset = 8;
      Tensor concatFullDecoder = fullDecoderSlice.build();
      Tensor convOut7 = nn.newTensor().withShape(1, 8, 144, 256).withStorage(memory, 3354624, 294912).build();
      Tensor preOutput = nn.newTensor().withShape(1, 4, 144, 256).withStorage(memory, 3649536, 147456).build();
      // The input and output operations are both bound to this same maskTensor.
      InputOperation inputOp = nn.newInput();
      inputOp.mask = maskTensor;
      inputOp.outputs.add(inputTensor);
      inputOp.name = "operation_INPUT.float32";
      inputOp.commit();
      // Convolutions: weights and biases are (offset, count) ranges in the loaded weights file.
      ConvOperation convIn0Op = nn.newConv();
      convIn0Op.input = inputTensor;
      convIn0Op.outputs.add(convIn0);
      convIn0Op.kernelWidth = 3;
      convIn0Op.kernelHeight = 3;
      // A padding of 1 on each side with a 3x3 kernel and stride 1 keeps height and width
      // unchanged. The remaining settings are made on the operation that padding returns.
      ConvOperation convIn0Padded = convIn0Op.padding(1, 1, 1, 1);
      convIn0Padded.strideX = 1;
      convIn0Padded.strideY = 1;
      convIn0Padded.activation = 1;
      // The weight count is kernelWidth * kernelHeight * input channels * output channels, here 3
      // * 3 * 4 * 8 = 288. The bias count equals the output channels, and the next layer's weights
      // start at 288 + 8 = 296. Every later offset continues this packing.
      convIn0Padded.weightsOffset = 0;
      convIn0Padded.weightsCount = 288;
      convIn0Padded.biasOffset = 288;
      convIn0Padded.biasCount = 8;
      convIn0Padded.name = "operation_Conv_in_0_0_M_M.float32";
      convIn0Padded.commit();
      ConvOperation convIn1Op = nn.newConv();
      convIn1Op.input = convIn0;
      // This writes straight into the first half of concatFull, which also serves as the skip
      // branch. The pool below reads that half, so the concatenation needs no separate copy step.
      convIn1Op.outputs.add(concatFullEncoder);
      convIn1Op.kernelWidth = 3;
      convIn1Op.kernelHeight = 3;
      ConvOperation convIn1Padded = convIn1Op.padding(1, 1, 1, 1);
      convIn1Padded.strideX = 1;
      convIn1Padded.strideY = 1;
      convIn1Padded.activation = 1;
      convIn1Padded.weightsOffset = 296;
      convIn1Padded.weightsCount = 576;
      convIn1Padded.biasOffset = 872;
      convIn1Padded.biasCount = 8;
      convIn1Padded.name = "operation_Conv_in_0_1_M_M.float32";
      convIn1Padded.commit();
      PoolOperation maxPool0Op = nn.newPool();
      maxPool0Op.input = concatFullEncoder;
      maxPool0Op.outputs.add(maxPool0);
      maxPool0Op.kernelWidth = 2;
      maxPool0Op.kernelHeight = 2;
      // A 2x2 window with stride 2 and no padding halves each side, from 144x256 to 72x128.
      PoolOperation maxPool0Padded = maxPool0Op.padding(0, 0, 0, 0);
      maxPool0Padded.strideX = 2;
      maxPool0Padded.strideY = 2;
      maxPool0Padded.name = "operation_MaxP_0_0.float32";
      maxPool0Padded.commit();
      ConvOperation convIn2Op = nn.newConv();
      convIn2Op.input = maxPool0;
      convIn2Op.outputs.add(convIn2);
      convIn2Op.kernelWidth = 3;
      convIn2Op.kernelHeight = 3;
      ConvOperation convIn2Padded = convIn2Op.padding(1, 1, 1, 1);
      convIn2Padded.strideX = 1;
      convIn2Padded.strideY = 1;
      convIn2Padded.activation = 1;
      convIn2Padded.weightsOffset = 880;
      convIn2Padded.weightsCount = 1152;
      convIn2Padded.biasOffset = 2032;
      convIn2Padded.biasCount = 16;
      convIn2Padded.name = "operation_Conv_in_0_2_M_M.float32";
      convIn2Padded.commit();
      ConvOperation convIn3Op = nn.newConv();
      convIn3Op.input = convIn2;
      convIn3Op.outputs.add(concatHalfEncoder);
      convIn3Op.kernelWidth = 3;
      convIn3Op.kernelHeight = 3;
      ConvOperation convIn3Padded = convIn3Op.padding(1, 1, 1, 1);
      convIn3Padded.strideX = 1;
      convIn3Padded.strideY = 1;
      convIn3Padded.activation = 1;
      convIn3Padded.weightsOffset = 2048;
      convIn3Padded.weightsCount = 2304;
      convIn3Padded.biasOffset = 4352;
      convIn3Padded.biasCount = 16;
      convIn3Padded.name = "operation_Conv_in_0_3_M_M.float32";
      convIn3Padded.commit();
      PoolOperation maxPool1Op = nn.newPool();
      maxPool1Op.input = concatHalfEncoder;
      maxPool1Op.outputs.add(maxPool1);
      maxPool1Op.kernelWidth = 2;
      maxPool1Op.kernelHeight = 2;
      PoolOperation maxPool1Padded = maxPool1Op.padding(0, 0, 0, 0);
      maxPool1Padded.strideX = 2;
      maxPool1Padded.strideY = 2;
      maxPool1Padded.name = "operation_MaxP_0_1.float32";
      maxPool1Padded.commit();
      ConvOperation convIn4Op = nn.newConv();
      convIn4Op.input = maxPool1;
      convIn4Op.outputs.add(convIn4);
      convIn4Op.kernelWidth = 3;
      convIn4Op.kernelHeight = 3;
      ConvOperation convIn4Padded = convIn4Op.padding(1, 1, 1, 1);
      convIn4Padded.strideX = 1;
      convIn4Padded.strideY = 1;
      convIn4Padded.activation = 1;
      convIn4Padded.weightsOffset = 4368;
      convIn4Padded.weightsCount = 4608;
      convIn4Padded.biasOffset = 8976;
      convIn4Padded.biasCount = 32;
      convIn4Padded.name = "operation_Conv_in_0_4_M_M.float32";
      convIn4Padded.commit();
      ConvOperation convIn5Op = nn.newConv();
      convIn5Op.input = convIn4;
      convIn5Op.outputs.add(concatQuarterEncoder);
      convIn5Op.kernelWidth = 3;
      convIn5Op.kernelHeight = 3;
      ConvOperation convIn5Padded = convIn5Op.padding(1, 1, 1, 1);
      convIn5Padded.strideX = 1;
      convIn5Padded.strideY = 1;
      convIn5Padded.activation = 1;
      convIn5Padded.weightsOffset = 9008;
      convIn5Padded.weightsCount = 9216;
      convIn5Padded.biasOffset = 18224;
      convIn5Padded.biasCount = 32;
      convIn5Padded.name = "operation_Conv_in_0_5_M_M.float32";
      convIn5Padded.commit();
      PoolOperation maxPool2Op = nn.newPool();
      maxPool2Op.input = concatQuarterEncoder;
      maxPool2Op.outputs.add(maxPool2);
      maxPool2Op.kernelWidth = 2;
      maxPool2Op.kernelHeight = 2;
      PoolOperation maxPool2Padded = maxPool2Op.padding(0, 0, 0, 0);
      maxPool2Padded.strideX = 2;
      maxPool2Padded.strideY = 2;
      maxPool2Padded.name = "operation_MaxP_0_2.float32";
      maxPool2Padded.commit();
      ConvOperation convIn6Op = nn.newConv();
      convIn6Op.input = maxPool2;
      convIn6Op.outputs.add(convIn6);
      convIn6Op.kernelWidth = 3;
      convIn6Op.kernelHeight = 3;
      ConvOperation convIn6Padded = convIn6Op.padding(1, 1, 1, 1);
      convIn6Padded.strideX = 1;
      convIn6Padded.strideY = 1;
      convIn6Padded.activation = 1;
      convIn6Padded.weightsOffset = 18256;
      convIn6Padded.weightsCount = 18432;
      convIn6Padded.biasOffset = 36688;
      convIn6Padded.biasCount = 64;
      convIn6Padded.name = "operation_Conv_in_0_6_M_M.float32";
      convIn6Padded.commit();
      ConvOperation convIn7Op = nn.newConv();
      convIn7Op.input = convIn6;
      convIn7Op.outputs.add(convIn7);
      convIn7Op.kernelWidth = 3;
      convIn7Op.kernelHeight = 3;
      ConvOperation convIn7Padded = convIn7Op.padding(1, 1, 1, 1);
      convIn7Padded.strideX = 1;
      convIn7Padded.strideY = 1;
      convIn7Padded.activation = 1;
      convIn7Padded.weightsOffset = 36752;
      convIn7Padded.weightsCount = 36864;
      convIn7Padded.biasOffset = 73616;
      convIn7Padded.biasCount = 64;
      convIn7Padded.name = "operation_Conv_in_0_7_M_M.float32";
      convIn7Padded.commit();
      // There is no concatenation at 18x32, so this pool reads convIn7 directly.
      PoolOperation maxPool3Op = nn.newPool();
      maxPool3Op.input = convIn7;
      maxPool3Op.outputs.add(maxPool3);
      maxPool3Op.kernelWidth = 2;
      maxPool3Op.kernelHeight = 2;
      PoolOperation maxPool3Padded = maxPool3Op.padding(0, 0, 0, 0);
      maxPool3Padded.strideX = 2;
      maxPool3Padded.strideY = 2;
      maxPool3Padded.name = "operation_MaxP_0_3.float32";
      maxPool3Padded.commit();
      ConvOperation convInter0Op = nn.newConv();
      convInter0Op.input = maxPool3;
      convInter0Op.outputs.add(convInter0);
      convInter0Op.kernelWidth = 3;
      convInter0Op.kernelHeight = 3;
      ConvOperation convInter0Padded = convInter0Op.padding(1, 1, 1, 1);
      convInter0Padded.strideX = 1;
      convInter0Padded.strideY = 1;
      convInter0Padded.activation = 1;
      // The count is 3 * 3 * 64 * 96 = 55296 weights. convInter1 then takes 3 * 3 * 96 * 96 =
      // 82944.
      convInter0Padded.weightsOffset = 73680;
      convInter0Padded.weightsCount = 55296;
      convInter0Padded.biasOffset = 128976;
      convInter0Padded.biasCount = 96;
      convInter0Padded.name = "operation_Conv_inter_0_0_M_M.float32";
      convInter0Padded.commit();
      ConvOperation convInter1Op = nn.newConv();
      convInter1Op.input = convInter0;
      convInter1Op.outputs.add(convInter1);
      convInter1Op.kernelWidth = 3;
      convInter1Op.kernelHeight = 3;
      ConvOperation convInter1Padded = convInter1Op.padding(1, 1, 1, 1);
      convInter1Padded.strideX = 1;
      convInter1Padded.strideY = 1;
      convInter1Padded.activation = 1;
      convInter1Padded.weightsOffset = 129072;
      convInter1Padded.weightsCount = 82944;
      convInter1Padded.biasOffset = 212016;
      convInter1Padded.biasCount = 96;
      convInter1Padded.name = "operation_Conv_inter_0_1_M_M.float32";
      convInter1Padded.commit();
      // Scale 2 on both axes turns 9x16 back into 18x32. Each upsample output must match the
      // spatial size of the encoder tensor at that scale.
      UpsampleOperation upsample0Op = nn.newUpsample();
      upsample0Op.input = convInter1;
      upsample0Op.outputs.add(upsample0);
      upsample0Op.scaleX = 2;
      upsample0Op.scaleY = 2;
      upsample0Op.name = "operation_UpS_0_0.float32";
      upsample0Op.commit();
      ConvOperation convOut0Op = nn.newConv();
      convOut0Op.input = upsample0;
      convOut0Op.outputs.add(convOut0);
      convOut0Op.kernelWidth = 3;
      convOut0Op.kernelHeight = 3;
      ConvOperation convOut0Padded = convOut0Op.padding(1, 1, 1, 1);
      convOut0Padded.strideX = 1;
      convOut0Padded.strideY = 1;
      convOut0Padded.activation = 1;
      convOut0Padded.weightsOffset = 212112;
      convOut0Padded.weightsCount = 55296;
      convOut0Padded.biasOffset = 267408;
      convOut0Padded.biasCount = 64;
      convOut0Padded.name = "operation_Conv_out_0_0_M_M.float32";
      convOut0Padded.commit();
      ConvOperation convOut1Op = nn.newConv();
      convOut1Op.input = convOut0;
      convOut1Op.outputs.add(convOut1);
      convOut1Op.kernelWidth = 3;
      convOut1Op.kernelHeight = 3;
      ConvOperation convOut1Padded = convOut1Op.padding(1, 1, 1, 1);
      convOut1Padded.strideX = 1;
      convOut1Padded.strideY = 1;
      convOut1Padded.activation = 1;
      convOut1Padded.weightsOffset = 267472;
      convOut1Padded.weightsCount = 36864;
      convOut1Padded.biasOffset = 304336;
      convOut1Padded.biasCount = 64;
      convOut1Padded.name = "operation_Conv_out_0_1_M_M.float32";
      convOut1Padded.commit();
      UpsampleOperation upsample1Op = nn.newUpsample();
      upsample1Op.input = convOut1;
      upsample1Op.outputs.add(upsample1);
      upsample1Op.scaleX = 2;
      upsample1Op.scaleY = 2;
      upsample1Op.name = "operation_UpS_0_1.float32";
      upsample1Op.commit();
      ConvOperation convOut2Op = nn.newConv();
      convOut2Op.input = upsample1;
      // This convolution fills the second half of concatQuarter. It is committed before convOut3,
      // which reads both halves as one 64-channel tensor.
      convOut2Op.outputs.add(concatQuarterDecoder);
      convOut2Op.kernelWidth = 3;
      convOut2Op.kernelHeight = 3;
      ConvOperation convOut2Padded = convOut2Op.padding(1, 1, 1, 1);
      convOut2Padded.strideX = 1;
      convOut2Padded.strideY = 1;
      convOut2Padded.activation = 1;
      convOut2Padded.weightsOffset = 304400;
      convOut2Padded.weightsCount = 18432;
      convOut2Padded.biasOffset = 322832;
      convOut2Padded.biasCount = 32;
      convOut2Padded.name = "operation_Conv_out_0_2_M_M.float32";
      convOut2Padded.commit();
      ConvOperation convOut3Op = nn.newConv();
      convOut3Op.input = concatQuarter;
      convOut3Op.outputs.add(convOut3);
      convOut3Op.kernelWidth = 3;
      convOut3Op.kernelHeight = 3;
      ConvOperation convOut3Padded = convOut3Op.padding(1, 1, 1, 1);
      convOut3Padded.strideX = 1;
      convOut3Padded.strideY = 1;
      convOut3Padded.activation = 1;
      convOut3Padded.weightsOffset = 322864;
      // The count is 3 * 3 * 64 * 32 = 18432, with the input channels counted over the whole
      // concatenation rather than one half.
      convOut3Padded.weightsCount = 18432;
      convOut3Padded.biasOffset = 341296;
      convOut3Padded.biasCount = 32;
      convOut3Padded.name = "operation_Conv_out_0_3_M_M.float32";
      convOut3Padded.commit();
      UpsampleOperation upsample2Op = nn.newUpsample();
      upsample2Op.input = convOut3;
      upsample2Op.outputs.add(upsample2);
      upsample2Op.scaleX = 2;
      upsample2Op.scaleY = 2;
      upsample2Op.name = "operation_UpS_0_2.float32";
      upsample2Op.commit();
      ConvOperation convOut4Op = nn.newConv();
      convOut4Op.input = upsample2;
      convOut4Op.outputs.add(concatHalfDecoder);
      convOut4Op.kernelWidth = 3;
      convOut4Op.kernelHeight = 3;
      ConvOperation convOut4Padded = convOut4Op.padding(1, 1, 1, 1);
      convOut4Padded.strideX = 1;
      convOut4Padded.strideY = 1;
      convOut4Padded.activation = 1;
      convOut4Padded.weightsOffset = 341328;
      convOut4Padded.weightsCount = 4608;
      convOut4Padded.biasOffset = 345936;
      convOut4Padded.biasCount = 16;
      convOut4Padded.name = "operation_Conv_out_0_4_M_M.float32";
      convOut4Padded.commit();
      ConvOperation convOut5Op = nn.newConv();
      convOut5Op.input = concatHalf;
      convOut5Op.outputs.add(convOut5);
      convOut5Op.kernelWidth = 3;
      convOut5Op.kernelHeight = 3;
      ConvOperation convOut5Padded = convOut5Op.padding(1, 1, 1, 1);
      convOut5Padded.strideX = 1;
      convOut5Padded.strideY = 1;
      convOut5Padded.activation = 1;
      convOut5Padded.weightsOffset = 345952;
      convOut5Padded.weightsCount = 4608;
      convOut5Padded.biasOffset = 350560;
      convOut5Padded.biasCount = 16;
      convOut5Padded.name = "operation_Conv_out_0_5_M_M.float32";
      convOut5Padded.commit();
      UpsampleOperation upsample3Op = nn.newUpsample();
      upsample3Op.input = convOut5;
      upsample3Op.outputs.add(upsample3);
      upsample3Op.scaleX = 2;
      upsample3Op.scaleY = 2;
      upsample3Op.name = "operation_UpS_0_3.float32";
      upsample3Op.commit();
      ConvOperation convOut6Op = nn.newConv();
      convOut6Op.input = upsample3;
      convOut6Op.outputs.add(concatFullDecoder);
      convOut6Op.kernelWidth = 3;
      convOut6Op.kernelHeight = 3;
      ConvOperation convOut6Padded = convOut6Op.padding(1, 1, 1, 1);
      convOut6Padded.strideX = 1;
      convOut6Padded.strideY = 1;
      convOut6Padded.activation = 1;
      convOut6Padded.weightsOffset = 350576;
      convOut6Padded.weightsCount = 1152;
      convOut6Padded.biasOffset = 351728;
      convOut6Padded.biasCount = 8;
      convOut6Padded.name = "operation_Conv_out_0_6_M_M.float32";
      convOut6Padded.commit();
      ConvOperation convOut7Op = nn.newConv();
      convOut7Op.input = concatFull;
      convOut7Op.outputs.add(convOut7);
      convOut7Op.kernelWidth = 3;
      convOut7Op.kernelHeight = 3;
      ConvOperation convOut7Padded = convOut7Op.padding(1, 1, 1, 1);
      convOut7Padded.strideX = 1;
      convOut7Padded.strideY = 1;
      convOut7Padded.activation = 1;
      convOut7Padded.weightsOffset = 351736;
      convOut7Padded.weightsCount = 1152;
      convOut7Padded.biasOffset = 352888;
      convOut7Padded.biasCount = 8;
      convOut7Padded.name = "operation_Conv_out_0_7_M_M.float32";
      convOut7Padded.commit();
      ConvOperation preOutputOp = nn.newConv();
      preOutputOp.input = convOut7;
      preOutputOp.outputs.add(preOutput);
      preOutputOp.kernelWidth = 3;
      preOutputOp.kernelHeight = 3;
      // This is the only convolution that does not set activation. It has 4 output channels, so 3
      // * 3 * 8 * 4 = 288 weights and 4 biases.
      ConvOperation preOutputPadded = preOutputOp.padding(1, 1, 1, 1);
      preOutputPadded.strideX = 1;
      preOutputPadded.strideY = 1;
      preOutputPadded.weightsOffset = 352896;
      preOutputPadded.weightsCount = 288;
      preOutputPadded.biasOffset = 353184;
      preOutputPadded.biasCount = 4;
      preOutputPadded.name = "operation_pre_output.float32";
      preOutputPadded.commit();
      OutputOperation outputOp = nn.newOutput();
      outputOp.source = preOutput;
      outputOp.mask = maskTensor;
      // This selects channel 0 of the 4-channel preOutput.
      outputOp.channel = 0;
      outputOp.name = "operation_OUTPUT.float32";
      outputOp.commit();
   }

   /**
    * This must match the last dimension of inputTensor and maskTensor.
    */
   public int getInputSizeX() {
      return 256;
   }

   /**
    * This must match the height dimension of inputTensor and maskTensor.
    */
   public int getInputSizeY() {
      return 144;
   }

   /**
    * This is the constant 1; maskTensor above is built with exactly one channel.
    */
   public int getMaskChannel() {
      return 1;
   }
}

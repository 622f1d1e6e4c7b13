/*
 * Builds and runs a fixed encoder–decoder convolution network over a 144×256 frame as one straight
 * sequence of operations in the constructor. Every tensor is a region of one shared buffer, and
 * each operation reads a tensor written by an earlier one. The encoder alternates pairs of padded
 * 3×3 convolutions with 2×2 max pooling down to 9×16. The decoder upsamples back to full size,
 * with convolutions along the way. At three resolutions an encoder output and a decoder output
 * share one buffer region, so the following convolution reads both as a single tensor. A softmax
 * over the final four channels is written into the single-channel mask tensor.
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

/**
 * Extends ComputeStage and does all of its graph setup and execution in the constructor; the three
 * getters only report fixed sizes that match the input and mask tensor shapes built there.
 */
public class NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110 extends ComputeStage {
   /**
    * The statement order is the data-flow order: each skip-connection tensor has both of its
    * channel halves written before the convolution that reads it whole is executed.
    */
   public NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110() {
      // Every weightOffset and biasOffset below indexes into this file, so it is loaded before any
      // operation is configured; the last range used (preOutput bias, 353184 plus 4) ends at
      // element 353188.
      nn.loadWeights("luCcddtGdD.bin");
      // All tensors are views into one shared buffer: (storage, offset, element count).
      Tensor memory = nn.newTensorBuilder().setPlaceholderChannels(3944448).build();
      // Each count is channels × height × width with batch 1, e.g. 4 × 144 × 256 = 147456; the
      // next region's offset is this offset plus this count.
      Tensor inputTensor = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(memory, 0, 147456).build();
      // This region at 147456 is both the input op's input and the softmax op's output, so the two
      // ends of the graph share one buffer.
      Tensor maskTensor = nn.newTensorBuilder().setShape(1, 1, 144, 256).setSource(memory, 147456, 36864).build();
      Tensor convIn0 = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(memory, 184320, 294912).build();
      // The 2×2 pooling halves both spatial sizes: 144×256 becomes 72×128 with the channel count
      // unchanged, 8 × 72 × 128 = 73728.
      Tensor maxPool0 = nn.newTensorBuilder().setShape(1, 8, 72, 128).setSource(memory, 1069056, 73728).build();
      Tensor convIn2 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 1142784, 147456).build();
      Tensor maxPool1 = nn.newTensorBuilder().setShape(1, 16, 36, 64).setSource(memory, 1585152, 36864).build();
      Tensor convIn4 = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 1622016, 73728).build();
      Tensor maxPool2 = nn.newTensorBuilder().setShape(1, 32, 18, 32).setSource(memory, 1843200, 18432).build();
      Tensor convIn6 = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(memory, 1861632, 36864).build();
      Tensor convIn7 = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(memory, 1898496, 36864).build();
      // Fourth and deepest pooling output, 64 × 9 × 16 = 9216; 9×16 is the smallest resolution in
      // the network.
      Tensor maxPool3 = nn.newTensorBuilder().setShape(1, 64, 9, 16).setSource(memory, 1935360, 9216).build();
      // The two bottleneck convolutions widen to 96 channels at 9×16, 96 × 144 = 13824 elements
      // each.
      Tensor convInter0 = nn.newTensorBuilder().setShape(1, 96, 9, 16).setSource(memory, 1944576, 13824).build();
      Tensor convInter1 = nn.newTensorBuilder().setShape(1, 96, 9, 16).setSource(memory, 1958400, 13824).build();
      Tensor upsample0 = nn.newTensorBuilder().setShape(1, 96, 18, 32).setSource(memory, 1972224, 55296).build();
      Tensor convOut0 = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(memory, 2027520, 36864).build();
      Tensor convOut1 = nn.newTensorBuilder().setShape(1, 64, 18, 32).setSource(memory, 2064384, 36864).build();
      Tensor upsample1 = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(memory, 2101248, 147456).build();
      // Skip connections: each concatenation tensor is split into an encoder half and a decoder half by channel.
      Tensor concatQuarter = nn.newTensorBuilder().setShape(1, 64, 36, 64).setSource(memory, 1695744, 147456).build();
      // Channel-major layout with batch 1 puts channel c at offset + c × H × W, so the first 32
      // channels are 32 × 36 × 64 = 73728 elements starting at the parent's own offset.
      SliceOperation quarterEncoderSlice = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 1695744, 73728);
      quarterEncoderSlice.sourceView = concatQuarter;
      quarterEncoderSlice.sourceChannel = 0;
      Tensor concatQuarterEncoder = quarterEncoderSlice.build();
      // The second half begins 73728 elements into the parent, at 1695744 + 73728 = 1769472, which
      // is where channel 32 starts.
      SliceOperation quarterDecoderSlice = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 1769472, 73728);
      quarterDecoderSlice.sourceView = concatQuarter;
      quarterDecoderSlice.sourceChannel = 32;
      Tensor concatQuarterDecoder = quarterDecoderSlice.build();
      Tensor convOut3 = nn.newTensorBuilder().setShape(1, 32, 36, 64).setSource(memory, 2248704, 73728).build();
      Tensor upsample2 = nn.newTensorBuilder().setShape(1, 32, 72, 128).setSource(memory, 2322432, 294912).build();
      // Same split at 72×128: 16 × 72 × 128 = 147456 per half, so the decoder half starts at
      // 1290240 + 147456 = 1437696.
      Tensor concatHalf = nn.newTensorBuilder().setShape(1, 32, 72, 128).setSource(memory, 1290240, 294912).build();
      SliceOperation halfEncoderSlice = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 1290240, 147456);
      halfEncoderSlice.sourceView = concatHalf;
      halfEncoderSlice.sourceChannel = 0;
      Tensor concatHalfEncoder = halfEncoderSlice.build();
      SliceOperation halfDecoderSlice = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 1437696, 147456);
      halfDecoderSlice.sourceView = concatHalf;
      halfDecoderSlice.sourceChannel = 16;
      Tensor concatHalfDecoder = halfDecoderSlice.build();
      Tensor convOut5 = nn.newTensorBuilder().setShape(1, 16, 72, 128).setSource(memory, 2617344, 147456).build();
      Tensor upsample3 = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(memory, 2764800, 589824).build();
      // Same split at full resolution: 8 × 144 × 256 = 294912 per half, so the decoder half starts
      // at 479232 + 294912 = 774144.
      Tensor concatFull = nn.newTensorBuilder().setShape(1, 16, 144, 256).setSource(memory, 479232, 589824).build();
      SliceOperation fullEncoderSlice = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(memory, 479232, 294912);
      fullEncoderSlice.sourceView = concatFull;
      fullEncoderSlice.sourceChannel = 0;
      Tensor concatFullEncoder = fullEncoderSlice.build();
      SliceOperation fullDecoderSlice = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(memory, 774144, 294912);
      fullDecoderSlice.sourceView = concatFull;
      fullDecoderSlice.sourceChannel = 8;
      Tensor concatFullDecoder = fullDecoderSlice.build();
      Tensor convOut7 = nn.newTensorBuilder().setShape(1, 8, 144, 256).setSource(memory, 3354624, 294912).build();
      Tensor preOutput = nn.newTensorBuilder().setShape(1, 4, 144, 256).setSource(memory, 3649536, 147456).build();
      // The input op is given the mask region as input and the 4-channel inputTensor as output.
      InputOperation inputOp = nn.newCameraInput();
      inputOp.input = maskTensor;
      inputOp.outputs.add(inputTensor);
      inputOp.name = "operation_INPUT.float32";
      inputOp.execute();
      // Convolutions: weights and biases are (offset, count) ranges in the loaded weights file.
      ConvOperation convIn0Op = nn.newConvolution();
      convIn0Op.input = inputTensor;
      convIn0Op.outputs.add(convIn0);
      convIn0Op.kernelWidth = 3;
      convIn0Op.kernelHeight = 3;
      // Padding of 1 on every side keeps the spatial size for a 3×3 kernel at stride 1: (144 + 1 +
      // 1 − 3) / 1 + 1 = 144, and the same for 256.
      ConvOperation convIn0Padded = convIn0Op.setPadding(1, 1, 1, 1);
      convIn0Padded.strideX = 1;
      convIn0Padded.strideY = 1;
      convIn0Padded.group = 1;
      // Weight counts are inChannels × outChannels × 3 × 3: here 4 × 8 × 9 = 288. The 8 biases
      // follow at 288, and the next layer starts right after them at 296. Every layer below keeps
      // this back-to-back packing.
      convIn0Padded.weightOffset = 0;
      convIn0Padded.weightSize = 288;
      convIn0Padded.biasOffset = 288;
      convIn0Padded.biasSize = 8;
      convIn0Padded.name = "operation_Conv_in_0_0_M_M.float32";
      convIn0Padded.execute();
      ConvOperation convIn1Op = nn.newConvolution();
      convIn1Op.input = convIn0;
      // The second full-resolution convolution writes into the first 8 channels of concatFull,
      // which convOut7 reads back later together with convOut6's channels.
      convIn1Op.outputs.add(concatFullEncoder);
      convIn1Op.kernelWidth = 3;
      convIn1Op.kernelHeight = 3;
      ConvOperation convIn1Padded = convIn1Op.setPadding(1, 1, 1, 1);
      convIn1Padded.strideX = 1;
      convIn1Padded.strideY = 1;
      convIn1Padded.group = 1;
      convIn1Padded.weightOffset = 296;
      convIn1Padded.weightSize = 576;
      convIn1Padded.biasOffset = 872;
      convIn1Padded.biasSize = 8;
      convIn1Padded.name = "operation_Conv_in_0_1_M_M.float32";
      convIn1Padded.execute();
      PoolOperation maxPool0Op = nn.newMaxPooling();
      // Pooling reads the encoder half of concatFull, so the same values feed both the next
      // encoder level and the later skip concatenation.
      maxPool0Op.input = concatFullEncoder;
      maxPool0Op.outputs.add(maxPool0);
      maxPool0Op.outWidth = 2;
      maxPool0Op.outHeight = 2;
      PoolOperation maxPool0Padded = maxPool0Op.setPadding(0, 0, 0, 0);
      maxPool0Padded.strideX = 2;
      maxPool0Padded.strideY = 2;
      maxPool0Padded.name = "operation_MaxP_0_0.float32";
      maxPool0Padded.execute();
      ConvOperation convIn2Op = nn.newConvolution();
      convIn2Op.input = maxPool0;
      convIn2Op.outputs.add(convIn2);
      convIn2Op.kernelWidth = 3;
      convIn2Op.kernelHeight = 3;
      ConvOperation convIn2Padded = convIn2Op.setPadding(1, 1, 1, 1);
      convIn2Padded.strideX = 1;
      convIn2Padded.strideY = 1;
      convIn2Padded.group = 1;
      // 8 input × 16 output channels × 9 = 1152 weights, then 16 biases at 880 + 1152 = 2032.
      convIn2Padded.weightOffset = 880;
      convIn2Padded.weightSize = 1152;
      convIn2Padded.biasOffset = 2032;
      convIn2Padded.biasSize = 16;
      convIn2Padded.name = "operation_Conv_in_0_2_M_M.float32";
      convIn2Padded.execute();
      ConvOperation convIn3Op = nn.newConvolution();
      convIn3Op.input = convIn2;
      // Writes the encoder half (channels 0–15) of concatHalf.
      convIn3Op.outputs.add(concatHalfEncoder);
      convIn3Op.kernelWidth = 3;
      convIn3Op.kernelHeight = 3;
      ConvOperation convIn3Padded = convIn3Op.setPadding(1, 1, 1, 1);
      convIn3Padded.strideX = 1;
      convIn3Padded.strideY = 1;
      convIn3Padded.group = 1;
      convIn3Padded.weightOffset = 2048;
      convIn3Padded.weightSize = 2304;
      convIn3Padded.biasOffset = 4352;
      convIn3Padded.biasSize = 16;
      convIn3Padded.name = "operation_Conv_in_0_3_M_M.float32";
      convIn3Padded.execute();
      PoolOperation maxPool1Op = nn.newMaxPooling();
      maxPool1Op.input = concatHalfEncoder;
      maxPool1Op.outputs.add(maxPool1);
      maxPool1Op.outWidth = 2;
      maxPool1Op.outHeight = 2;
      PoolOperation maxPool1Padded = maxPool1Op.setPadding(0, 0, 0, 0);
      maxPool1Padded.strideX = 2;
      maxPool1Padded.strideY = 2;
      maxPool1Padded.name = "operation_MaxP_0_1.float32";
      maxPool1Padded.execute();
      ConvOperation convIn4Op = nn.newConvolution();
      convIn4Op.input = maxPool1;
      convIn4Op.outputs.add(convIn4);
      convIn4Op.kernelWidth = 3;
      convIn4Op.kernelHeight = 3;
      ConvOperation convIn4Padded = convIn4Op.setPadding(1, 1, 1, 1);
      convIn4Padded.strideX = 1;
      convIn4Padded.strideY = 1;
      convIn4Padded.group = 1;
      convIn4Padded.weightOffset = 4368;
      convIn4Padded.weightSize = 4608;
      convIn4Padded.biasOffset = 8976;
      convIn4Padded.biasSize = 32;
      convIn4Padded.name = "operation_Conv_in_0_4_M_M.float32";
      convIn4Padded.execute();
      ConvOperation convIn5Op = nn.newConvolution();
      convIn5Op.input = convIn4;
      // Writes the encoder half (channels 0–31) of concatQuarter; 32 × 32 × 9 = 9216 weights at
      // 9008.
      convIn5Op.outputs.add(concatQuarterEncoder);
      convIn5Op.kernelWidth = 3;
      convIn5Op.kernelHeight = 3;
      ConvOperation convIn5Padded = convIn5Op.setPadding(1, 1, 1, 1);
      convIn5Padded.strideX = 1;
      convIn5Padded.strideY = 1;
      convIn5Padded.group = 1;
      convIn5Padded.weightOffset = 9008;
      convIn5Padded.weightSize = 9216;
      convIn5Padded.biasOffset = 18224;
      convIn5Padded.biasSize = 32;
      convIn5Padded.name = "operation_Conv_in_0_5_M_M.float32";
      convIn5Padded.execute();
      PoolOperation maxPool2Op = nn.newMaxPooling();
      maxPool2Op.input = concatQuarterEncoder;
      maxPool2Op.outputs.add(maxPool2);
      maxPool2Op.outWidth = 2;
      maxPool2Op.outHeight = 2;
      PoolOperation maxPool2Padded = maxPool2Op.setPadding(0, 0, 0, 0);
      maxPool2Padded.strideX = 2;
      maxPool2Padded.strideY = 2;
      maxPool2Padded.name = "operation_MaxP_0_2.float32";
      maxPool2Padded.execute();
      ConvOperation convIn6Op = nn.newConvolution();
      convIn6Op.input = maxPool2;
      convIn6Op.outputs.add(convIn6);
      convIn6Op.kernelWidth = 3;
      convIn6Op.kernelHeight = 3;
      ConvOperation convIn6Padded = convIn6Op.setPadding(1, 1, 1, 1);
      convIn6Padded.strideX = 1;
      convIn6Padded.strideY = 1;
      convIn6Padded.group = 1;
      convIn6Padded.weightOffset = 18256;
      convIn6Padded.weightSize = 18432;
      convIn6Padded.biasOffset = 36688;
      convIn6Padded.biasSize = 64;
      convIn6Padded.name = "operation_Conv_in_0_6_M_M.float32";
      convIn6Padded.execute();
      ConvOperation convIn7Op = nn.newConvolution();
      convIn7Op.input = convIn6;
      convIn7Op.outputs.add(convIn7);
      convIn7Op.kernelWidth = 3;
      convIn7Op.kernelHeight = 3;
      ConvOperation convIn7Padded = convIn7Op.setPadding(1, 1, 1, 1);
      convIn7Padded.strideX = 1;
      convIn7Padded.strideY = 1;
      convIn7Padded.group = 1;
      convIn7Padded.weightOffset = 36752;
      convIn7Padded.weightSize = 36864;
      convIn7Padded.biasOffset = 73616;
      convIn7Padded.biasSize = 64;
      convIn7Padded.name = "operation_Conv_in_0_7_M_M.float32";
      convIn7Padded.execute();
      PoolOperation maxPool3Op = nn.newMaxPooling();
      // At this depth the second convolution writes its own tensor rather than a concat half, so
      // the 18×32 level has no skip connection.
      maxPool3Op.input = convIn7;
      maxPool3Op.outputs.add(maxPool3);
      maxPool3Op.outWidth = 2;
      maxPool3Op.outHeight = 2;
      PoolOperation maxPool3Padded = maxPool3Op.setPadding(0, 0, 0, 0);
      maxPool3Padded.strideX = 2;
      maxPool3Padded.strideY = 2;
      maxPool3Padded.name = "operation_MaxP_0_3.float32";
      maxPool3Padded.execute();
      ConvOperation convInter0Op = nn.newConvolution();
      convInter0Op.input = maxPool3;
      convInter0Op.outputs.add(convInter0);
      convInter0Op.kernelWidth = 3;
      convInter0Op.kernelHeight = 3;
      ConvOperation convInter0Padded = convInter0Op.setPadding(1, 1, 1, 1);
      convInter0Padded.strideX = 1;
      convInter0Padded.strideY = 1;
      convInter0Padded.group = 1;
      // 64 input × 96 output channels × 9 = 55296 weights; the next layer, 96 × 96 × 9 = 82944,
      // starts at 128976 + 96 = 129072.
      convInter0Padded.weightOffset = 73680;
      convInter0Padded.weightSize = 55296;
      convInter0Padded.biasOffset = 128976;
      convInter0Padded.biasSize = 96;
      convInter0Padded.name = "operation_Conv_inter_0_0_M_M.float32";
      convInter0Padded.execute();
      ConvOperation convInter1Op = nn.newConvolution();
      convInter1Op.input = convInter0;
      convInter1Op.outputs.add(convInter1);
      convInter1Op.kernelWidth = 3;
      convInter1Op.kernelHeight = 3;
      ConvOperation convInter1Padded = convInter1Op.setPadding(1, 1, 1, 1);
      convInter1Padded.strideX = 1;
      convInter1Padded.strideY = 1;
      convInter1Padded.group = 1;
      convInter1Padded.weightOffset = 129072;
      convInter1Padded.weightSize = 82944;
      convInter1Padded.biasOffset = 212016;
      convInter1Padded.biasSize = 96;
      convInter1Padded.name = "operation_Conv_inter_0_1_M_M.float32";
      convInter1Padded.execute();
      // poolWidth and poolHeight of 2 double each spatial size: 96 × 9 × 16 becomes 96 × 18 × 32,
      // as the upsample0 shape shows.
      UpsampleOperation upsample0Op = nn.newUnPooling();
      upsample0Op.input = convInter1;
      upsample0Op.outputs.add(upsample0);
      upsample0Op.poolWidth = 2;
      upsample0Op.poolHeight = 2;
      upsample0Op.name = "operation_UpS_0_0.float32";
      upsample0Op.execute();
      // 96 input channels down to 64: 96 × 64 × 9 = 55296 weights at 212112.
      ConvOperation convOut0Op = nn.newConvolution();
      convOut0Op.input = upsample0;
      convOut0Op.outputs.add(convOut0);
      convOut0Op.kernelWidth = 3;
      convOut0Op.kernelHeight = 3;
      ConvOperation convOut0Padded = convOut0Op.setPadding(1, 1, 1, 1);
      convOut0Padded.strideX = 1;
      convOut0Padded.strideY = 1;
      convOut0Padded.group = 1;
      convOut0Padded.weightOffset = 212112;
      convOut0Padded.weightSize = 55296;
      convOut0Padded.biasOffset = 267408;
      convOut0Padded.biasSize = 64;
      convOut0Padded.name = "operation_Conv_out_0_0_M_M.float32";
      convOut0Padded.execute();
      ConvOperation convOut1Op = nn.newConvolution();
      convOut1Op.input = convOut0;
      convOut1Op.outputs.add(convOut1);
      convOut1Op.kernelWidth = 3;
      convOut1Op.kernelHeight = 3;
      ConvOperation convOut1Padded = convOut1Op.setPadding(1, 1, 1, 1);
      convOut1Padded.strideX = 1;
      convOut1Padded.strideY = 1;
      convOut1Padded.group = 1;
      convOut1Padded.weightOffset = 267472;
      convOut1Padded.weightSize = 36864;
      convOut1Padded.biasOffset = 304336;
      convOut1Padded.biasSize = 64;
      convOut1Padded.name = "operation_Conv_out_0_1_M_M.float32";
      convOut1Padded.execute();
      UpsampleOperation upsample1Op = nn.newUnPooling();
      upsample1Op.input = convOut1;
      upsample1Op.outputs.add(upsample1);
      upsample1Op.poolWidth = 2;
      upsample1Op.poolHeight = 2;
      upsample1Op.name = "operation_UpS_0_1.float32";
      upsample1Op.execute();
      ConvOperation convOut2Op = nn.newConvolution();
      convOut2Op.input = upsample1;
      // Fills channels 32–63 of concatQuarter; after this both halves of that region hold data.
      convOut2Op.outputs.add(concatQuarterDecoder);
      convOut2Op.kernelWidth = 3;
      convOut2Op.kernelHeight = 3;
      ConvOperation convOut2Padded = convOut2Op.setPadding(1, 1, 1, 1);
      convOut2Padded.strideX = 1;
      convOut2Padded.strideY = 1;
      convOut2Padded.group = 1;
      convOut2Padded.weightOffset = 304400;
      convOut2Padded.weightSize = 18432;
      convOut2Padded.biasOffset = 322832;
      convOut2Padded.biasSize = 32;
      convOut2Padded.name = "operation_Conv_out_0_2_M_M.float32";
      convOut2Padded.execute();
      ConvOperation convOut3Op = nn.newConvolution();
      // Reads all 64 channels of concatQuarter (encoder from convIn5, decoder from convOut2) as
      // one tensor without a copy, so it must run after both. 64 × 32 × 9 = 18432 weights.
      convOut3Op.input = concatQuarter;
      convOut3Op.outputs.add(convOut3);
      convOut3Op.kernelWidth = 3;
      convOut3Op.kernelHeight = 3;
      ConvOperation convOut3Padded = convOut3Op.setPadding(1, 1, 1, 1);
      convOut3Padded.strideX = 1;
      convOut3Padded.strideY = 1;
      convOut3Padded.group = 1;
      convOut3Padded.weightOffset = 322864;
      convOut3Padded.weightSize = 18432;
      convOut3Padded.biasOffset = 341296;
      convOut3Padded.biasSize = 32;
      convOut3Padded.name = "operation_Conv_out_0_3_M_M.float32";
      convOut3Padded.execute();
      UpsampleOperation upsample2Op = nn.newUnPooling();
      upsample2Op.input = convOut3;
      upsample2Op.outputs.add(upsample2);
      upsample2Op.poolWidth = 2;
      upsample2Op.poolHeight = 2;
      upsample2Op.name = "operation_UpS_0_2.float32";
      upsample2Op.execute();
      ConvOperation convOut4Op = nn.newConvolution();
      convOut4Op.input = upsample2;
      // Fills channels 16–31 of concatHalf, pairing with the encoder half written by convIn3.
      convOut4Op.outputs.add(concatHalfDecoder);
      convOut4Op.kernelWidth = 3;
      convOut4Op.kernelHeight = 3;
      ConvOperation convOut4Padded = convOut4Op.setPadding(1, 1, 1, 1);
      convOut4Padded.strideX = 1;
      convOut4Padded.strideY = 1;
      convOut4Padded.group = 1;
      convOut4Padded.weightOffset = 341328;
      convOut4Padded.weightSize = 4608;
      convOut4Padded.biasOffset = 345936;
      convOut4Padded.biasSize = 16;
      convOut4Padded.name = "operation_Conv_out_0_4_M_M.float32";
      convOut4Padded.execute();
      ConvOperation convOut5Op = nn.newConvolution();
      // Reads the joined 32-channel concatHalf: 32 × 16 × 9 = 4608 weights at 345952.
      convOut5Op.input = concatHalf;
      convOut5Op.outputs.add(convOut5);
      convOut5Op.kernelWidth = 3;
      convOut5Op.kernelHeight = 3;
      ConvOperation convOut5Padded = convOut5Op.setPadding(1, 1, 1, 1);
      convOut5Padded.strideX = 1;
      convOut5Padded.strideY = 1;
      convOut5Padded.group = 1;
      convOut5Padded.weightOffset = 345952;
      convOut5Padded.weightSize = 4608;
      convOut5Padded.biasOffset = 350560;
      convOut5Padded.biasSize = 16;
      convOut5Padded.name = "operation_Conv_out_0_5_M_M.float32";
      convOut5Padded.execute();
      UpsampleOperation upsample3Op = nn.newUnPooling();
      upsample3Op.input = convOut5;
      upsample3Op.outputs.add(upsample3);
      upsample3Op.poolWidth = 2;
      upsample3Op.poolHeight = 2;
      upsample3Op.name = "operation_UpS_0_3.float32";
      upsample3Op.execute();
      ConvOperation convOut6Op = nn.newConvolution();
      convOut6Op.input = upsample3;
      // Fills channels 8–15 of concatFull, pairing with convIn1's output.
      convOut6Op.outputs.add(concatFullDecoder);
      convOut6Op.kernelWidth = 3;
      convOut6Op.kernelHeight = 3;
      ConvOperation convOut6Padded = convOut6Op.setPadding(1, 1, 1, 1);
      convOut6Padded.strideX = 1;
      convOut6Padded.strideY = 1;
      convOut6Padded.group = 1;
      convOut6Padded.weightOffset = 350576;
      convOut6Padded.weightSize = 1152;
      convOut6Padded.biasOffset = 351728;
      convOut6Padded.biasSize = 8;
      convOut6Padded.name = "operation_Conv_out_0_6_M_M.float32";
      convOut6Padded.execute();
      ConvOperation convOut7Op = nn.newConvolution();
      // Reads the joined 16-channel concatFull: 16 × 8 × 9 = 1152 weights at 351736.
      convOut7Op.input = concatFull;
      convOut7Op.outputs.add(convOut7);
      convOut7Op.kernelWidth = 3;
      convOut7Op.kernelHeight = 3;
      ConvOperation convOut7Padded = convOut7Op.setPadding(1, 1, 1, 1);
      convOut7Padded.strideX = 1;
      convOut7Padded.strideY = 1;
      convOut7Padded.group = 1;
      convOut7Padded.weightOffset = 351736;
      convOut7Padded.weightSize = 1152;
      convOut7Padded.biasOffset = 352888;
      convOut7Padded.biasSize = 8;
      convOut7Padded.name = "operation_Conv_out_0_7_M_M.float32";
      convOut7Padded.execute();
      // Final convolution reduces 8 channels to the 4 that the softmax consumes: 8 × 4 × 9 = 288
      // weights at 352896 and 4 biases at 353184.
      ConvOperation preOutputOp = nn.newConvolution();
      preOutputOp.input = convOut7;
      preOutputOp.outputs.add(preOutput);
      preOutputOp.kernelWidth = 3;
      preOutputOp.kernelHeight = 3;
      ConvOperation preOutputPadded = preOutputOp.setPadding(1, 1, 1, 1);
      preOutputPadded.strideX = 1;
      preOutputPadded.strideY = 1;
      preOutputPadded.weightOffset = 352896;
      preOutputPadded.weightSize = 288;
      preOutputPadded.biasOffset = 353184;
      preOutputPadded.biasSize = 4;
      preOutputPadded.name = "operation_pre_output.float32";
      preOutputPadded.execute();
      // The softmax takes the 4-channel preOutput and writes into the single-channel maskTensor;
      // outChannel 0 is the only channel index that tensor has.
      OutputOperation outputOp = nn.newSoftMax();
      outputOp.input = preOutput;
      outputOp.output = maskTensor;
      outputOp.outChannel = 0;
      outputOp.name = "operation_OUTPUT.float32";
      outputOp.execute();
   }

   /**
    * Matches the width (last dimension) of inputTensor and maskTensor.
    */
   public int getInputSizeX() {
      return 256;
   }

   /**
    * Matches the height (third dimension) of inputTensor and maskTensor.
    */
   public int getInputSizeY() {
      return 144;
   }

   /**
    * Equals the channel count of maskTensor's shape (1, 1, 144, 256).
    */
   public int getMaskChannel() {
      return 1;
   }
}

/*
 * Builds a fixed encoder–decoder convolutional network for 128×128 single-channel frames and
 * produces a four-channel per-pixel softmax map. The constructor loads one weight file and carves
 * every activation tensor out of one float buffer at hard-coded offsets. It then configures and
 * executes each layer in data-flow order, so each step's input view is the view the step before it
 * wrote. Five 2×2 max-pooling steps shrink 128 down to 4, a run of convolutions works at the small
 * sizes, and five 2× upsampling steps bring the map back to 128. The overridden getters report the
 * 128×128 input size and mask channel 0 to the ComputeStage base.
 */
package com.fenriro.tech.demo.nn;

import app.graph.GraphOps;

import compute.Tensor;

import compute2.ComputeStage;

import network.ConvOperation;
import network.InputOperation;
import network.PoolOperation;
import network.UpsampleOperation;

/**
 * Relies on the inherited nn object for weight loading, tensor building and creating every
 * operation. No fields are declared, so all wiring happens once, inside the constructor.
 */
public class NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310 extends ComputeStage {

	/**
	 * Order matters here. The weights are loaded before any layer is set up because every
	 * weightOffset, biasOffset and alphaOffset below indexes into that loaded data. Each tensor
	 * view must also exist before an operation lists it as input or output.
	 */
	public NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310() {
		String path = "pytLptvqBJ.bin";
		// Offsets into this data count elements and are packed with no gaps: a convolution's
		// weights are followed by its bias, then its alpha block, and the next layer starts right
		// after. For example, the first bias sits at 0 + 144 = 144, and the next layer's weights
		// at 148 + 4 = 152.
		nn.loadWeights(path);

		// Every tensor below is a view into this one shared buffer.
		Tensor buffer_float32 = nn.newTensorBuilder().setPlaceholderChannels(785408).build();
		// Views are laid end to end with no overlap. Each offset is the previous offset plus the
		// previous size, and each size equals the product of its shape: 4×128×128 = 65536 here, so
		// the input view starts at 65536. The last view ends at 654336 + 65536 = 719872, inside
		// the 785408 placeholder. Changing any shape means shifting every later offset.
		Tensor operation_conv2d_down_s0_2_4__0_1_M_M_float32 = nn.newTensorBuilder().setShape(1, 4, 128, 128).setSource(buffer_float32, 0, 4*128*128).build();
		Tensor operation_input_1_float32 = nn.newTensorBuilder().setShape(1, 1, 128, 128).setSource(buffer_float32, 4*128*128, 1*128*128).build();
		// Starts at 5×128×128 = 81920, right after the 4-channel view and the 1-channel input
		// view.
		Tensor operation_conv2d_down_s0_1_M_M_float32 = nn.newTensorBuilder().setShape(1, 4, 128, 128).setSource(buffer_float32, 5*128*128, 4 * 128*128).build();
		Tensor operation_max_pooling2d_1_float32 = nn.newTensorBuilder().setShape(1, 4, 64, 64).setSource(buffer_float32, 147456, 16384).build();
		// Tensor names don't track which step writes them: this view is filled by convDown1, not
		// by a pooling step. When rewiring, follow the input and outputs assignments rather than
		// the names.
		Tensor operation_max_pooling2d_2_float32 = nn.newTensorBuilder().setShape(1, 8, 64, 64).setSource(buffer_float32, 163840, 32768).build();
		Tensor operation_max_pooling2d_3_float32 = nn.newTensorBuilder().setShape(1, 8, 32, 32).setSource(buffer_float32, 196608, 8192).build();
		Tensor operation_max_pooling2d_4_float32 = nn.newTensorBuilder().setShape(1, 16, 32, 32).setSource(buffer_float32, 204800, 16384).build();
		Tensor operation_max_pooling2d_5_float32 = nn.newTensorBuilder().setShape(1, 16, 16, 16).setSource(buffer_float32, 221184, 4096).build();
		Tensor operation_conv2d_down_s5_M_M_float32 = nn.newTensorBuilder().setShape(1, 32, 16, 16).setSource(buffer_float32, 225280, 8192).build();
		Tensor operation_conv2d_down_s6_M_M_float32 = nn.newTensorBuilder().setShape(1, 32, 8, 8).setSource(buffer_float32, 233472, 2048).build();
		Tensor operation_conv2d_down_s1_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 235520, 4096).build();
		Tensor operation_conv2d_down_s2_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 239616, 4096).build();
		Tensor operation_conv2d_down_s3_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 243712, 4096).build();
		Tensor operation_conv2d_down_s4_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 247808, 4096).build();
		Tensor operation_conv2d_up_s0_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 251904, 4096).build();
		Tensor operation_conv2d_up_s01_M_M_float32 = nn.newTensorBuilder().setShape(1, 64, 4, 4).setSource(buffer_float32, 256000, 1024).build();
		Tensor operation_conv2d_up_s1_M_M_float32 = nn.newTensorBuilder().setShape(1, 128, 4, 4).setSource(buffer_float32, 257024, 2048).build();
		Tensor operation_up_sampling2d_1_float32 = nn.newTensorBuilder().setShape(1, 64, 4, 4).setSource(buffer_float32, 259072, 1024).build();
		Tensor operation_conv2d_downs_0_1_M_M = nn.newTensorBuilder().setShape(1, 64, 4, 4).setSource(buffer_float32, 260096, 1024).build();
		Tensor operation_conv2d_downs_1_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 261120, 4096).build();
		Tensor operation_conv2d_downs_2_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 265216, 4096).build();
		Tensor operation_conv2d_downs_3_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 269312, 4096).build();
		Tensor operation_conv2d_downs_4_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 273408, 4096).build();
		Tensor operation_conv2d_ups_0_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 277504, 4096).build();
		Tensor operation_conv2d_ups_1_1_M_M = nn.newTensorBuilder().setShape(1, 64, 8, 8).setSource(buffer_float32, 281600, 4096).build();
		Tensor operation_conv2d_ups_2_1_M_M = nn.newTensorBuilder().setShape(1, 64, 16, 16).setSource(buffer_float32, 285696, 16384).build();
		Tensor operation_conv2d_ups_3_1_M_M = nn.newTensorBuilder().setShape(1, 32, 16, 16).setSource(buffer_float32, 302080, 8192).build();
		Tensor operation_conv2d_ups_4_1_M_M = nn.newTensorBuilder().setShape(1, 32, 32, 32).setSource(buffer_float32, 310272, 32768).build();
		Tensor operation_conv2d_ups_5_1_M_M = nn.newTensorBuilder().setShape(1, 16, 32, 32).setSource(buffer_float32, 343040, 16384).build();
		Tensor upsample_5 = nn.newTensorBuilder().setShape(1, 16, 64, 64).setSource(buffer_float32, 359424, 65536).build();
		Tensor upsample_6 = nn.newTensorBuilder().setShape(1, 8, 64, 64).setSource(buffer_float32, 424960, 32768).build();
		Tensor upsample_7 = nn.newTensorBuilder().setShape(1, 8, 128, 128).setSource(buffer_float32, 457728, 131072).build();
		Tensor upsample_8 = nn.newTensorBuilder().setShape(1, 4, 128, 128).setSource(buffer_float32, 588800, 65536).build();
		Tensor segmentation_final = nn.newTensorBuilder().setShape(1, 4, 128, 128).setSource(buffer_float32, 654336, 65536).build();

		// The camera input step reads the single-channel 128×128 view and writes the 4-channel
		// 128×128 view at offset 0, which is where the first convolution reads from.
		InputOperation inputOp = nn.newCameraInput();
		inputOp.input = operation_input_1_float32;
		inputOp.outputs.add(operation_conv2d_down_s0_2_4__0_1_M_M_float32);
		inputOp.name = "operation_input_1.float32";
		// Executed before any convolution is created, so the view at offset 0 is filled before
		// convDown0 is set to read it.
		inputOp.execute();

		// Weight counts here follow output channels × input channels × kernel area, whatever the
		// group value of 4: 4×4×3×3 = 144. Bias and alpha each hold one value per output channel,
		// 4 each.
		ConvOperation convDown0 = nn.newConvolution();
		convDown0.input = operation_conv2d_down_s0_2_4__0_1_M_M_float32;
		convDown0.outputs.add(operation_conv2d_down_s0_1_M_M_float32);
		convDown0.kernelWidth = 3;
		convDown0.kernelHeight = 3;
		// setPadding returns the operation, and the result is stored back so the later field
		// settings and execute go to the returned object. With a 3×3 kernel, stride 1 and padding
		// 1 on every side, the size is kept: 128 + 2 − 3 + 1 = 128.
		convDown0 = convDown0.setPadding(1,1,1,1);
		convDown0.strideX = 1;
		convDown0.strideY = 1;
		convDown0.group = 4;
		convDown0.weightOffset = 0;
		convDown0.weightSize = 144;
		convDown0.biasOffset = 144;
		convDown0.biasSize = 4;
		convDown0.alphaOffset = 148;
		convDown0.alphaSize = 4;
		convDown0.name = "operation_conv2d_downs__0_1_M_M.float32";
		convDown0.execute();

		// outWidth and outHeight of 2, with stride 2 and no padding, halve each side (128×128 →
		// 64×64) while the channel count stays at 4.
		PoolOperation poolDown1 = nn.newMaxPooling();
		poolDown1.input = operation_conv2d_down_s0_1_M_M_float32;
		poolDown1.outputs.add(operation_max_pooling2d_1_float32);
		poolDown1.outWidth = 2;
		poolDown1.outHeight = 2;
		poolDown1 = poolDown1.setPadding(0,0,0,0);
		poolDown1.strideX = 2;
		poolDown1.strideY = 2;
		poolDown1.name = "operation_max_pooling2d_1.float32";
		poolDown1.execute();

		// Doubles the channels from 4 to 8 at 64×64. That takes 8×4×9 = 288 weights at 152, bias
		// at 152 + 288 = 440 and alpha at 440 + 8 = 448.
		ConvOperation convDown1 = nn.newConvolution();
		convDown1.input = operation_max_pooling2d_1_float32;
		convDown1.outputs.add(operation_max_pooling2d_2_float32);
		convDown1.kernelWidth = 3;
		convDown1.kernelHeight = 3;
		convDown1 = convDown1.setPadding(1,1,1,1);
		convDown1.strideX = 1;
		convDown1.strideY = 1;
		convDown1.group = 4;
		convDown1.weightOffset = 152;
		convDown1.weightSize = 288;
		convDown1.biasOffset = 440;
		convDown1.biasSize = 8;
		convDown1.alphaOffset = 448;
		convDown1.alphaSize = 8;
		convDown1.name = "operation_conv2d_downs_1_1_M_M.float32";
		convDown1.execute();

		PoolOperation poolDown2 = nn.newMaxPooling();
		poolDown2.input = operation_max_pooling2d_2_float32;
		poolDown2.outputs.add(operation_max_pooling2d_3_float32);
		poolDown2.outWidth = 2;
		poolDown2.outHeight = 2;
		poolDown2 = poolDown2.setPadding(0,0,0,0);
		poolDown2.strideX = 2;
		poolDown2.strideY = 2;
		poolDown2.name = "operation_max_pooling2d_2.float32";
		poolDown2.execute();

		// Takes 16×8×9 = 1152 weights. The 16-channel 32×32 output goes to the view named
		// operation_max_pooling2d_4_float32.
		ConvOperation convDown2 = nn.newConvolution();
		convDown2.input = operation_max_pooling2d_3_float32;
		convDown2.outputs.add(operation_max_pooling2d_4_float32);
		convDown2.kernelWidth = 3;
		convDown2.kernelHeight = 3;
		convDown2 = convDown2.setPadding(1,1,1,1);
		convDown2.strideX = 1;
		convDown2.strideY = 1;
		convDown2.group = 4;
		convDown2.weightOffset = 456;
		convDown2.weightSize = 1152;
		convDown2.biasOffset = 1608;
		convDown2.biasSize = 16;
		convDown2.alphaOffset = 1624;
		convDown2.alphaSize = 16;
		convDown2.name = "operation_conv2d_downs_2_1_M_M.float32";
		convDown2.execute();

		PoolOperation poolDown3 = nn.newMaxPooling();
		poolDown3.input = operation_max_pooling2d_4_float32;
		poolDown3.outputs.add(operation_max_pooling2d_5_float32);
		poolDown3.outWidth = 2;
		poolDown3.outHeight = 2;
		poolDown3 = poolDown3.setPadding(0,0,0,0);
		poolDown3.strideX = 2;
		poolDown3.strideY = 2;
		poolDown3.name = "operation_max_pooling2d_3.float32";
		poolDown3.execute();

		// At 16×16 the channels go from 16 to 32, which takes 32×16×9 = 4608 weights.
		ConvOperation convDown3 = nn.newConvolution();
		convDown3.input = operation_max_pooling2d_5_float32;
		convDown3.outputs.add(operation_conv2d_down_s5_M_M_float32);
		convDown3.kernelWidth = 3;
		convDown3.kernelHeight = 3;
		convDown3 = convDown3.setPadding(1,1,1,1);
		convDown3.strideX = 1;
		convDown3.strideY = 1;
		convDown3.group = 4;
		convDown3.weightOffset = 1640;
		convDown3.weightSize = 4608;
		convDown3.biasOffset = 6248;
		convDown3.biasSize = 32;
		convDown3.alphaOffset = 6280;
		convDown3.alphaSize = 32;
		convDown3.name = "operation_conv2d_downs_3_1_M_M.float32";
		convDown3.execute();

		PoolOperation poolDown4 = nn.newMaxPooling();
		poolDown4.input = operation_conv2d_down_s5_M_M_float32;
		poolDown4.outputs.add(operation_conv2d_down_s6_M_M_float32);
		poolDown4.outWidth = 2;
		poolDown4.outHeight = 2;
		poolDown4 = poolDown4.setPadding(0,0,0,0);
		poolDown4.strideX = 2;
		poolDown4.strideY = 2;
		poolDown4.name = "operation_max_pooling2d_4.float32";
		poolDown4.execute();

		// First step at 8×8, taking 32 to 64 channels with 64×32×9 = 18432 weights. The four
		// convolutions after it keep 64 channels and each use 64×64×9 = 36864 weights.
		ConvOperation convDown4 = nn.newConvolution();
		convDown4.input = operation_conv2d_down_s6_M_M_float32;
		convDown4.outputs.add(operation_conv2d_down_s1_M_M_float32);
		convDown4.kernelWidth = 3;
		convDown4.kernelHeight = 3;
		convDown4 = convDown4.setPadding(1,1,1,1);
		convDown4.strideX = 1;
		convDown4.strideY = 1;
		convDown4.group = 4;
		convDown4.weightOffset = 6312;
		convDown4.weightSize = 18432;
		convDown4.biasOffset = 24744;
		convDown4.biasSize = 64;
		convDown4.alphaOffset = 24808;
		convDown4.alphaSize = 64;
		convDown4.name = "operation_conv2d_downs_4_1_M_M.float32";
		convDown4.execute();

		ConvOperation convDown5 = nn.newConvolution();
		convDown5.input = operation_conv2d_down_s1_M_M_float32;
		convDown5.outputs.add(operation_conv2d_down_s2_M_M_float32);
		convDown5.kernelWidth = 3;
		convDown5.kernelHeight = 3;
		convDown5 = convDown5.setPadding(1,1,1,1);
		convDown5.strideX = 1;
		convDown5.strideY = 1;
		convDown5.group = 4;
		convDown5.weightOffset = 24872;
		convDown5.weightSize = 36864;
		convDown5.biasOffset = 61736;
		convDown5.biasSize = 64;
		convDown5.alphaOffset = 61800;
		convDown5.alphaSize = 64;
		convDown5.name = "operation_conv2d_down_s1_M_M.float32";
		convDown5.execute();

		ConvOperation convDown6 = nn.newConvolution();
		convDown6.input = operation_conv2d_down_s2_M_M_float32;
		convDown6.outputs.add(operation_conv2d_down_s3_M_M_float32);
		convDown6.kernelWidth = 3;
		convDown6.kernelHeight = 3;
		convDown6 = convDown6.setPadding(1,1,1,1);
		convDown6.strideX = 1;
		convDown6.strideY = 1;
		convDown6.group = 4;
		convDown6.weightOffset = 61864;
		convDown6.weightSize = 36864;
		convDown6.biasOffset = 98728;
		convDown6.biasSize = 64;
		convDown6.alphaOffset = 98792;
		convDown6.alphaSize = 64;
		convDown6.name = "operation_conv2d_down_s2_M_M.float32";
		convDown6.execute();

		ConvOperation convDown7 = nn.newConvolution();
		convDown7.input = operation_conv2d_down_s3_M_M_float32;
		convDown7.outputs.add(operation_conv2d_down_s4_M_M_float32);
		convDown7.kernelWidth = 3;
		convDown7.kernelHeight = 3;
		convDown7 = convDown7.setPadding(1,1,1,1);
		convDown7.strideX = 1;
		convDown7.strideY = 1;
		convDown7.group = 4;
		convDown7.weightOffset = 98856;
		convDown7.weightSize = 36864;
		convDown7.biasOffset = 135720;
		convDown7.biasSize = 64;
		convDown7.alphaOffset = 135784;
		convDown7.alphaSize = 64;
		convDown7.name = "operation_conv2d_down_s3_M_M.float32";
		convDown7.execute();

		ConvOperation convDown8 = nn.newConvolution();
		convDown8.input = operation_conv2d_down_s4_M_M_float32;
		convDown8.outputs.add(operation_conv2d_up_s0_M_M_float32);
		convDown8.kernelWidth = 3;
		convDown8.kernelHeight = 3;
		convDown8 = convDown8.setPadding(1,1,1,1);
		convDown8.strideX = 1;
		convDown8.strideY = 1;
		convDown8.group = 4;
		convDown8.weightOffset = 135848;
		convDown8.weightSize = 36864;
		convDown8.biasOffset = 172712;
		convDown8.biasSize = 64;
		convDown8.alphaOffset = 172776;
		convDown8.alphaSize = 64;
		convDown8.name = "operation_conv2d_down_s4_M_M.float32";
		convDown8.execute();

		// Fifth and last halving: 8×8 → 4×4 at 64 channels.
		PoolOperation poolDown9 = nn.newMaxPooling();
		poolDown9.input = operation_conv2d_up_s0_M_M_float32;
		poolDown9.outputs.add(operation_conv2d_up_s01_M_M_float32);
		poolDown9.outWidth = 2;
		poolDown9.outHeight = 2;
		poolDown9 = poolDown9.setPadding(0,0,0,0);
		poolDown9.strideX = 2;
		poolDown9.strideY = 2;
		poolDown9.name = "operation_max_pooling2d_5.float32";
		poolDown9.execute();

		// A 4×4 kernel with stride 1 keeps the 4×4 size only because the padding totals 3 per
		// axis, split 1 and 2 across the sides: 4 + 3 − 4 + 1 = 4. Channels rise from 64 to 128,
		// so there are 128×64×16 = 131072 weights and 128 each of bias and alpha.
		ConvOperation convDown9 = nn.newConvolution();
		convDown9.input = operation_conv2d_up_s01_M_M_float32;
		convDown9.outputs.add(operation_conv2d_up_s1_M_M_float32);
		convDown9.kernelWidth = 4;
		convDown9.kernelHeight = 4;
		convDown9 = convDown9.setPadding(1,2,1,2);
		convDown9.strideX = 1;
		convDown9.strideY = 1;
		convDown9.group = 4;
		convDown9.weightOffset = 172840;
		convDown9.weightSize = 131072;
		convDown9.biasOffset = 303912;
		convDown9.biasSize = 128;
		convDown9.alphaOffset = 304040;
		convDown9.alphaSize = 128;
		convDown9.name = "operation_conv2d_down_s5_M_M.float32";
		convDown9.execute();

		// Goes back from 128 to 64 channels with the same 4×4 kernel and uneven padding, using
		// 64×128×16 = 131072 weights.
		ConvOperation convDown10 = nn.newConvolution();
		convDown10.input = operation_conv2d_up_s1_M_M_float32;
		convDown10.outputs.add(operation_up_sampling2d_1_float32);
		convDown10.kernelWidth = 4;
		convDown10.kernelHeight = 4;
		convDown10 = convDown10.setPadding(1,2,1,2);
		convDown10.strideX = 1;
		convDown10.strideY = 1;
		convDown10.group = 4;
		convDown10.weightOffset = 304168;
		convDown10.weightSize = 131072;
		convDown10.biasOffset = 435240;
		convDown10.biasSize = 64;
		convDown10.alphaOffset = 435304;
		convDown10.alphaSize = 64;
		convDown10.name = "operation_conv2d_up_s0_M_M.float32";
		convDown10.execute();

		// Keeps 64 channels at 4×4 with 64×64×16 = 65536 weights. Its output is the input of the
		// first upsampling step.
		ConvOperation convDown11 = nn.newConvolution();
		convDown11.input = operation_up_sampling2d_1_float32;
		convDown11.outputs.add(operation_conv2d_downs_0_1_M_M);
		convDown11.kernelWidth = 4;
		convDown11.kernelHeight = 4;
		convDown11 = convDown11.setPadding(1,2,1,2);
		convDown11.strideX = 1;
		convDown11.strideY = 1;
		convDown11.group = 4;
		convDown11.weightOffset = 435368;
		convDown11.weightSize = 65536;
		convDown11.biasOffset = 500904;
		convDown11.biasSize = 64;
		convDown11.alphaOffset = 500968;
		convDown11.alphaSize = 64;
		convDown11.name = "operation_conv2d_up_s01_M_M.float32";
		convDown11.execute();

		// poolWidth and poolHeight of 2 double each side, 4×4 → 8×8 at 64 channels. Upsampling
		// takes no entries from the weight data, so the next convolution's offset continues from
		// 500968 + 64 = 501032.
		UpsampleOperation upsampleDown1 = nn.newUnPooling();
		upsampleDown1.input = operation_conv2d_downs_0_1_M_M;
		upsampleDown1.outputs.add(operation_conv2d_downs_1_1_M_M);
		upsampleDown1.poolWidth = 2;
		upsampleDown1.poolHeight = 2;
		upsampleDown1.name = "operation_up_sampling2d_1.float32";
		upsampleDown1.execute();

		// Starts a run of five 64→64 convolutions at 8×8. Each takes 36864 weights plus 64 bias
		// and 64 alpha, so each layer's weightOffset is the previous one plus 36992, e.g. 501032 +
		// 36992 = 538024.
		ConvOperation convDown12 = nn.newConvolution();
		convDown12.input = operation_conv2d_downs_1_1_M_M;
		convDown12.outputs.add(operation_conv2d_downs_2_1_M_M);
		convDown12.kernelWidth = 3;
		convDown12.kernelHeight = 3;
		convDown12 = convDown12.setPadding(1,1,1,1);
		convDown12.strideX = 1;
		convDown12.strideY = 1;
		convDown12.group = 4;
		convDown12.weightOffset = 501032;
		convDown12.weightSize = 36864;
		convDown12.biasOffset = 537896;
		convDown12.biasSize = 64;
		convDown12.alphaOffset = 537960;
		convDown12.alphaSize = 64;
		convDown12.name = "operation_conv2d_up_s1_M_M.float32";
		convDown12.execute();

		ConvOperation convDown13 = nn.newConvolution();
		convDown13.input = operation_conv2d_downs_2_1_M_M;
		convDown13.outputs.add(operation_conv2d_downs_3_1_M_M);
		convDown13.kernelWidth = 3;
		convDown13.kernelHeight = 3;
		convDown13 = convDown13.setPadding(1,1,1,1);
		convDown13.strideX = 1;
		convDown13.strideY = 1;
		convDown13.group = 4;
		convDown13.weightOffset = 538024;
		convDown13.weightSize = 36864;
		convDown13.biasOffset = 574888;
		convDown13.biasSize = 64;
		convDown13.alphaOffset = 574952;
		convDown13.alphaSize = 64;
		convDown13.name = "operation_conv2d_up_s2_M_M.float32";
		convDown13.execute();

		ConvOperation convDown14 = nn.newConvolution();
		convDown14.input = operation_conv2d_downs_3_1_M_M;
		convDown14.outputs.add(operation_conv2d_downs_4_1_M_M);
		convDown14.kernelWidth = 3;
		convDown14.kernelHeight = 3;
		convDown14 = convDown14.setPadding(1,1,1,1);
		convDown14.strideX = 1;
		convDown14.strideY = 1;
		convDown14.group = 4;
		convDown14.weightOffset = 575016;
		convDown14.weightSize = 36864;
		convDown14.biasOffset = 611880;
		convDown14.biasSize = 64;
		convDown14.alphaOffset = 611944;
		convDown14.alphaSize = 64;
		convDown14.name = "operation_conv2d_up_s3_M_M.float32";
		convDown14.execute();

		ConvOperation convDown15 = nn.newConvolution();
		convDown15.input = operation_conv2d_downs_4_1_M_M;
		convDown15.outputs.add(operation_conv2d_ups_0_1_M_M);
		convDown15.kernelWidth = 3;
		convDown15.kernelHeight = 3;
		convDown15 = convDown15.setPadding(1,1,1,1);
		convDown15.strideX = 1;
		convDown15.strideY = 1;
		convDown15.group = 4;
		convDown15.weightOffset = 612008;
		convDown15.weightSize = 36864;
		convDown15.biasOffset = 648872;
		convDown15.biasSize = 64;
		convDown15.alphaOffset = 648936;
		convDown15.alphaSize = 64;
		convDown15.name = "operation_conv2d_up_s4_M_M.float32";
		convDown15.execute();

		ConvOperation convDown16 = nn.newConvolution();
		convDown16.input = operation_conv2d_ups_0_1_M_M;
		convDown16.outputs.add(operation_conv2d_ups_1_1_M_M);
		convDown16.kernelWidth = 3;
		convDown16.kernelHeight = 3;
		convDown16 = convDown16.setPadding(1,1,1,1);
		convDown16.strideX = 1;
		convDown16.strideY = 1;
		convDown16.group = 4;
		convDown16.weightOffset = 649000;
		convDown16.weightSize = 36864;
		convDown16.biasOffset = 685864;
		convDown16.biasSize = 64;
		convDown16.alphaOffset = 685928;
		convDown16.alphaSize = 64;
		convDown16.name = "operation_conv2d_ups_0_1_M_M.float32";
		convDown16.execute();

		// Second doubling, 8×8 → 16×16, still at 64 channels.
		UpsampleOperation upsampleDown17 = nn.newUnPooling();
		upsampleDown17.input = operation_conv2d_ups_1_1_M_M;
		upsampleDown17.outputs.add(operation_conv2d_ups_2_1_M_M);
		upsampleDown17.poolWidth = 2;
		upsampleDown17.poolHeight = 2;
		upsampleDown17.name = "operation_up_sampling2d_2.float32";
		upsampleDown17.execute();

		// Halves the channels from 64 to 32 at 16×16, using 32×64×9 = 18432 weights and 32 each of
		// bias and alpha.
		ConvOperation convDown18 = nn.newConvolution();
		convDown18.input = operation_conv2d_ups_2_1_M_M;
		convDown18.outputs.add(operation_conv2d_ups_3_1_M_M);
		convDown18.kernelWidth = 3;
		convDown18.kernelHeight = 3;
		convDown18 = convDown18.setPadding(1,1,1,1);
		convDown18.strideX = 1;
		convDown18.strideY = 1;
		convDown18.group = 4;
		convDown18.weightOffset = 685992;
		convDown18.weightSize = 18432;
		convDown18.biasOffset = 704424;
		convDown18.biasSize = 32;
		convDown18.alphaOffset = 704456;
		convDown18.alphaSize = 32;
		convDown18.name = "operation_conv2d_ups_1_1_M_M.float32";
		convDown18.execute();

		// Third doubling, 16×16 → 32×32. The pool size and name are set through chained calls
		// instead of field assignments.
		UpsampleOperation upsampleDown18 = nn.newUnPooling();
		upsampleDown18.input = operation_conv2d_ups_3_1_M_M;
		upsampleDown18.outputs.add(operation_conv2d_ups_4_1_M_M);
		upsampleDown18.setPoolSize(2,2).setName("operation_up_sampling2d_3.float32").execute();

		// Same kind of convolution as the field-style ones, built through GraphOps: 32 to 16
		// channels at 32×32, with 16×32×9 = 4608 weights at 704488 and 16 bias values at 709096.
		// The two values after the bias parameters, 709112 and 16, fill the slot the other layers
		// use for alpha and continue the packing. The next layer's weights start at 709112 + 16 =
		// 709128.
		GraphOps.buildConv(GraphOps.newConv(nn, operation_conv2d_ups_4_1_M_M, operation_conv2d_ups_5_1_M_M, 3, 3)
				.setPadding(1,1,1,1).setStride(1,1)
				.setGroup(4).setWeightParams(704488, 4608).setBiasParams(709096, 16), 709112, 16,
				"operation_conv2d_ups_2_1_M_M.float32");

		// Fourth doubling, 32×32 → 64×64 at 16 channels, written into upsample_5.
		nn.newUnPooling().setInput(operation_conv2d_ups_5_1_M_M).addOutput(upsample_5).setPoolSize(2,2).setName("operation_up_sampling2d_4.float32").execute();

		// Takes 16 to 8 channels at 64×64 with 8×16×9 = 1152 weights. Bias follows at 709128 +
		// 1152 = 710280.
		GraphOps.buildConv(GraphOps.newConv(nn, upsample_5, upsample_6, 3, 3)
				.setPadding(1,1,1,1).setStride(1,1)
				.setGroup(4).setWeightParams(709128, 1152).setBiasParams(710280, 8), 710288, 8,
				"operation_conv2d_ups_3_1_M_M.float32");

		// The fifth doubling brings the map back to the input size, 64×64 → 128×128 at 8 channels.
		nn.newUnPooling().setInput(upsample_6).addOutput(upsample_7).setPoolSize(2,2).setName("operation_up_sampling2d_5.float32").execute();

		// Takes 8 to 4 channels at 128×128 with 4×8×9 = 288 weights at 710296, then 4 bias values
		// and 4 more in the alpha slot.
		GraphOps.buildConv(GraphOps.newConv(nn, upsample_7, upsample_8, 3, 3)
				.setPadding(1,1,1,1).setStride(1,1)
				.setGroup(4).setWeightParams(710296, 288).setBiasParams(710584, 4), 710588, 4,
				"operation_conv2d_ups_4_1_M_M.float32");

		// Last convolution, 4 to 4 channels at 128×128. It is configured with weights and bias
		// only (144 at 710592, then 4 at 710736) and has no group or alpha settings. It ends the
		// weight packing at 710740 and is executed directly in the chain.
		GraphOps.newConv(nn, upsample_8, segmentation_final, 3, 3).setPadding(1,1,1,1).setStride(1,1).setWeightParams(710592, 144).setBiasParams(710736, 4)
				.setName("operation_finalConv.float32")
				.execute();

		// The softmax reads segmentation_final and writes into operation_input_1_float32, the same
		// single-channel 128×128 view that the camera input step reads, with 0 passed alongside
		// it.
		nn.newSoftMax().setInputSource(segmentation_final).setOutput(operation_input_1_float32, 0)
				.setName("operation_activation_1.float32")
				.execute();
	}

	@Override
	public int getInputSizeX() {
		// Must match the 128-wide shapes of the views built in the constructor; the offsets there
		// are fixed numbers and don't follow this value.
		return 128;
	}

	@Override
	public int getInputSizeY() {
		// Every view in the constructor is square, so this stays equal to the width.
		return 128;
	}

	@Override
	public int getMaskChannel() {
		// Returns the fixed channel index 0.
		return 0;
	}
}

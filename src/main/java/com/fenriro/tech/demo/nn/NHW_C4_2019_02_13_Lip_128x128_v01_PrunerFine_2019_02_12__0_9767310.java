package com.fenriro.tech.demo.nn;

import app.graph.GraphOps;

import compute.Tensor;

import compute2.ComputeStage;

import ops.ConvOperation;
import ops.InputOperation;
import ops.PoolOperation;
import ops.UpsampleOperation;

/**
 * Fixed graph for a 1x128x128 input, built once in the constructor. Five 2x2 stride-2 pools take
 * 128 down to 4, and five 2x upsamples bring it back to 128. Any other input size must stay
 * divisible by 32, and every shape and offset below has to change with it.
 */
public class NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310 extends ComputeStage {

	public NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310() {
		String path = "pytLptvqBJ.bin";
		// Every weightOffset, biasOffset and scaleOffset below indexes the data loaded here. Each
		// conv stores its weights, then its biases, then its scales back to back, and the next
		// conv starts right after them. The last block ends at 710740.
		nn.loadWeights(path);

		// Every tensor below is a view into this one shared buffer.
		Tensor buffer_float32 = nn.tensorBuilder().ofSize(785408).build();
		// The views are packed back to back: each offset is the previous offset plus that view's
		// C*H*W, e.g. 4*128*128 = 65536. The last view ends at 719872, inside the 785408 buffer.
		// Changing any shape means shifting every later offset.
		Tensor operation_conv2d_down_s0_2_4__0_1_M_M_float32 = nn.tensorBuilder().ofShape(1, 4, 128, 128).from(buffer_float32, 0, 4*128*128).build();
		// The 1-channel input sits at 65536..81920, just after the 4-channel tensor the input
		// stage writes (0..65536), so the two don't overlap. The final activation also writes into
		// this view.
		Tensor operation_input_1_float32 = nn.tensorBuilder().ofShape(1, 1, 128, 128).from(buffer_float32, 4*128*128, 1*128*128).build();
		// 5*128*128 = 81920 places the first conv's output right after the input view. It ends at
		// 147456, where the first pool output starts.
		Tensor operation_conv2d_down_s0_1_M_M_float32 = nn.tensorBuilder().ofShape(1, 4, 128, 128).from(buffer_float32, 5*128*128, 4 * 128*128).build();
		Tensor operation_max_pooling2d_1_float32 = nn.tensorBuilder().ofShape(1, 4, 64, 64).from(buffer_float32, 147456, 16384).build();
		Tensor operation_max_pooling2d_2_float32 = nn.tensorBuilder().ofShape(1, 8, 64, 64).from(buffer_float32, 163840, 32768).build();
		Tensor operation_max_pooling2d_3_float32 = nn.tensorBuilder().ofShape(1, 8, 32, 32).from(buffer_float32, 196608, 8192).build();
		Tensor operation_max_pooling2d_4_float32 = nn.tensorBuilder().ofShape(1, 16, 32, 32).from(buffer_float32, 204800, 16384).build();
		Tensor operation_max_pooling2d_5_float32 = nn.tensorBuilder().ofShape(1, 16, 16, 16).from(buffer_float32, 221184, 4096).build();
		Tensor operation_conv2d_down_s5_M_M_float32 = nn.tensorBuilder().ofShape(1, 32, 16, 16).from(buffer_float32, 225280, 8192).build();
		Tensor operation_conv2d_down_s6_M_M_float32 = nn.tensorBuilder().ofShape(1, 32, 8, 8).from(buffer_float32, 233472, 2048).build();
		Tensor operation_conv2d_down_s1_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 235520, 4096).build();
		Tensor operation_conv2d_down_s2_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 239616, 4096).build();
		Tensor operation_conv2d_down_s3_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 243712, 4096).build();
		Tensor operation_conv2d_down_s4_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 247808, 4096).build();
		Tensor operation_conv2d_up_s0_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 251904, 4096).build();
		// 64x4x4 bottleneck after the fifth pool, 1024 values.
		Tensor operation_conv2d_up_s01_M_M_float32 = nn.tensorBuilder().ofShape(1, 64, 4, 4).from(buffer_float32, 256000, 1024).build();
		Tensor operation_conv2d_up_s1_M_M_float32 = nn.tensorBuilder().ofShape(1, 128, 4, 4).from(buffer_float32, 257024, 2048).build();
		Tensor operation_up_sampling2d_1_float32 = nn.tensorBuilder().ofShape(1, 64, 4, 4).from(buffer_float32, 259072, 1024).build();
		Tensor operation_conv2d_downs_0_1_M_M = nn.tensorBuilder().ofShape(1, 64, 4, 4).from(buffer_float32, 260096, 1024).build();
		Tensor operation_conv2d_downs_1_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 261120, 4096).build();
		Tensor operation_conv2d_downs_2_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 265216, 4096).build();
		Tensor operation_conv2d_downs_3_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 269312, 4096).build();
		Tensor operation_conv2d_downs_4_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 273408, 4096).build();
		Tensor operation_conv2d_ups_0_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 277504, 4096).build();
		Tensor operation_conv2d_ups_1_1_M_M = nn.tensorBuilder().ofShape(1, 64, 8, 8).from(buffer_float32, 281600, 4096).build();
		Tensor operation_conv2d_ups_2_1_M_M = nn.tensorBuilder().ofShape(1, 64, 16, 16).from(buffer_float32, 285696, 16384).build();
		Tensor operation_conv2d_ups_3_1_M_M = nn.tensorBuilder().ofShape(1, 32, 16, 16).from(buffer_float32, 302080, 8192).build();
		Tensor operation_conv2d_ups_4_1_M_M = nn.tensorBuilder().ofShape(1, 32, 32, 32).from(buffer_float32, 310272, 32768).build();
		Tensor operation_conv2d_ups_5_1_M_M = nn.tensorBuilder().ofShape(1, 16, 32, 32).from(buffer_float32, 343040, 16384).build();
		// upsample_7 (8x128x128, 131072 values) is the largest view. Its size sets most of the
		// buffer length.
		Tensor upsample_5 = nn.tensorBuilder().ofShape(1, 16, 64, 64).from(buffer_float32, 359424, 65536).build();
		Tensor upsample_6 = nn.tensorBuilder().ofShape(1, 8, 64, 64).from(buffer_float32, 424960, 32768).build();
		Tensor upsample_7 = nn.tensorBuilder().ofShape(1, 8, 128, 128).from(buffer_float32, 457728, 131072).build();
		Tensor upsample_8 = nn.tensorBuilder().ofShape(1, 4, 128, 128).from(buffer_float32, 588800, 65536).build();
		Tensor segmentation_final = nn.tensorBuilder().ofShape(1, 4, 128, 128).from(buffer_float32, 654336, 65536).build();

		// Registered first, so it consumes the image before the final activation writes into the
		// same view. Its output is the 4-channel tensor the first conv reads.
		InputOperation inputOp = nn.newInput();
		inputOp.input = operation_input_1_float32;
		inputOp.outputs.add(operation_conv2d_down_s0_2_4__0_1_M_M_float32);
		inputOp.name = "operation_input_1.float32";
		inputOp.register();

		// Weight count is in*out*kX*kY = 4*4*3*3 = 144. Bias and scale hold one value per output
		// channel. A 3x3 kernel with pad 1 on every side keeps 128x128.
		ConvOperation convDown0 = nn.newConv();
		convDown0.input = operation_conv2d_down_s0_2_4__0_1_M_M_float32;
		convDown0.outputs.add(operation_conv2d_down_s0_1_M_M_float32);
		convDown0.kernelX = 3;
		convDown0.kernelY = 3;
		// The result of pad is kept and the later fields are set on it. This works whether pad
		// returns this op or another one.
		convDown0 = convDown0.pad(1,1,1,1);
		convDown0.strideX = 1;
		convDown0.strideY = 1;
		convDown0.bits = 4;
		convDown0.weightOffset = 0;
		convDown0.weightCount = 144;
		convDown0.biasOffset = 144;
		convDown0.biasCount = 4;
		convDown0.scaleOffset = 148;
		convDown0.scaleCount = 4;
		convDown0.name = "operation_conv2d_downs__0_1_M_M.float32";
		convDown0.register();

		// A 2x2 window with stride 2 and no padding halves each side: 4x128x128 -> 4x64x64. Every
		// pool below uses the same settings.
		PoolOperation poolDown1 = nn.newPool();
		poolDown1.input = operation_conv2d_down_s0_1_M_M_float32;
		poolDown1.outputs.add(operation_max_pooling2d_1_float32);
		poolDown1.kernelX = 2;
		poolDown1.kernelY = 2;
		poolDown1 = poolDown1.pad(0,0,0,0);
		poolDown1.strideX = 2;
		poolDown1.strideY = 2;
		poolDown1.name = "operation_max_pooling2d_1.float32";
		poolDown1.register();

		// 4->8 channels: 4*8*9 = 288 weights. They start at 152 = 148 + 4, right after convDown0's
		// scales.
		ConvOperation convDown1 = nn.newConv();
		convDown1.input = operation_max_pooling2d_1_float32;
		convDown1.outputs.add(operation_max_pooling2d_2_float32);
		convDown1.kernelX = 3;
		convDown1.kernelY = 3;
		convDown1 = convDown1.pad(1,1,1,1);
		convDown1.strideX = 1;
		convDown1.strideY = 1;
		convDown1.bits = 4;
		convDown1.weightOffset = 152;
		convDown1.weightCount = 288;
		convDown1.biasOffset = 440;
		convDown1.biasCount = 8;
		convDown1.scaleOffset = 448;
		convDown1.scaleCount = 8;
		convDown1.name = "operation_conv2d_downs_1_1_M_M.float32";
		convDown1.register();

		PoolOperation poolDown2 = nn.newPool();
		poolDown2.input = operation_max_pooling2d_2_float32;
		poolDown2.outputs.add(operation_max_pooling2d_3_float32);
		poolDown2.kernelX = 2;
		poolDown2.kernelY = 2;
		poolDown2 = poolDown2.pad(0,0,0,0);
		poolDown2.strideX = 2;
		poolDown2.strideY = 2;
		poolDown2.name = "operation_max_pooling2d_2.float32";
		poolDown2.register();

		ConvOperation convDown2 = nn.newConv();
		convDown2.input = operation_max_pooling2d_3_float32;
		convDown2.outputs.add(operation_max_pooling2d_4_float32);
		convDown2.kernelX = 3;
		convDown2.kernelY = 3;
		convDown2 = convDown2.pad(1,1,1,1);
		convDown2.strideX = 1;
		convDown2.strideY = 1;
		convDown2.bits = 4;
		convDown2.weightOffset = 456;
		convDown2.weightCount = 1152;
		convDown2.biasOffset = 1608;
		convDown2.biasCount = 16;
		convDown2.scaleOffset = 1624;
		convDown2.scaleCount = 16;
		convDown2.name = "operation_conv2d_downs_2_1_M_M.float32";
		convDown2.register();

		PoolOperation poolDown3 = nn.newPool();
		poolDown3.input = operation_max_pooling2d_4_float32;
		poolDown3.outputs.add(operation_max_pooling2d_5_float32);
		poolDown3.kernelX = 2;
		poolDown3.kernelY = 2;
		poolDown3 = poolDown3.pad(0,0,0,0);
		poolDown3.strideX = 2;
		poolDown3.strideY = 2;
		poolDown3.name = "operation_max_pooling2d_3.float32";
		poolDown3.register();

		ConvOperation convDown3 = nn.newConv();
		convDown3.input = operation_max_pooling2d_5_float32;
		convDown3.outputs.add(operation_conv2d_down_s5_M_M_float32);
		convDown3.kernelX = 3;
		convDown3.kernelY = 3;
		convDown3 = convDown3.pad(1,1,1,1);
		convDown3.strideX = 1;
		convDown3.strideY = 1;
		convDown3.bits = 4;
		convDown3.weightOffset = 1640;
		convDown3.weightCount = 4608;
		convDown3.biasOffset = 6248;
		convDown3.biasCount = 32;
		convDown3.scaleOffset = 6280;
		convDown3.scaleCount = 32;
		convDown3.name = "operation_conv2d_downs_3_1_M_M.float32";
		convDown3.register();

		PoolOperation poolDown4 = nn.newPool();
		poolDown4.input = operation_conv2d_down_s5_M_M_float32;
		poolDown4.outputs.add(operation_conv2d_down_s6_M_M_float32);
		poolDown4.kernelX = 2;
		poolDown4.kernelY = 2;
		poolDown4 = poolDown4.pad(0,0,0,0);
		poolDown4.strideX = 2;
		poolDown4.strideY = 2;
		poolDown4.name = "operation_max_pooling2d_4.float32";
		poolDown4.register();

		// 32->64 channels at 8x8: 32*64*9 = 18432 weights. The four convs after it are 64->64,
		// with 36864 weights each.
		ConvOperation convDown4 = nn.newConv();
		convDown4.input = operation_conv2d_down_s6_M_M_float32;
		convDown4.outputs.add(operation_conv2d_down_s1_M_M_float32);
		convDown4.kernelX = 3;
		convDown4.kernelY = 3;
		convDown4 = convDown4.pad(1,1,1,1);
		convDown4.strideX = 1;
		convDown4.strideY = 1;
		convDown4.bits = 4;
		convDown4.weightOffset = 6312;
		convDown4.weightCount = 18432;
		convDown4.biasOffset = 24744;
		convDown4.biasCount = 64;
		convDown4.scaleOffset = 24808;
		convDown4.scaleCount = 64;
		convDown4.name = "operation_conv2d_downs_4_1_M_M.float32";
		convDown4.register();

		ConvOperation convDown5 = nn.newConv();
		convDown5.input = operation_conv2d_down_s1_M_M_float32;
		convDown5.outputs.add(operation_conv2d_down_s2_M_M_float32);
		convDown5.kernelX = 3;
		convDown5.kernelY = 3;
		convDown5 = convDown5.pad(1,1,1,1);
		convDown5.strideX = 1;
		convDown5.strideY = 1;
		convDown5.bits = 4;
		convDown5.weightOffset = 24872;
		convDown5.weightCount = 36864;
		convDown5.biasOffset = 61736;
		convDown5.biasCount = 64;
		convDown5.scaleOffset = 61800;
		convDown5.scaleCount = 64;
		convDown5.name = "operation_conv2d_down_s1_M_M.float32";
		convDown5.register();

		ConvOperation convDown6 = nn.newConv();
		convDown6.input = operation_conv2d_down_s2_M_M_float32;
		convDown6.outputs.add(operation_conv2d_down_s3_M_M_float32);
		convDown6.kernelX = 3;
		convDown6.kernelY = 3;
		convDown6 = convDown6.pad(1,1,1,1);
		convDown6.strideX = 1;
		convDown6.strideY = 1;
		convDown6.bits = 4;
		convDown6.weightOffset = 61864;
		convDown6.weightCount = 36864;
		convDown6.biasOffset = 98728;
		convDown6.biasCount = 64;
		convDown6.scaleOffset = 98792;
		convDown6.scaleCount = 64;
		convDown6.name = "operation_conv2d_down_s2_M_M.float32";
		convDown6.register();

		ConvOperation convDown7 = nn.newConv();
		convDown7.input = operation_conv2d_down_s3_M_M_float32;
		convDown7.outputs.add(operation_conv2d_down_s4_M_M_float32);
		convDown7.kernelX = 3;
		convDown7.kernelY = 3;
		convDown7 = convDown7.pad(1,1,1,1);
		convDown7.strideX = 1;
		convDown7.strideY = 1;
		convDown7.bits = 4;
		convDown7.weightOffset = 98856;
		convDown7.weightCount = 36864;
		convDown7.biasOffset = 135720;
		convDown7.biasCount = 64;
		convDown7.scaleOffset = 135784;
		convDown7.scaleCount = 64;
		convDown7.name = "operation_conv2d_down_s3_M_M.float32";
		convDown7.register();

		ConvOperation convDown8 = nn.newConv();
		convDown8.input = operation_conv2d_down_s4_M_M_float32;
		convDown8.outputs.add(operation_conv2d_up_s0_M_M_float32);
		convDown8.kernelX = 3;
		convDown8.kernelY = 3;
		convDown8 = convDown8.pad(1,1,1,1);
		convDown8.strideX = 1;
		convDown8.strideY = 1;
		convDown8.bits = 4;
		convDown8.weightOffset = 135848;
		convDown8.weightCount = 36864;
		convDown8.biasOffset = 172712;
		convDown8.biasCount = 64;
		convDown8.scaleOffset = 172776;
		convDown8.scaleCount = 64;
		convDown8.name = "operation_conv2d_down_s4_M_M.float32";
		convDown8.register();

		PoolOperation poolDown9 = nn.newPool();
		poolDown9.input = operation_conv2d_up_s0_M_M_float32;
		poolDown9.outputs.add(operation_conv2d_up_s01_M_M_float32);
		poolDown9.kernelX = 2;
		poolDown9.kernelY = 2;
		poolDown9 = poolDown9.pad(0,0,0,0);
		poolDown9.strideX = 2;
		poolDown9.strideY = 2;
		poolDown9.name = "operation_max_pooling2d_5.float32";
		poolDown9.register();

		// The output view is 4x4, so the padding must total 3 per axis: 4 + 3 - 4 + 1 = 4. This
		// conv widens 64 to 128 channels: 64*128*16 = 131072 weights.
		ConvOperation convDown9 = nn.newConv();
		convDown9.input = operation_conv2d_up_s01_M_M_float32;
		convDown9.outputs.add(operation_conv2d_up_s1_M_M_float32);
		convDown9.kernelX = 4;
		convDown9.kernelY = 4;
		convDown9 = convDown9.pad(1,2,1,2);
		convDown9.strideX = 1;
		convDown9.strideY = 1;
		convDown9.bits = 4;
		convDown9.weightOffset = 172840;
		convDown9.weightCount = 131072;
		convDown9.biasOffset = 303912;
		convDown9.biasCount = 128;
		convDown9.scaleOffset = 304040;
		convDown9.scaleCount = 128;
		convDown9.name = "operation_conv2d_down_s5_M_M.float32";
		convDown9.register();

		// 128->64 with the same size-keeping 4x4 padding: 131072 = 128*64*16 weights.
		ConvOperation convDown10 = nn.newConv();
		convDown10.input = operation_conv2d_up_s1_M_M_float32;
		convDown10.outputs.add(operation_up_sampling2d_1_float32);
		convDown10.kernelX = 4;
		convDown10.kernelY = 4;
		convDown10 = convDown10.pad(1,2,1,2);
		convDown10.strideX = 1;
		convDown10.strideY = 1;
		convDown10.bits = 4;
		convDown10.weightOffset = 304168;
		convDown10.weightCount = 131072;
		convDown10.biasOffset = 435240;
		convDown10.biasCount = 64;
		convDown10.scaleOffset = 435304;
		convDown10.scaleCount = 64;
		convDown10.name = "operation_conv2d_up_s0_M_M.float32";
		convDown10.register();

		// 64->64 with a 4x4 kernel: 65536 weights.
		ConvOperation convDown11 = nn.newConv();
		convDown11.input = operation_up_sampling2d_1_float32;
		convDown11.outputs.add(operation_conv2d_downs_0_1_M_M);
		convDown11.kernelX = 4;
		convDown11.kernelY = 4;
		convDown11 = convDown11.pad(1,2,1,2);
		convDown11.strideX = 1;
		convDown11.strideY = 1;
		convDown11.bits = 4;
		convDown11.weightOffset = 435368;
		convDown11.weightCount = 65536;
		convDown11.biasOffset = 500904;
		convDown11.biasCount = 64;
		convDown11.scaleOffset = 500968;
		convDown11.scaleCount = 64;
		convDown11.name = "operation_conv2d_up_s01_M_M.float32";
		convDown11.register();

		// Doubles 4x4 to 8x8. The 64->64 3x3 convs that follow all run at 8x8.
		UpsampleOperation upsampleDown1 = nn.newUpsample();
		upsampleDown1.input = operation_conv2d_downs_0_1_M_M;
		upsampleDown1.outputs.add(operation_conv2d_downs_1_1_M_M);
		upsampleDown1.scaleX = 2;
		upsampleDown1.scaleY = 2;
		upsampleDown1.name = "operation_up_sampling2d_1.float32";
		upsampleDown1.register();

		ConvOperation convDown12 = nn.newConv();
		convDown12.input = operation_conv2d_downs_1_1_M_M;
		convDown12.outputs.add(operation_conv2d_downs_2_1_M_M);
		convDown12.kernelX = 3;
		convDown12.kernelY = 3;
		convDown12 = convDown12.pad(1,1,1,1);
		convDown12.strideX = 1;
		convDown12.strideY = 1;
		convDown12.bits = 4;
		convDown12.weightOffset = 501032;
		convDown12.weightCount = 36864;
		convDown12.biasOffset = 537896;
		convDown12.biasCount = 64;
		convDown12.scaleOffset = 537960;
		convDown12.scaleCount = 64;
		convDown12.name = "operation_conv2d_up_s1_M_M.float32";
		convDown12.register();

		ConvOperation convDown13 = nn.newConv();
		convDown13.input = operation_conv2d_downs_2_1_M_M;
		convDown13.outputs.add(operation_conv2d_downs_3_1_M_M);
		convDown13.kernelX = 3;
		convDown13.kernelY = 3;
		convDown13 = convDown13.pad(1,1,1,1);
		convDown13.strideX = 1;
		convDown13.strideY = 1;
		convDown13.bits = 4;
		convDown13.weightOffset = 538024;
		convDown13.weightCount = 36864;
		convDown13.biasOffset = 574888;
		convDown13.biasCount = 64;
		convDown13.scaleOffset = 574952;
		convDown13.scaleCount = 64;
		convDown13.name = "operation_conv2d_up_s2_M_M.float32";
		convDown13.register();

		ConvOperation convDown14 = nn.newConv();
		convDown14.input = operation_conv2d_downs_3_1_M_M;
		convDown14.outputs.add(operation_conv2d_downs_4_1_M_M);
		convDown14.kernelX = 3;
		convDown14.kernelY = 3;
		convDown14 = convDown14.pad(1,1,1,1);
		convDown14.strideX = 1;
		convDown14.strideY = 1;
		convDown14.bits = 4;
		convDown14.weightOffset = 575016;
		convDown14.weightCount = 36864;
		convDown14.biasOffset = 611880;
		convDown14.biasCount = 64;
		convDown14.scaleOffset = 611944;
		convDown14.scaleCount = 64;
		convDown14.name = "operation_conv2d_up_s3_M_M.float32";
		convDown14.register();

		ConvOperation convDown15 = nn.newConv();
		convDown15.input = operation_conv2d_downs_4_1_M_M;
		convDown15.outputs.add(operation_conv2d_ups_0_1_M_M);
		convDown15.kernelX = 3;
		convDown15.kernelY = 3;
		convDown15 = convDown15.pad(1,1,1,1);
		convDown15.strideX = 1;
		convDown15.strideY = 1;
		convDown15.bits = 4;
		convDown15.weightOffset = 612008;
		convDown15.weightCount = 36864;
		convDown15.biasOffset = 648872;
		convDown15.biasCount = 64;
		convDown15.scaleOffset = 648936;
		convDown15.scaleCount = 64;
		convDown15.name = "operation_conv2d_up_s4_M_M.float32";
		convDown15.register();

		ConvOperation convDown16 = nn.newConv();
		convDown16.input = operation_conv2d_ups_0_1_M_M;
		convDown16.outputs.add(operation_conv2d_ups_1_1_M_M);
		convDown16.kernelX = 3;
		convDown16.kernelY = 3;
		convDown16 = convDown16.pad(1,1,1,1);
		convDown16.strideX = 1;
		convDown16.strideY = 1;
		convDown16.bits = 4;
		convDown16.weightOffset = 649000;
		convDown16.weightCount = 36864;
		convDown16.biasOffset = 685864;
		convDown16.biasCount = 64;
		convDown16.scaleOffset = 685928;
		convDown16.scaleCount = 64;
		convDown16.name = "operation_conv2d_ups_0_1_M_M.float32";
		convDown16.register();

		// 8x8 -> 16x16 at 64 channels. convDown18 then narrows the channels to 32 (18432 =
		// 64*32*9).
		UpsampleOperation upsampleDown17 = nn.newUpsample();
		upsampleDown17.input = operation_conv2d_ups_1_1_M_M;
		upsampleDown17.outputs.add(operation_conv2d_ups_2_1_M_M);
		upsampleDown17.scaleX = 2;
		upsampleDown17.scaleY = 2;
		upsampleDown17.name = "operation_up_sampling2d_2.float32";
		upsampleDown17.register();

		ConvOperation convDown18 = nn.newConv();
		convDown18.input = operation_conv2d_ups_2_1_M_M;
		convDown18.outputs.add(operation_conv2d_ups_3_1_M_M);
		convDown18.kernelX = 3;
		convDown18.kernelY = 3;
		convDown18 = convDown18.pad(1,1,1,1);
		convDown18.strideX = 1;
		convDown18.strideY = 1;
		convDown18.bits = 4;
		convDown18.weightOffset = 685992;
		convDown18.weightCount = 18432;
		convDown18.biasOffset = 704424;
		convDown18.biasCount = 32;
		convDown18.scaleOffset = 704456;
		convDown18.scaleCount = 32;
		convDown18.name = "operation_conv2d_ups_1_1_M_M.float32";
		convDown18.register();

		UpsampleOperation upsampleDown18 = nn.newUpsample();
		upsampleDown18.input = operation_conv2d_ups_3_1_M_M;
		upsampleDown18.outputs.add(operation_conv2d_ups_4_1_M_M);
		// Same factor-2 upsample, set through the chained setters: 32x16x16 -> 32x32x32.
		upsampleDown18.scale(2,2).named("operation_up_sampling2d_3.float32").register();

		// 709112 and 16 continue the layout right after the 16 biases at 709096, taking the place
		// the scale block holds in the other convs. The weights are 32*16*9 = 4608.
		GraphOps.finishConv(GraphOps.conv(nn, operation_conv2d_ups_4_1_M_M, operation_conv2d_ups_5_1_M_M, 3, 3)
				.pad(1,1,1,1).stride(1,1)
				.bits(4).weights(704488, 4608).bias(709096, 16), 709112, 16,
				"operation_conv2d_ups_2_1_M_M.float32");

		nn.newUpsample().input(operation_conv2d_ups_5_1_M_M).outputs(upsample_5).scale(2,2).named("operation_up_sampling2d_4.float32").register();

		// 16->8 channels: 1152 weights at 709128 = 709112 + 16.
		GraphOps.finishConv(GraphOps.conv(nn, upsample_5, upsample_6, 3, 3)
				.pad(1,1,1,1).stride(1,1)
				.bits(4).weights(709128, 1152).bias(710280, 8), 710288, 8,
				"operation_conv2d_ups_3_1_M_M.float32");

		nn.newUpsample().input(upsample_6).outputs(upsample_7).scale(2,2).named("operation_up_sampling2d_5.float32").register();

		// 8->4 channels: 288 weights. The output is back at 4x128x128.
		GraphOps.finishConv(GraphOps.conv(nn, upsample_7, upsample_8, 3, 3)
				.pad(1,1,1,1).stride(1,1)
				.bits(4).weights(710296, 288).bias(710584, 4), 710588, 4,
				"operation_conv2d_ups_4_1_M_M.float32");

		// This conv sets neither bits nor a scale block, unlike every other conv here. Its 4*4*9 =
		// 144 weights start at 710592 = 710588 + 4. Its 4 biases end the layout at 710740.
		GraphOps.conv(nn, upsample_8, segmentation_final, 3, 3).pad(1,1,1,1).stride(1,1).weights(710592, 144).bias(710736, 4)
				.named("operation_finalConv.float32")
				.register();

		// Writes the result into the 1-channel input view at index 0, not into a separate tensor.
		// That view's contents therefore change during a run. getMaskChannel returns the same 0.
		nn.newActivation().input(segmentation_final).output(operation_input_1_float32, 0)
				.named("operation_activation_1.float32")
				.register();
	}

	@Override
	public int getInputSizeX() {
		return 128;
	}

	@Override
	public int getInputSizeY() {
		return 128;
	}

	@Override
	public int getMaskChannel() {
		return 0;
	}
}

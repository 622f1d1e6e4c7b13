/*
 * Runs one small convolutional encoder–decoder over a 96x96, 4-channel input twice when the class
 * is constructed, once for input A and once for input B, and passes each result through a softmax
 * into a one-channel mask tensor. The constructor places every intermediate activation as an
 * offset slice of one placeholder tensor and binds each pair of names, such as t48x8 and t48x8b,
 * to a single Tensor, so both passes reuse the same buffers. processNN runs the layers in a fixed
 * order: three convolution and max-pool stages down to 12x12, two 64-channel convolutions, then
 * three upsample and convolution stages back to 96x96. Skip connections need no concat step,
 * because an encoder output and the matching decoder output are written into adjacent channel
 * views of one larger tensor, which the next layer reads whole. Because the buffers are shared,
 * each softmax must run before the next processNN call overwrites t96x4b.
 */
package com.fenriro.tech.demo.nn;

import compute.Tensor;

import network.ConvOperation;
import network.InputConcat;
import network.OutputOperation;
import network.PoolOperation;
import network.SliceOperation;
import network.UpsampleOperation;

import compute2.ComputeStage;

/**
 * Construction itself runs both network passes, so creating an instance costs two full
 * evaluations.
 */
public class NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686 extends ComputeStage {




	public NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686() {

		nn.loadWeights("hHyXcxNEDD.bin");

		// Only the A and B input and mask tensors are separate per pass; every other tensor below
		// is shared by both passes.
		final Tensor inA, maskA;
		final Tensor inB, maskB;

		final Tensor weights;

		final Tensor t48x8, t48x8b;
		final Tensor t24x12, t24x12b;
		final Tensor t24x32, t24x32b;
		final Tensor t12x64, t12x64b;
		final Tensor t12x64c, t12x64d;
		final Tensor t12x32, t12x32b;
		final Tensor t12x64e, t12x64f;
		final Tensor t12x32c, t12x32a, t12x32d, t12x32e;
		final Tensor t24x64, t24x64b;
		final Tensor t24x44, t24x44b;
		final Tensor t24x12c, t24x12a;
		final Tensor t24x32c, t24x32a;

		final Tensor t48x44, t48x44b;
		final Tensor t48x20, t48x20b;
		final Tensor t48x8c, t48x8a;
		final Tensor t48x12, t48x12b;

		final Tensor t96x20, t96x20b;
		final Tensor t96x12, t96x12b;
		final Tensor t96x4c, t96x4;
		final Tensor t96x8, t96x8b;

		final Tensor t96x4b;

		SliceOperation builder;

		// Shapes read as 1, channels, height, width: one image with 4 channels at 96 by 96, the
		// same size getInputSizeX and getInputSizeY report.
		inA =
			nn.newTensorBuilder()
				.setShape(  1, 4,   96,   96 )
				.build();
		maskA =
			nn.newTensorBuilder()
				.setShape(  1, 1,   96,   96 )
				.build();

		inB =
			nn.newTensorBuilder()
				.setShape(  1, 4,   96,   96 )
				.build();
		maskB =
			nn.newTensorBuilder()
				.setShape(  1, 1,   96,   96 )
				.build();

		// Serves as the backing store for every tensor built below with setSource. Those slices
		// run end to end from offset 46080 to 663552, with each channel view nested inside its
		// parent, so a new or resized tensor must go where it overlaps nothing that is still live.
		weights =
			nn.newTensorBuilder()
				.setPlaceholderChannels( 700416 )
				.build();

		// The chained assignment binds both names to one Tensor. Its size is 8*48*48 = 18432, and
		// offset 156672 is where t96x12 ends (46080 + 110592).
		t48x8 =
		t48x8b =
			nn.newTensorBuilder()
				.setShape(  1, 8,   48,   48 )
				.setSource( weights, 156672, 18432 )
				.build();
		t24x12 =
		t24x12b =
			nn.newTensorBuilder()
				.setShape(  1, 12,   24,   24 )
				.setSource( weights, 221184, 6912 )
				.build();
		t24x32 =
		t24x32b =
			nn.newTensorBuilder()
				.setShape(  1, 32,   24,   24 )
				.setSource( weights, 228096, 18432 )
				.build();
		// t12x64, t12x64c and t12x32 sit back to back at 281088, 290304 and 299520, each starting
		// where the previous one ends.
		t12x64 =
		t12x64b =
			nn.newTensorBuilder()
				.setShape(  1, 64,   12,   12 )
				.setSource( weights, 281088, 9216 )
				.build();
		t12x64c =
		t12x64d =
			nn.newTensorBuilder()
				.setShape(  1, 64,   12,   12 )
				.setSource( weights, 290304, 9216 )
				.build();
		t12x32 =
		t12x32b =
			nn.newTensorBuilder()
				.setShape(  1, 32,   12,   12 )
				.setSource( weights, 299520, 4608 )
				.build();
		// Parent of the two 32-channel views below. It sits just before t12x64 (271872 + 9216 =
		// 281088), and upsampling_2 reads all 64 channels at once.
		t12x64e =
		t12x64f =
			nn.newTensorBuilder()
				.setShape(  1, 64,   12,   12 )
				.setSource( weights, 271872, 9216 )
				.build();

		// channel views into t12x64e: channels 0..31 and 32..63
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 32,   12,   12 )
				.setSource( weights, 271872, 4608 );
		// A view's offset has to equal the parent's offset plus sourceChannel*H*W; for channel 0
		// that is 271872 itself.
		builder.sourceView = t12x64e;
		builder.sourceChannel = 0;
		// decoder_conv_2_1 writes here, so its output lands in the low half of t12x64e without a
		// copy.
		t12x32a =
		t12x32c =
			builder.build();
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 32,   12,   12 )
				.setSource( weights, 276480, 4608 );
		// 276480 = 271872 + 32*12*12, so this view starts exactly at channel 32 of t12x64e.
		builder.sourceView = t12x64e;
		builder.sourceChannel = 32;
		// pool_2 writes the pooled encoder features here, filling channels 32..63.
		t12x32d =
		t12x32e =
			builder.build();

		t24x64 =
		t24x64b =
			nn.newTensorBuilder()
				.setShape(  1, 64,   24,   24 )
				.setSource( weights, 304128, 36864 )
				.build();
		// Starts where t24x32 ends (228096 + 18432 = 246528); upsampling_1 reads its 12 decoder
		// channels and 32 encoder channels together.
		t24x44 =
		t24x44b =
			nn.newTensorBuilder()
				.setShape(  1, 44,   24,   24 )
				.setSource( weights, 246528, 25344 )
				.build();

		// channel views into t24x44: channels 0..11 and 12..43
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 12,   24,   24 )
				.setSource( weights, 246528, 6912 );
		builder.sourceView = t24x44;
		builder.sourceChannel = 0;
		// decoder_conv_1_0 writes here, into channels 0..11 of t24x44.
		t24x12a =
		t24x12c =
			builder.build();
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 32,   24,   24 )
				.setSource( weights, 253440, 18432 );
		// 253440 = 246528 + 12*24*24, the start of channel 12.
		builder.sourceView = t24x44;
		builder.sourceChannel = 12;
		// encoder_conv_2_1 writes here, keeping its output as the skip input for upsampling_1.
		t24x32a =
		t24x32c =
			builder.build();

		// Output of upsampling_1: 44 channels doubled from 24x24 to 48x48, so 44*2304 = 101376
		// values.
		t48x44 =
		t48x44b =
			nn.newTensorBuilder()
				.setShape(  1, 44,   48,   48 )
				.setSource( weights, 340992, 101376 )
				.build();
		// Parent of the 8-channel decoder view and the 12-channel encoder view; upsampling_0 reads
		// all 20 channels.
		t48x20 =
		t48x20b =
			nn.newTensorBuilder()
				.setShape(  1, 20,   48,   48 )
				.setSource( weights, 175104, 46080 )
				.build();

		// channel views into t48x20: channels 0..7 and 8..19
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 8,   48,   48 )
				.setSource( weights, 175104, 18432 );
		builder.sourceView = t48x20;
		builder.sourceChannel = 0;
		t48x8a =
		t48x8c =
			builder.build();
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 12,   48,   48 )
				.setSource( weights, 193536, 27648 );
		// 193536 = 175104 + 8*48*48, the start of channel 8.
		builder.sourceView = t48x20;
		builder.sourceChannel = 8;
		// encoder_conv_1_0 writes here, and the value has to stay untouched until upsampling_0
		// reads t48x20.
		t48x12 =
		t48x12b =
			builder.build();

		// Output of upsampling_0: 20 channels at 96x96, 184320 values.
		t96x20 =
		t96x20b =
			nn.newTensorBuilder()
				.setShape(  1, 20,   96,   96 )
				.setSource( weights, 442368, 184320 )
				.build();
		// The lowest slice, at 46080. It holds 4 decoder channels followed by 8 encoder channels,
		// and out_convolution reads all 12.
		t96x12 =
		t96x12b =
			nn.newTensorBuilder()
				.setShape(  1, 12,   96,   96 )
				.setSource( weights, 46080, 110592 )
				.build();

		// channel views into t96x12: channels 0..3 and 4..11
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 4,   96,   96 )
				.setSource( weights, 46080, 36864 );
		builder.sourceView = t96x12;
		builder.sourceChannel = 0;
		// last_conv_0 writes channels 0..3 here.
		t96x4 =
		t96x4c =
			builder.build();
		builder =
			nn.newTensorBuilder()
				.setShape(  1, 8,   96,   96 )
				.setSource( weights, 82944, 73728 );
		// 82944 = 46080 + 4*96*96, the start of channel 4.
		builder.sourceView = t96x12;
		builder.sourceChannel = 4;
		// encoder_conv_0_0 writes here, and the value stays live through the entire pass until
		// out_convolution.
		t96x8 =
		t96x8b =
			builder.build();

		// Final 4-channel logits. It starts where t96x20 ends (442368 + 184320 = 626688) and ends
		// at 663552, and both passes and both softmax operations use this one tensor.
		t96x4b =
			nn.newTensorBuilder()
				.setShape(  1, 4,   96,   96 )
				.setSource( weights, 626688, 36864 )
				.build();


		//===================================================================
		// input operation_Iris__input.float32
		//===================================================================
		InputConcat inputOperation = nn.newInputConcat();
		inputOperation.input = maskA;
		inputOperation.outputs.add( inA );
		// inputNum is 0 here and 1 for the second pass, the same value as outputNum on the softmax
		// that follows it.
		inputOperation.inputNum = 0;
		inputOperation.name = "operation_Iris__input.float32";
		// Executes at once, before processNN, so inA is filled before the first convolution reads
		// it.
		inputOperation.execute();


		// Arguments bind by position, not by name: t96x8 fills the parameter t96x8b, and t12x64f
		// fills t12x64f. All are Tensor, so a reordered list would compile and wire the wrong
		// buffers.
		processNN(
			inA,
			t48x8,
			t24x12,
			t24x32,
			t12x64,
			t12x64c,
			t12x32,
			t12x64f,
			t12x32a,
			t12x32d,
			t24x64,
			t24x44b,
			t24x12a,
			t24x32a,
			t48x44,
			t48x20b,
			t48x8a,
			t48x12,
			t96x20,
			t96x12b,
			t96x4,
			t96x8,
			t96x4b
		);

		//===================================================================
		// output operation_Iris__output.float32
		//===================================================================
		OutputOperation outputOperation = nn.newSoftMax();
		// Reads t96x4b right after the first pass, and it has to, because the second processNN
		// writes the same tensor.
		outputOperation.input = t96x4b;
		outputOperation.output = maskA;
		// Channel 1, the same value getMaskChannel returns.
		outputOperation.outChannel = 1;
		outputOperation.outputNum = 0;
		outputOperation.name = "operation_Iris__output.float32";
		outputOperation.execute();


		//===================================================================
		// input operation_Iris__input.float32
		//===================================================================
		inputOperation = nn.newInputConcat();
		inputOperation.input = maskB;
		inputOperation.outputs.add( inB );
		inputOperation.inputNum = 1;
		inputOperation.name = "operation_Iris__input.float32";
		inputOperation.execute();


		// Every argument except inB is the same object passed in the first call, so the
		// intermediates from pass A are overwritten here.
		processNN(
			inB,
			t48x8b,
			t24x12b,
			t24x32b,
			t12x64b,
			t12x64d,
			t12x32b,
			t12x64e,
			t12x32c,
			t12x32e,
			t24x64b,
			t24x44,
			t24x12c,
			t24x32c,
			t48x44b,
			t48x20,
			t48x8c,
			t48x12b,
			t96x20b,
			t96x12,
			t96x4c,
			t96x8b,
			t96x4b
		);


		//===================================================================
		// output operation_Iris__output.float32
		//===================================================================
		outputOperation = nn.newSoftMax();
		// t96x4b now holds the logits for input B.
		outputOperation.input = t96x4b;
		outputOperation.output = maskB;
		outputOperation.outChannel = 1;
		outputOperation.outputNum = 1;
		outputOperation.name = "operation_Iris__output.float32";
		outputOperation.execute();

	}


	/**
	 * Runs one forward pass from input to t96x4b by executing each operation right after it is
	 * configured. Outputs are written into the tensors the caller passed in, and several of those
	 * are channel views of a later layer's input, which is how encoder and decoder features get
	 * joined. The order of calls is required: each skip view is written in the encoder and read
	 * only after the matching decoder output has filled the other half of its parent.
	 */
	private void processNN(
		final Tensor input,
		final Tensor t48x8,
		final Tensor t24x12,
		final Tensor t24x32,
		final Tensor t12x64,
		final Tensor t12x64c,
		final Tensor t12x32,
		final Tensor t12x64f,
		final Tensor t12x32a,
		final Tensor t12x32d,
		final Tensor t24x64,
		final Tensor t24x44b,
		final Tensor t24x12a,
		final Tensor t24x32a,
		final Tensor t48x44,
		final Tensor t48x20b,
		final Tensor t48x8a,
		final Tensor t48x12,

		final Tensor t96x20b,
		final Tensor t96x12b,
		final Tensor t96x4,
		final Tensor t96x8b,
		final Tensor t96x4b
	) {

		// One variable per operation kind is reused; each newConvolution, newMaxPooling or
		// newUnPooling call replaces the previous object after it has executed.
		ConvOperation conv;
		PoolOperation pool;
		UpsampleOperation upsample;

		//===================================================================
		// operation_Iris__encoder_conv_0_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = input;
		conv.outputs.add( t96x8b );
		// A 3x3 kernel with padding 1 and stride 1 keeps the size: (96 + 1 + 1 - 3) / 1 + 1 = 96.
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// Weights and bias are packed per layer: 3*3*4 in*8 out = 288 weights at 0, 8 biases at
		// 288, and the next layer starts at 296.
		conv.weightOffset = 0;
		conv.weightSize = 288;
		conv.biasOffset = 288;
		conv.biasSize = 8;
		conv.name = "operation_Iris__encoder_conv_0_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__pool_0.float32
		//===================================================================
		pool = nn.newMaxPooling();
		pool.input = t96x8b;
		pool.outputs.add( t48x8 );
		// With stride 2 and no padding, the 96x96 map comes out 48x48, the shape of the output
		// tensor.
		pool.outWidth = 2;
		pool.outHeight = 2;
		pool = pool.setPadding( 0, 0, 0, 0 );
		pool.strideX = 2;
		pool.strideY = 2;
		pool.name = "operation_Iris__pool_0.float32";
		pool.execute();

		//===================================================================
		// operation_Iris__encoder_conv_1_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t48x8;
		// t48x12 is channels 8..19 of t48x20, so this output also serves as the skip input for
		// upsampling_0.
		conv.outputs.add( t48x12 );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 864 = 3*3*8*12, and 296 + 864 = 1160 is where the 12 biases start.
		conv.weightOffset = 296;
		conv.weightSize = 864;
		conv.biasOffset = 1160;
		conv.biasSize = 12;
		conv.name = "operation_Iris__encoder_conv_1_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__pool_1.float32
		//===================================================================
		pool = nn.newMaxPooling();
		pool.input = t48x12;
		pool.outputs.add( t24x12 );
		pool.outWidth = 2;
		pool.outHeight = 2;
		pool = pool.setPadding( 0, 0, 0, 0 );
		pool.strideX = 2;
		pool.strideY = 2;
		pool.name = "operation_Iris__pool_1.float32";
		pool.execute();

		//===================================================================
		// operation_Iris__encoder_conv_2_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t24x12;
		conv.outputs.add( t24x32 );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 3456 = 3*3*12*32; the bias follows at 1172 + 3456 = 4628.
		conv.weightOffset = 1172;
		conv.weightSize = 3456;
		conv.biasOffset = 4628;
		conv.biasSize = 32;
		conv.name = "operation_Iris__encoder_conv_2_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__encoder_conv_2_1_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t24x32;
		// Writes the encoder skip into channels 12..43 of t24x44, and pool_2 reads it next.
		conv.outputs.add( t24x32a );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 9216 = 3*3*32*32.
		conv.weightOffset = 4660;
		conv.weightSize = 9216;
		conv.biasOffset = 13876;
		conv.biasSize = 32;
		conv.name = "operation_Iris__encoder_conv_2_1_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__pool_2.float32
		//===================================================================
		pool = nn.newMaxPooling();
		pool.input = t24x32a;
		// Writes channels 32..63 of t12x64f. mid_conv_0 reads this same view next, and
		// upsampling_2 reads it again later.
		pool.outputs.add( t12x32d );
		pool.outWidth = 2;
		pool.outHeight = 2;
		pool = pool.setPadding( 0, 0, 0, 0 );
		pool.strideX = 2;
		pool.strideY = 2;
		pool.name = "operation_Iris__pool_2.float32";
		pool.execute();

		//===================================================================
		// operation_Iris__mid_conv_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t12x32d;
		conv.outputs.add( t12x64 );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 18432 = 3*3*32*64, which widens the map to 64 channels.
		conv.weightOffset = 13908;
		conv.weightSize = 18432;
		conv.biasOffset = 32340;
		conv.biasSize = 64;
		conv.name = "operation_Iris__mid_conv_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__mid_conv_1_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t12x64;
		conv.outputs.add( t12x64c );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 36864 = 3*3*64*64; the bias ends at 69268 + 64 = 69332.
		conv.weightOffset = 32404;
		conv.weightSize = 36864;
		conv.biasOffset = 69268;
		conv.biasSize = 64;
		conv.name = "operation_Iris__mid_conv_1_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__decoder_conv_2_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t12x64c;
		conv.outputs.add( t12x32 );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 18432 = 3*3*64*32, which narrows the map back to 32 channels.
		conv.weightOffset = 69332;
		conv.weightSize = 18432;
		conv.biasOffset = 87764;
		conv.biasSize = 32;
		conv.name = "operation_Iris__decoder_conv_2_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__decoder_conv_2_1_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t12x32;
		// Fills channels 0..31 of t12x64f. pool_2 already wrote the other half, so the 64-channel
		// input for upsampling_2 is now complete.
		conv.outputs.add( t12x32a );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		conv.weightOffset = 87796;
		conv.weightSize = 9216;
		conv.biasOffset = 97012;
		conv.biasSize = 32;
		conv.name = "operation_Iris__decoder_conv_2_1_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__upsampling_2.float32
		//===================================================================
		upsample = nn.newUnPooling();
		// Has to run after both decoder_conv_2_1 and pool_2; a factor of 2 takes 12x12 to the
		// 24x24 of t24x64.
		upsample.input = t12x64f;
		upsample.outputs.add( t24x64 );
		upsample.poolWidth = 2;
		upsample.poolHeight = 2;
		upsample.name = "operation_Iris__upsampling_2.float32";
		upsample.execute();

		//===================================================================
		// operation_Iris__decoder_conv_1_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t24x64;
		// Writes channels 0..11 of t24x44; 6912 = 3*3*64*12.
		conv.outputs.add( t24x12a );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		conv.weightOffset = 97044;
		conv.weightSize = 6912;
		conv.biasOffset = 103956;
		conv.biasSize = 12;
		conv.name = "operation_Iris__decoder_conv_1_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__upsampling_1.float32
		//===================================================================
		upsample = nn.newUnPooling();
		// Reads the 12 decoder channels and the 32 encoder channels as one 44-channel input and
		// doubles them to 48x48.
		upsample.input = t24x44b;
		upsample.outputs.add( t48x44 );
		upsample.poolWidth = 2;
		upsample.poolHeight = 2;
		upsample.name = "operation_Iris__upsampling_1.float32";
		upsample.execute();

		//===================================================================
		// operation_Iris__decoder_conv_0_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t48x44;
		conv.outputs.add( t48x8a );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		// 3168 = 3*3*44*8, the 44 joined channels reduced to 8.
		conv.weightOffset = 103968;
		conv.weightSize = 3168;
		conv.biasOffset = 107136;
		conv.biasSize = 8;
		conv.name = "operation_Iris__decoder_conv_0_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__upsampling_0.float32
		//===================================================================
		upsample = nn.newUnPooling();
		// Reads t48x20b: 8 decoder channels from decoder_conv_0_0 and 12 from encoder_conv_1_0.
		upsample.input = t48x20b;
		upsample.outputs.add( t96x20b );
		upsample.poolWidth = 2;
		upsample.poolHeight = 2;
		upsample.name = "operation_Iris__upsampling_0.float32";
		upsample.execute();

		//===================================================================
		// operation_Iris__last_conv_0_M_M.float32
		//===================================================================
		conv = nn.newConvolution();
		conv.input = t96x20b;
		// Writes channels 0..3 of t96x12, next to the 8 encoder channels kept from the first
		// convolution; 720 = 3*3*20*4.
		conv.outputs.add( t96x4 );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		conv.group = 1;
		conv.weightOffset = 107144;
		conv.weightSize = 720;
		conv.biasOffset = 107864;
		conv.biasSize = 4;
		conv.name = "operation_Iris__last_conv_0_M_M.float32";
		conv.execute();

		//===================================================================
		// operation_Iris__out_convolution.float32
		//===================================================================
		conv = nn.newConvolution();
		// Reads all 12 channels of t96x12, so the final layer sees both the decoder result and the
		// first encoder features.
		conv.input = t96x12b;
		conv.outputs.add( t96x4b );
		conv.kernelWidth = 3;
		conv.kernelHeight = 3;
		conv = conv.setPadding( 1, 1, 1, 1 );
		conv.strideX = 1;
		conv.strideY = 1;
		// 432 = 3*3*12*4, and the last bias ends at 108300 + 4 = 108304.
		conv.weightOffset = 107868;
		conv.weightSize = 432;
		conv.biasOffset = 108300;
		conv.biasSize = 4;
		conv.name = "operation_Iris__out_convolution.float32";
		conv.execute();
	}

	/**
	 * Fixed at 96, the width of every input tensor the constructor builds.
	 */
	public int getInputSizeX() {
		return 96;
	}

	/**
	 * Fixed at 96, the height of every input tensor the constructor builds.
	 */
	public int getInputSizeY() {
		return 96;
	}

	/**
	 * Channel 1, the same value both softmax operations use as outChannel.
	 */
	public int getMaskChannel() {
		return 1;
	}
}

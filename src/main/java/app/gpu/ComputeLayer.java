/*
 * Assembles a compute shader for one Operation and runs it on the GPU. The constructor asks the
 * subclass for its constants and template name, and sizes the dispatch grid from the main tensor.
 * In variant 0 it also uploads the integer constants to a uniform buffer. It then fills the
 * template's marker lines through KernelConfig and compiles the result. dispatch() binds inputs
 * and outputs, lets the subclass set per-call state in beforeDispatch, then launches and issues a
 * barrier over all memory types.
 */
package app.gpu;

import android.opengl.GLES31;

import com.fenriro.utils.ComputeUtils;

import compute.ComputeSize;
import compute.ReleasableOperand;
import compute.ShaderConstant;
import compute.Tensor;

import gpu.GlHelper;
import gpu.ShaderDecryptor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds a compute shader from a text template, compiles it, and dispatches it. Each instance owns
 * its program and, in variant 0, a uniform buffer; release() frees both.
 */
public abstract class ComputeLayer implements ReleasableOperand {

    /**
     * GL buffer name holding the integer constants, or 0 when variant is not 0.
     */
    public final int        uniformBuffer;
    public final int        program;
    public final ComputeSize threadSize;
    /**
     * 0 builds the shader with BUFFER defined, any other value with TEXTURE.
     */
    public final int        mode;
    /**
     * 0 puts integer constants in a std140 block named params, and 1 declares every constant
     * directly in the source; only 0 owns a buffer.
     */
    public final int        variant;
    public final Operation operation;

    /**
     * defineUniforms and shaderName run inside this constructor, before any subclass constructor
     * body, so they can only use state that already exists at that point.
     */
    public ComputeLayer(int mode, int variant, Operation op, int threadDims) {
        this.mode = mode;
        this.variant = variant;
        this.operation = op;

        List<ShaderConstant> consts = new ArrayList<>();
        defineUniforms(consts, op);

        KernelConfig cfg = new KernelConfig(shaderName(), threadDims);
        cfg.activation = op.activation;
        cfg.inputTensors.addAll(op.inputs);
        cfg.outputTensors.addAll(op.outputs);
        cfg.mode      = mode;
        cfg.variant = variant;
        // outSize is read as {height, width}: index 1 feeds IN_SIZE_X and index 0 feeds IN_SIZE_Y.
        cfg.inWidth   = op.outSize[1];
        cfg.inHeight  = op.outSize[0];

        cfg.uniforms.addAll(consts);

        ComputeSize size;
        // The grid follows the first output, or the first input when there are no outputs; with
        // neither, get(0) throws.
        Tensor main = (cfg.outputTensors.isEmpty() ? cfg.inputTensors : cfg.outputTensors).get(0);
        int height = main.getHeight();
        int width  = main.getWidth();
        // threadDims 0 uses depth 1, 2 counts channels in groups of four, and any other value uses
        // the channel count. For example, 16 channels with threadDims 2 give depth 4, while 3
        // channels give 0, which is raised to 1.
        if (threadDims == 0) {
            size = ComputeUtils.detectComputeSizes(height, width, 1);
        } else {
            int depth = main.getChannels();
            if (threadDims == 2) depth /= 4;
            size = ComputeUtils.detectComputeSizes(height, width, Math.max(1, depth));
        }
        cfg.threadSize = size;
        threadSize = size;

        // Only variant 0 gets a uniform buffer. Any other variant stores 0, so dispatch binds no
        // buffer and release deletes nothing.
        if (variant != 0) {
            uniformBuffer = 0;
        } else {
            // Integer constants go into a uniform buffer padded to a multiple of 16 ints
            int count = 0;
            for (int i = 0; i < consts.size(); i++) {
                if (consts.get(i).isInt()) count++;
            }
            // Rounds up to whole blocks of 16: 5 integer constants give 16 ints (64 bytes), 17
            // give 32 ints, and none gives a 0-byte buffer.
            int padded = (int) (Math.ceil(count / 16.0) * 16);
            int bufferSize = padded * 4;
            ByteBuffer nb = ByteBuffer.allocateDirect(bufferSize);
            nb.order(ByteOrder.nativeOrder());
            IntBuffer  ib   = nb.asIntBuffer();
            for (int i = 0; i < consts.size(); i++) {
                ShaderConstant sc = consts.get(i);
                // Values go in list order and skip non-int constants, which is the same order in
                // which the params block declares them below, so each std140 int lines up with its
                // 4-byte slot.
                if (sc.isInt()) ib.put(sc.intValue);
            }
            int[] ids = new int[1];
            GLES31.glGenBuffers(1, ids, 0);
            GLES31.glBindBuffer(GLES31.GL_UNIFORM_BUFFER, ids[0]);
            GLES31.glBufferData(GLES31.GL_UNIFORM_BUFFER, bufferSize, nb, GLES31.GL_STATIC_DRAW);
            // Unbound here; dispatch attaches the buffer to binding point 0, the binding the
            // generated block declares.
            GLES31.glBindBuffer(GLES31.GL_UNIFORM_BUFFER, 0);
            uniformBuffer = ids[0];
        }

        if (cfg.threadSize == null)
            throw new RuntimeException("Compute Size == null");

        // The template is looked up by the hash of cfg.shaderName, which here is the value of
        // shaderName(). An unknown name throws.
        String rawSource = ShaderDecryptor.stringCache.get(cfg.shaderName.hashCode());
        if (rawSource == null) throw new RuntimeException("Unknown shader");
        String decrypted = ShaderDecryptor.decrypt(rawSource);

        StringBuilder sb = new StringBuilder();
        // The template is split on '\n' so that markers can be matched and replaced one line at a
        // time.
        List<String> lines = new LinkedList<>();
        for (int i = 0; i < decrypted.length(); i++) {
            char c = decrypted.charAt(i);
            if (c == '\n') {
                lines.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }

        // Each replaceLine swaps out the whole first line containing its marker, so markers must
        // sit on lines of their own.
        KernelConfig.replaceLine(lines, "//[PRECISION]", "precision highp float;\nprecision highp int;\n");
        KernelConfig.replaceLine(lines, "//[LAYOUT]", cfg.threadSize.toLayoutDeclaration());
        // Mode 0 selects BUFFER, any other mode TEXTURE.
        KernelConfig.replaceLine(lines, "//[MODE]", (cfg.mode == 0) ? "#define BUFFER" : "#define TEXTURE");

        // Activation 1 is a ReLU, 3 clamps to [0, 6], and 4 scales negative values by a
        // per-channel alpha; other values leave the //[RELU] line unchanged.
        if (cfg.activation == 1) {
            KernelConfig.replaceLine(lines, "//[RELU]", " result = max(result, 0.0);");
        } else if (cfg.activation == 3) {
            KernelConfig.replaceLine(lines, "//[RELU]", " result = min(max(result, 0.0), 6.0);");
        } else if (cfg.activation == 4) {
            // Alpha is fetched per gid.z. In buffer mode it comes as two uints, each unpacked into
            // two halves to give four channels; in texture mode it comes from one image texel.
            String reluCode = (cfg.mode == 0)
                    ? "uvec2 unpackAlpha = alpha_data.elements[gid.z];\nvec4 alpha = vec4(unpackHalf2x16(unpackAlpha.x), unpackHalf2x16(unpackAlpha.y));\n"
                    : "vec4 alpha = imageLoad(alpha_data, ivec3(0, 0, gid.z));\n";
            reluCode += "result = max(result, vec4(0.0)) + alpha * min(result, vec4(0.0));";
            KernelConfig.replaceLine(lines, "//[RELU]", reluCode);
        }

        // Variant 1 drops the params. prefix, so uses refer to constants declared straight in the
        // source.
        if (cfg.variant == 1) {
            for (int i = 0; i < lines.size(); i++) {
                String ln = lines.get(i);
                if (ln.contains("params.")) {
                    lines.set(i, ln.replaceAll("params.", ""));
                }
            }
            StringBuilder declarations = new StringBuilder();
            for (ShaderConstant sc : cfg.uniforms) {
                sc.appendDeclaration(declarations);
            }
            KernelConfig.replaceLine(lines, "//[CONSTANTS]", declarations.toString());
        } else if (cfg.variant == 0) {
            // Variant 0 puts int constants in the params block and declares float ones separately;
            // a constant that is both int and float throws. Other variants leave //[CONSTANTS] as
            // it is.
            StringBuilder declarations = new StringBuilder();
            declarations.append("layout(std140, binding = 0) uniform inputUniform {\n");
            for (int i = 0; i < cfg.uniforms.size(); i++) {
                ShaderConstant sc = cfg.uniforms.get(i);
                if (sc.isInt()) {
                    if (sc.isFloat) throw new RuntimeException("NO floats in Uniforms");
                    // The trailing comment records the constant's index in the full list, floats
                    // included.
                    declarations.append("int  ").append(sc.name).append(";   //").append(i).append("\n");
                }
            }
            declarations.append("} params;\n");
            for (int i = 0; i < cfg.uniforms.size(); i++) {
                ShaderConstant sc = cfg.uniforms.get(i);
                if (sc.isFloat) sc.appendDeclaration(declarations);
            }
            KernelConfig.replaceLine(lines, "//[CONSTANTS]", declarations.toString());
        }

        // Offsets come from the first tensor of each list; a zero offset removes the token and its
        // neighbouring operator instead.
        cfg.insertSize(lines, cfg.inputTensors, "IN_OFFSET");
        cfg.insertSize(lines, cfg.outputTensors, "OUT_OFFSET");
        // A size of 1 removes IN_SIZE_X together with its operator rather than writing 1.
        if (cfg.inWidth != 1) {
            KernelConfig.replaceInLines(lines, "IN_SIZE_X", Integer.toString(cfg.inWidth));
        } else {
            cfg.removeToken(lines, "IN_SIZE_X");
        }
        if (cfg.inHeight != 1) {
            KernelConfig.replaceInLines(lines, "IN_SIZE_Y", Integer.toString(cfg.inHeight));
        } else {
            cfg.removeToken(lines, "IN_SIZE_Y");
        }

        StringBuilder source = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            source.append(lines.get(i)).append("\n");
        }

        program = GlHelper.createComputeProgram(source.toString());
    }

    /**
     * Adds the shader's constants; it is called once, from the constructor.
     */
    public abstract void defineUniforms(List<ShaderConstant> consts, Operation op);

    /**
     * Template name; its String.hashCode() is the key into ShaderDecryptor.stringCache.
     */
    public abstract String shaderName();

    /**
     * Hook that runs after the program and tensors are bound and before the uniform buffer is
     * bound and the kernel launches, so a subclass can set per-call uniforms; the default does
     * nothing.
     */
    public void beforeDispatch(float[] gamma, int[] intArgs, int[] extraIntArgs) {
    }

    public final void dispatch(float[] gamma, int[] intArgs, int[] extraIntArgs) {
        GLES31.glUseProgram(program);

        // Input
        List<Tensor> ins = operation.inputs;
        // Inputs bind from unit 1 and outputs from unit 5. Operation allows at most two inputs and
        // four outputs, so the ranges 1-2 and 5-8 never overlap.
        for (int i = 0; i < ins.size(); i++) {
            ins.get(i).bind(i + 1, GLES31.GL_READ_ONLY);
        }

        // Output
        List<Tensor> outs = operation.outputs;
        for (int i = 0; i < outs.size(); i++) {
            outs.get(i).bind(i + 5, GLES31.GL_WRITE_ONLY);
        }

        beforeDispatch(gamma, intArgs, extraIntArgs);

        // For variants other than 0 this binds buffer 0, which clears binding point 0.
        GLES31.glBindBufferBase(GLES31.GL_UNIFORM_BUFFER, 0, uniformBuffer);
        GLES31.glDispatchCompute(threadSize.mDispatchSizeX, threadSize.mDispatchSizeY, threadSize.mDispatchSizeZ);
        // The barrier makes this dispatch's writes visible to later dispatches and reads.
        GLES31.glMemoryBarrier(GLES31.GL_ALL_BARRIER_BITS);
    }

    @Override
    public void release() {
        // Deletes what the constructor created: the program always, the buffer only in variant 0.
        GLES31.glDeleteProgram(program);
        if (variant == 0) {
            GLES31.glDeleteBuffers(1, new int[]{uniformBuffer}, 0);
        }
    }
}

/*
 * Holds the settings gathered for one compute kernel and edits shader source kept as a list of
 * lines. The static helpers replace whole marker lines or tokens inside lines. The instance
 * methods substitute tensor offsets, scaled by threadDims, or strip size tokens together with
 * their operators.
 */
package app.gpu;

import compute.ComputeSize;
import compute.ShaderConstant;
import compute.Tensor;

import java.util.ArrayList;
import java.util.List;

public class KernelConfig {
    public final String shaderName;
    public final int threadDims;

    public final List<Tensor> inputTensors  = new ArrayList<>();
    public final List<Tensor> outputTensors = new ArrayList<>();
    public final List<ShaderConstant> uniforms  = new ArrayList<>();

    public ComputeSize threadSize;
    /**
     * The default of 1 means the size token is removed rather than substituted.
     */
    public int         inWidth       = 1;
    public int         inHeight      = 1;
    public int         mode;
    public int         variant;
    public int         activation;

    public KernelConfig(String shaderName, int threadDims) {
        this.shaderName = shaderName;
        this.threadDims = threadDims;
    }

    /**
     * Replaces the whole line, and only the first match; a missing placeholder leaves lines
     * unchanged.
     */
    public static void replaceLine(List<String> lines, String placeholder, String replacement) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains(placeholder)) {
                lines.set(i, replacement);
                return;
            }
        }
    }

    public static void replaceInLines(List<String> lines, String token, String substitute) {
        for (int i = 0; i < lines.size(); i++) {
            String ln = lines.get(i);
            if (ln.contains(token)) {
                // replaceAll treats token as a regular expression; plain identifier tokens such as
                // IN_SIZE_X match literally.
                lines.set(i, ln.replaceAll(token, substitute));
            }
        }
    }

    public final void insertSize(List<String> lines, List<Tensor> tensors, String field) {
        // Uses the first tensor's offset. With threadDims 2 it is counted in groups of four, so an
        // offset of 64 becomes 16.
        int slice = tensors.size() > 0 ? tensors.get(0).getOffset() : 0;
        if (threadDims == 2) {
            slice /= 4;
        }
        // Zero or negative, which includes an empty list, removes the token and its operators
        // instead.
        if (slice > 0) {
            replaceInLines(lines, field, Integer.toString(slice));
        } else {
            removeToken(lines, field);
        }
    }

    // Removes the token together with the arithmetic operators next to it
    public final void removeToken(List<String> lines, String token) {
        for (int i = 0; i < lines.size(); i++) {
            String ln = lines.get(i);
            if (ln.contains(token)) {
                // Only the first occurrence on each line is removed. Spaces and operators on both
                // sides are blanked until another character is met, so "gid.x + IN_OFFSET;"
                // becomes "gid.x   ;".
                int start = ln.indexOf(token);
                int end   = token.length() + start;
                StringBuilder tmp = new StringBuilder(ln);

                for (int k = start - 1; k >= 0; k--) {
                    if (isOperator(tmp.charAt(k))) {
                        tmp.setCharAt(k, ' ');
                    } else if (tmp.charAt(k) != ' ') {
                        break;
                    }
                }
                for (int k = end; k < tmp.length(); k++) {
                    if (isOperator(tmp.charAt(k))) {
                        tmp.setCharAt(k, ' ');
                    } else if (tmp.charAt(k) != ' ') {
                        break;
                    }
                }
                tmp.delete(start, end);
                lines.set(i, tmp.toString());
            }
        }
    }

    public final boolean isOperator(char ch) {
        return ch == '+' || ch == '-' || ch == '/' || ch == '*';
    }
}

/*
 * Declares a single release() hook, which Graph implements to free its layers and tensors.
 */
package compute3;

public interface Releasable {
    void release();
}

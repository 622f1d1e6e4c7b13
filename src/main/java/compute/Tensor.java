package compute;

import compute3.Releasable;

/**
 * A tensor on the GPU, held in a storage buffer, a range of one, a texture or a view of one.
 * Sizes are in elements; getInternalFormat is the element size in bytes for buffers and the GL
 * internal format for textures.
 */
public interface Tensor extends Releasable {

    void write(float[] data);

    float[] read();

    void bind(int index, int access);

    int getInternalFormat();

    int getChannels();

    int getHeight();

    int getWidth();

    int getOffset();

    int getId();

    int getSizeBytes();
}

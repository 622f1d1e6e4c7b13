/*
 * A tensor over an existing OperandTexture with its own shape and offset. It binds the parent's
 * whole texture in the parent's format, and passes itself to compute3.OperandIo for read and
 * write, so the offset and shape reach there. The parent owns the texture.
 */
package compute;

import android.opengl.GLES31;

public class OperandTextureView implements Tensor {

    public final int width;
    public final int height;
    public final int channels;
    public final OperandTexture textureOperand;
    public final int offset;

    public OperandTextureView(final OperandTexture operand,  final int[] dims, int offset) {
        this.width = dims[3];
        this.height = dims[2];
        this.channels = dims[1];
        this.textureOperand = operand;
        this.offset = offset;
    }

    @Override
    public void bind(final int index, final int access) {
        // Binds every layer of the parent; the offset plays no part in this bind.
        GLES31.glBindImageTexture( index, textureOperand.getId(), 0, true, 0, access, textureOperand.getInternalFormat() );
    }

    @Override
    public int getId() {
        return textureOperand.getId();
    }

    @Override
    public int getInternalFormat() {
        return textureOperand.getInternalFormat();
    }

    @Override
    public void write(final float[] floatData) {
        compute3.OperandIo.setFloatsToTexture(this,floatData);
    }

    @Override
    public float[] read() {
        return compute3.OperandIo.getFloatsFromTexture(this);
    }

    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public int getSizeBytes() {
        // Counts four bytes per element, so a 5*4*3 view gives 240.
        return width*height*channels*4;
    }

    /**
     * Empty, because the parent texture owns the GL object.
     */
    @Override
    public void release() {

    }

}

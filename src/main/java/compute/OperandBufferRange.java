/*
 * A view over one byte slice of an OperandBuffer, carrying its own channels × height × width
 * shape. Its offset must be a multiple of the GL storage buffer offset alignment. That alignment
 * is queried on the first construction and cached in a static field for every range. bind, read
 * and write act only on offset..offset+sizeBytes of the parent buffer, converting half floats when
 * the parent's element size is 2. The parent owns the GL storage, so release frees nothing.
 */
package compute;

import android.opengl.GLES31;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.gpu.HalfFloatUtils;

public class OperandBufferRange implements Tensor {

    /**
     * Holds the cached GL_SHADER_STORAGE_BUFFER_OFFSET_ALIGNMENT. A value of 0 means it has not
     * been queried yet, and every range in the process shares it.
     */
    public static int alignment;

    public final int mSize_X_Width;
    public final int mSize_Y_Height;
    public final int mSize_Z_Channel;

    /**
     * The parent buffer owns the storage; the element size is read from it.
     */
    public final OperandBuffer buffer;
    /**
     * Byte offset into the parent. Callers must keep offset+sizeBytes within the parent, because
     * only the alignment is checked.
     */
    public final int offset;
    public final int sizeBytes;

    public OperandBufferRange(final OperandBuffer buffer,final int[] dims, int offset,final int sizeBytes) {
        mSize_X_Width = dims[3];
        mSize_Y_Height = dims[2];
        mSize_Z_Channel = dims[1];

        this.buffer = buffer;
        this.offset = offset;
        this.sizeBytes = sizeBytes;

        // The required offset alignment is queried once and shared by all ranges
        if (alignment == 0) {
            final int[] referenceOut = new int[1];
            GLES31.glGetIntegerv(GLES31.GL_SHADER_STORAGE_BUFFER_OFFSET_ALIGNMENT, referenceOut, 0);
            alignment = referenceOut[0];
        }

        // With an alignment of 256, offset 512 passes and offset 300 throws with a remainder of
        // 44.
        if (offset%alignment != 0) {
            throw new RuntimeException("Wrong Buffer alignment Offset = "+offset+"   Alignment = "+alignment+"   Offset % Alignment = "+offset%alignment );
        }
    }

    @Override
    public void bind(final int index, final int access) {
        // A shader sees the slice as a buffer that starts at zero.
        GLES31.glBindBufferRange( GLES31.GL_SHADER_STORAGE_BUFFER, index, buffer.getId(), offset, sizeBytes);
    }

    @Override
    public int getId() {
        return buffer.getId();
    }

    @Override
    public float[] read() {
        final int buffer_ID = buffer.getId();
        final int elementSize = buffer.mFloatSizeInBytes;

        // For example, 120 bytes of half floats gives 60 floats.
        final int exact_size = sizeBytes/elementSize;
        GLES31.glBindBuffer( GLES31.GL_SHADER_STORAGE_BUFFER, buffer_ID);
        // Maps only this slice for reading, starting at offset.
        final Object mapped_buffer = GLES31.glMapBufferRange ( GLES31.GL_SHADER_STORAGE_BUFFER, offset, sizeBytes, GLES31.GL_MAP_READ_BIT );
        if (mapped_buffer==null) {
            throw new RuntimeException("Error READ Buffer Range ID = "+buffer_ID);
        }
        float[] array_data = new float[exact_size];
        final ByteBuffer data_byteBuffer = ((ByteBuffer )mapped_buffer).order ( ByteOrder.nativeOrder () );
        data_byteBuffer.rewind ();
        // Float elements are copied straight out. For halves, the short view and array_data are
        // passed to HalfFloatUtils.fromHalfBuffer.
        if (elementSize == 4) data_byteBuffer.asFloatBuffer ().get ( array_data ).rewind();
        else if (elementSize == 2) HalfFloatUtils.fromHalfBuffer(data_byteBuffer.asShortBuffer(),array_data);
        GLES31.glUnmapBuffer( GLES31.GL_SHADER_STORAGE_BUFFER );
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, 0 );
        return array_data;
    }

    @Override
    public int getInternalFormat() {
        return buffer.mFloatSizeInBytes;
    }

    @Override
    public void write(final float[] float_data) {
        final int buffer_ID = buffer.getId();
        final int elementSize = buffer.mFloatSizeInBytes;
        // The mapped length follows the array's length, at most sizeBytes, and starts at this
        // range's offset; values past the range are not written.
        final int size_in_bytes = Math.min(float_data.length*elementSize, sizeBytes);
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, buffer_ID );
        // For example, 100 floats of 4 bytes against a sizeBytes of 256 maps 256 bytes and copies
        // the first 64 values.
        final Object mapped_buffer = GLES31.glMapBufferRange ( GLES31.GL_SHADER_STORAGE_BUFFER, offset, size_in_bytes, GLES31.GL_MAP_WRITE_BIT);

        if (mapped_buffer==null) {
            throw new RuntimeException("Error write Buffer ID = "+buffer_ID);
        }
        final ByteBuffer data_byteBuffer = ((ByteBuffer )mapped_buffer).order ( ByteOrder.nativeOrder () );
        // The copy count is the mapped length divided by the element size. For halves,
        // Arrays.copyOf first cuts the array to that count before conversion.
        if (elementSize == 4) data_byteBuffer.asFloatBuffer ().put ( float_data, 0, size_in_bytes / 4 ).rewind();
        else if (elementSize == 2) data_byteBuffer.asShortBuffer ().put (  HalfFloatUtils.toHalfBuffer(Arrays.copyOf(float_data, size_in_bytes / 2)) ).rewind();

        GLES31.glUnmapBuffer(GLES31.GL_SHADER_STORAGE_BUFFER);
        GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER,0);
    }

    @Override
    public int getChannels() {
        return mSize_Z_Channel;
    }

    @Override
    public int getHeight() {
        return mSize_Y_Height;
    }

    @Override
    public int getWidth() {
        return mSize_X_Width;
    }

    @Override
    public int getOffset() {
        return offset;
    }

    @Override
    public int getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Empty, because the parent OperandBuffer owns the GL buffer.
     */
    @Override
    public void release() {

    }
}

/*
 * Wraps one GL shader storage buffer shaped as channels × height × width, with elements of 4 bytes
 * (float) or 2 bytes (half float). The constructor allocates the storage and can preload it. write
 * maps the buffer from byte 0 and copies an array in; read hands the id, size and element size to
 * HalfFloatUtils.readBuffer. bind attaches the whole buffer to an indexed storage binding point,
 * and release deletes it. Every call here needs a current GL context on the calling thread.
 */
package compute;

import android.opengl.GLES31;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.gpu.HalfFloatUtils;

public class OperandBuffer implements Tensor {

    /**
     * The sizes come from dims[3], dims[2] and dims[1], and dims[0] is not read, so {1, 3, 4, 5}
     * gives width 5, height 4 and 3 channels.
     */
    public final int mSize_X_Width;
    public final int mSize_Y_Height;
    public final int mSize_Z_Channel;
    /**
     * Bytes per element. The preload stores shorts only for 2 and floats otherwise, while write
     * copies data only when this is 4 or 2.
     */
    public final int mFloatSizeInBytes;
    /**
     * Width*height*channels*element size, for example 5*4*3*2 = 120 bytes for half floats.
     */
    public final int mBufferSizeBytes;
    public final int mBufferID;


    @Override
    public void write(final float[] array_data) {
        // Only the prefix that covers the array is mapped, so a shorter array leaves the rest of
        // the buffer as it was.
        final int size_in_bytes = array_data.length*mFloatSizeInBytes;
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, mBufferID );
        // A null mapping is turned into an exception that names the buffer id.
        final Object mappedBuffer = GLES31.glMapBufferRange ( GLES31.GL_SHADER_STORAGE_BUFFER, 0, size_in_bytes, GLES31.GL_MAP_WRITE_BIT );
        if (mappedBuffer==null) {
            throw new RuntimeException("Error write Buffer ID = "+mBufferID);
        }
        // GL reads client data in native byte order, so the view is set to it before any put.
        final ByteBuffer data_byteBuffer = ((ByteBuffer )mappedBuffer).order ( ByteOrder.nativeOrder () );
        data_byteBuffer.rewind ();
        // Four-byte elements are copied directly. Two-byte elements are first passed through
        // HalfFloatUtils.toHalfBuffer and stored as shorts.
        if (mFloatSizeInBytes == 4) data_byteBuffer.asFloatBuffer ().put ( array_data ).rewind();
        else if (mFloatSizeInBytes == 2) data_byteBuffer.asShortBuffer ().put (  HalfFloatUtils.toHalfBuffer( array_data) ).rewind();
        // The buffer has to be unmapped before a shader can use it.
        GLES31.glUnmapBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER );
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, 0 );
    }

    public OperandBuffer(final int[] dims,final float[] floatData, final int floatSize) {
        // Only four-element dims are accepted.
        if (dims.length != 4) {
            throw new RuntimeException("Wrong OperandBuffer size = "+dims.length+" !!! ");
        }
        mSize_X_Width = dims[3];
        mSize_Y_Height = dims[2];
        mSize_Z_Channel = dims[1];
        mFloatSizeInBytes = floatSize;
        mBufferSizeBytes = mSize_X_Width * mSize_Y_Height * mSize_Z_Channel * mFloatSizeInBytes;
        final int[] create_buffer = new int[1];
        GLES31.glGenBuffers ( 1, create_buffer, 0 );
        final int buffer_ID = create_buffer[0];
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, buffer_ID );
        Buffer preloadData = null;
        // With null floatData, storage is still allocated with glBufferData, but its contents are
        // undefined. Preload data is stored in the element size, as write does.
        if (floatData != null) {
            // A direct buffer in native order is used, because GL reads client memory from it.
            final ByteBuffer data_byteBuffer = ByteBuffer.allocateDirect ( mBufferSizeBytes ).order ( ByteOrder.nativeOrder () );
            if (mFloatSizeInBytes == 2) data_byteBuffer.asShortBuffer ().put ( HalfFloatUtils.toHalfBuffer( floatData ) );
            else data_byteBuffer.asFloatBuffer ().put ( floatData );
            preloadData = data_byteBuffer;
        }
        // The usage hint is GL_DYNAMIC_COPY. A null preloadData allocates the storage without
        // filling it.
        GLES31.glBufferData ( GLES31.GL_SHADER_STORAGE_BUFFER, mBufferSizeBytes, preloadData , GLES31.GL_DYNAMIC_COPY);
        GLES31.glBindBuffer ( GLES31.GL_SHADER_STORAGE_BUFFER, 0 );
        mBufferID = buffer_ID;
    }

    @Override
    public int getInternalFormat() {
        // Returns the element size in bytes, unlike OperandTexture, which returns a GL format
        // enum.
        return mFloatSizeInBytes;
    }

    @Override
    public void bind(final int index, final int access) {
        // access is not used. The whole buffer is bound to the storage binding index.
        GLES31.glBindBufferBase( GLES31.GL_SHADER_STORAGE_BUFFER, index, mBufferID );
    }


    @Override
    public float[] read() {
        return HalfFloatUtils.readBuffer(mBufferID,mBufferSizeBytes,mFloatSizeInBytes);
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
        // Always 0, because the buffer is used from its start.
        return 0;
    }

    @Override
    public int getId() {
       return mBufferID;
    }

    @Override
    public int getSizeBytes() {
        return  mBufferSizeBytes;
    }

    @Override
    public void release() {
       // The id stays in mBufferID after deletion, so ranges built on this buffer must not be used
       // afterwards.
       GLES31.glDeleteBuffers(1,new int[]{mBufferID},0);
    }

    @Override
    public String toString() {
        return "OperandBuffer{" +
                "mBufferID=" + mBufferID +
                ", mSize_X_Width=" + mSize_X_Width +
                ", mSize_Y_Height=" + mSize_Y_Height +
                ", mSize_Z_Channel=" + mSize_Z_Channel +
                ", mBufferSizeBytes=" + mBufferSizeBytes +
                ", mFloatSizeInBytes=" + mFloatSizeInBytes +
                '}';
    }
}

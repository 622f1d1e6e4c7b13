/*
 * Reads whole binary files, resolved against resourcesBasePath, into memory and reinterprets their
 * bytes as little-endian 16-bit values or 32-bit floats. setResourcesBasePath sets the shared
 * static base path that each load then uses. A read failure surfaces as a RuntimeException naming
 * the file, or as null through loadFloatArrayOrNull.
 */
package com.fenriro.utils;

import android.content.Context;
import android.util.Log;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class FileUtilsNN {

    public static String resourcesBasePath;

    static {
        // the cache instance is created but never kept
        new LruCache<String, float[]>(10 * 1024 * 1024) {
            // Measures each entry in bytes, four per float, so the 10 MiB limit is a byte budget.
            @Override
            public int sizeOf(String key, float[] value) {
                return value.length * 4;
            }
        };
    }

    /**
     * Returns a view of a new direct buffer holding the file's bytes. Its length is the byte count
     * divided by two, so an odd last byte is dropped. Any failure, a missing file included, is
     * logged with its stack trace and replaced by a RuntimeException that carries only the file
     * name.
     */
    public static ShortBuffer loadShortBuffer(String name) {
        try {

            File file = new File(resourcesBasePath, name);
            ByteBuffer dataByteBuffer;
            byte[] bytestream;
            try (FileInputStream in = new FileInputStream(file)) {
                bytestream = readStream(in);
            }
            dataByteBuffer = ByteBuffer.allocateDirect(bytestream.length);
            // The order must be set before asShortBuffer, because the view takes the byte order in
            // force when it is created.
            dataByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            dataByteBuffer.put(bytestream);
            // put leaves the position at the end; without the rewind the view would start there
            // and hold no values.
            dataByteBuffer.rewind();
            return dataByteBuffer.asShortBuffer();
        } catch (Exception e) {
            Log.e("NNDEBUG5", " ERROR !!! " + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("FLOAT Data reading error fileName = " + name);
        }

    }

    /**
     * Copies the stream in 10 KiB chunks until read returns -1. Closing the stream is left to the
     * caller, which both loaders do with try-with-resources.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // this is storage overwritten on each iteration with bytes
        int bufferSize = 1024 * 10;
        byte[] buffer = new byte[bufferSize];

        // we need to know how may bytes were read to write them to the byteBuffer
        int len;
        while ((len = inputStream.read(buffer, 0, bufferSize)) > 0) {
            byteBuffer.write(buffer, 0, len);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    public static float[] loadFloatArray(String name) {
        try {

            File file = new File(resourcesBasePath, name);

            ByteBuffer dataByteBuffer;
            byte[] bytestream;
            try (FileInputStream in = new FileInputStream(file)) {
                bytestream = readStream(in);
            }
            dataByteBuffer = ByteBuffer.allocateDirect(bytestream.length);
            dataByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            dataByteBuffer.put(bytestream);
            dataByteBuffer.rewind();
            FloatBuffer buffer = dataByteBuffer.asFloatBuffer();
            // Trailing bytes that do not fill a float are dropped, e.g. a 10-byte file gives two
            // floats.
            float[] array = new float[bytestream.length / 4];
            buffer.get(array);
            return array;

        } catch (Exception e) {
            throw new RuntimeException("FLOAT Data reading error fileName = " + name);
        }
    }

    /**
     * Turns any load failure into null, so callers can treat the file as optional.
     */
    public static float[] loadFloatArrayOrNull(String name) {
        try {
            return loadFloatArray(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setContext(Context context) {
        context.getExternalFilesDir(null);
        context.getApplicationContext();
    }

    public static void setResourcesBasePath(String resourcesBasePath) {
        FileUtilsNN.resourcesBasePath = resourcesBasePath;
    }
}

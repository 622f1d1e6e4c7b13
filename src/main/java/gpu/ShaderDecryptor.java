package gpu;

import android.util.SparseArray;

/**
 * The shader sources, keyed by the hash of their file name. They are kept encrypted and are not
 * part of this code base: the table is empty here, so every shader lookup ends in "Unknown
 * shader", and no decoder is supplied.
 */
public final class ShaderDecryptor {

    public static final SparseArray<String> stringCache = new SparseArray<>();

    private ShaderDecryptor() {
    }

    public static String decrypt(String encrypted) {
        throw new UnsupportedOperationException("Shader decryption is not part of this code base");
    }
}

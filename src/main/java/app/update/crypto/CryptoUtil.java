package app.update.crypto;

import android.util.Base64;

import com.dorretra.Helper.RSAUtils;

/**
 * Encrypts a request's parameters for the server with its public key, as Helper/RSAUtils does.
 */
public class CryptoUtil {
    public static class KeyPair {
        public final byte[] publicKey;
        public final byte[] privateKey;

        public KeyPair(byte[] publicKey, byte[] privateKey) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
        }
    }

    /** Base64 of the RSA ciphertext. */
    public static String encrypt(byte[] data, byte[] publicKey) {
        try {
            return Base64.encodeToString(RSAUtils.encrypted(data, Base64.encodeToString(publicKey, Base64.NO_WRAP)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

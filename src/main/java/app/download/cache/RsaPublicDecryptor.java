/*
 * Decrypts RSA ciphertext with a built-in public key, recovering data encrypted with the matching
 * private key. The Base64 key is parsed as an X.509 public key. The input is then split into
 * 256-byte slices, each slice is decrypted on its own with PKCS#1 padding, and the plaintexts are
 * joined in order.
 */
package app.download.cache;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaPublicDecryptor {

    public static byte[] decryptByPublicKey(byte[] encrypted) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTx7ONxN0Ghy55NdLbjSC7yz9Pv1f7XvSCQcjd1P+Pkd2Y6tzpEcyfzEvPgVPp/Co0/YR9zRQYrd/kPg0VXcU4Zn2L5gCI3OiJXdE/kSHEPot+0NVUG1hKnoKrF5ZpL4qKm06L1n/YuF8+6eaWiHEZF/fiZsRgAOJkqJEo9KF+dngDnw5lCdUjzceFvC86OuZwIG0vPIviju3NudeIp3qAzu4A5arZ6otA052cf6u5vJhUmAI/TSssmLiqfhy/NDucPGy2wBXN1YsjF8utVgHnfpiCh5oiVOcLrhvW3rD6Jdh1BohtbycnyJ9SPOgcl9Sms2O4bg8zAM/FsiuGyJ3wIDAQAB";
        // Line breaks are stripped so that a key pasted across several lines still decodes as one
        // Base64 string.
        key = key.replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
        byte[] keyBytes = Base64.decode(key.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey pk = factory.generatePublic(keySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pk);

        // A null input returns an empty array; an empty input skips the loop and also yields no
        // bytes.
        if (encrypted != null) {
            int byteLen = encrypted.length;//密文长度
            // Each slice is one block of the 2048-bit key, 256 bytes, as PKCS1 padding needs.
            int blockMaxLen = 256;//分段长度
            // Rounds up, e.g. 600 bytes is 2 full slices plus 88 left over, giving 3; this only
            // sizes the output buffer.
            int blocksCount = byteLen / blockMaxLen;//分段个数
            if (byteLen % blockMaxLen != 0) {
                blocksCount += 1;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream(blocksCount * blockMaxLen);
            for (int i = 0; i < encrypted.length; i += blockMaxLen) {
                // The last slice takes whatever remains, e.g. 88 bytes in the 600-byte case.
                int curLen = encrypted.length - i;
                if (curLen > blockMaxLen) {
                    curLen = blockMaxLen;
                }

                // Padding is removed from each block separately, so each output chunk is shorter
                // than its 256-byte slice and the buffer never needs to grow.
                byte[] cache = cipher.doFinal(encrypted, i, curLen);

                bos.write(cache);
            }
            bos.close();
            return bos.toByteArray();
        }
        return new byte[0];
    }

}

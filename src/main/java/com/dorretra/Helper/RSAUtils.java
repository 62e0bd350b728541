package com.dorretra.Helper;

import android.annotation.SuppressLint;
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

/**
 * Blocks are processed in order and their outputs joined; reordering them breaks decryption.
 */
public class RSAUtils {
    private static String PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuTx7ONxN0Ghy55NdLbjSC7yz9Pv1f7XvSCQcjd1P+Pkd2Y6tzpEcyfzEvPgVPp/Co0/YR9zRQYrd/kPg0VXcU4Zn2L5gCI3OiJXdE/kSHEPot+0NVUG1hKnoKrF5ZpL4qKm06L1n/YuF8+6eaWiHEZF/fiZsRgAOJkqJEo9KF+dngDnw5lCdUjzceFvC86OuZwIG0vPIviju3NudeIp3qAzu4A5arZ6otA052cf6u5vJhUmAI/TSssmLiqfhy/NDucPGy2wBXN1YsjF8utVgHnfpiCh5oiVOcLrhvW3rD6Jdh1BohtbycnyJ9SPOgcl9Sms2O4bg8zAM/FsiuGyJ3wIDAQAB";
    /**
     * 245 leaves room for the 11 bytes PKCS#1 v1.5 padding needs inside a 256-byte block. The
     * ciphertext block size must equal the key's modulus length.
     */
    private static final int MAX_DECRYPT_BLOCK = 256;
    private static final int MAX_ENCRYPT_BLOCK = 245;

    private static PublicKey getPublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Line breaks are stripped so wrapped key text decodes to the same X.509 bytes.
        byte[] buffer = Base64.decode(key.replaceAll("\r\n", "")
                .replaceAll("\r", "")
                .replaceAll("\n", "").getBytes(), Base64.DEFAULT);

        //初始化公钥
        X509EncodedKeySpec rsaPublicKey = new X509EncodedKeySpec(buffer);
        //获取公钥
        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(rsaPublicKey);
    }


    /**
     * RSA用公钥解密
     *
     * @param data 加密数据
     * @return 明文
     * @throws Exception 解密过程中的异常信息
     */
    public static byte[] decryptByRSA1(byte[] data, String key) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IOException {
        // Decrypts with a public key, so the input must have been produced with the matching
        // private key. Example: 512 bytes give count 2 and two doFinal calls of 256 bytes each.
        PublicKey publicKey = getPublicKey(key);
        //初始化加解密实例（使用RSA算法及ECB加密块，采用PKCS1Padding模式）
        @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        //分段解密，每段最多 MAX_DECRYPT_BLOCK 字节
        int offSet = 0;
        byte[] cache;
        int i = 0;
        int length = data.length;

        int count = length / MAX_DECRYPT_BLOCK;
        if (length % MAX_DECRYPT_BLOCK != 0) {
            count += 1;
        }


        // count only sizes the initial buffer; the loop runs until every byte is consumed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(count * MAX_DECRYPT_BLOCK);

        //循环分段解密
        while (length - offSet > 0) {
            if (length - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, length - offSet);
            }


            bos.write(cache);
            ++i;
            // The offset is recomputed from the block number, so each pass starts exactly one full
            // block later.
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        bos.close();

        return bos.toByteArray();
    }

    /**
     * On any failure the error is only printed and the block yields no text, so it drops out of
     * the joined result. new String uses the platform default charset, UTF-8 on Android.
     */
    public static String base64Decrypt(String str, String key) {
        //通过Base64decode方法，直接将base64格式的密文转成byte数组
        byte[] buff = new byte[0];
        try {
            buff = decryptByRSA1(Base64.decode(str.getBytes(), Base64.DEFAULT), key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //最后转成字符串
        String tt = new String(buff);
        return tt;
    }





    /**
     * Encrypts with the built-in PublicKey and returns Base64 without line breaks. Errors are only
     * printed.
     */
    public static String base64Encrypted(String str) {
        byte[] buff = new byte[0];
        try {
            buff = encrypted(str.getBytes(), PublicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //将密文转成base64格式
        String tt = Base64.encodeToString(buff, Base64.NO_WRAP);
        return tt;
    }



    /**
     * RSA用公钥加密
     *
     * @param data 明文
     * @return 密文
     * @throws Exception 加密过程中的异常信息
     */
    public static byte[] encrypted(byte[] data, String key) throws Exception {
        // Example: 500 bytes of plaintext give count 3 and input blocks of 245, 245 and 10, each
        // producing one full ciphertext block.
        PublicKey publicKey = getPublicKey(key);
        //初始化加解密实例（使用RSA算法及ECB加密块，采用PKCS1Padding模式）
        @SuppressLint("GetInstance") Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        //分段加密，每段最多 MAX_ENCRYPT_BLOCK 字节
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //读取数据指针与输出字节数组初始化
        int length = data.length;

        int count = length / MAX_ENCRYPT_BLOCK;
        if (length % MAX_ENCRYPT_BLOCK != 0) {
            count += 1;
        }


        ByteArrayOutputStream bos = new ByteArrayOutputStream(count * MAX_ENCRYPT_BLOCK);

        //循环对读取的数据进行加密(此过程不可更改分段后前后位置否则解密出错)
        while (length - offSet > 0) {
            //将剩余数据进行加密
            byte[] cache1;
            if (length - offSet > MAX_ENCRYPT_BLOCK) {
                cache1 = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache1 = cipher.doFinal(data, offSet, length - offSet);
            }
            //将返回的字节数组写入二进制流
            bos.write(cache1);
            //重新计算读取下标
            ++i;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }

        bos.close();

        return bos.toByteArray();
    }

}

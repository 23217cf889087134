package com.pelnetro.netlinks.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of UTF-8 text with the first 8 bytes of the key; the result is Base64.
 */
public class CryptoUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final CryptoUtils instance = new CryptoUtils();

    private CryptoUtils() {
    }

    public static CryptoUtils getInstance() {
        return instance;
    }

    public String encrypt(String plain, String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return Base64Utils.encode(cipher.doFinal(plain.getBytes(UTF_8)));
    }
}

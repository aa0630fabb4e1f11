/*
 * Holds one random 3DES key per instance, encrypts strings with it to Base64 text and exposes the
 * key itself as Base64 text; initEncrypt must run before either of the other calls.
 */
package com.vellarex.gad.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES encryption of request fields. The key travels with the request as mobkey.
 */
public class EncryptManager {
    private byte[] key;

    /**
     * Creates the 24-byte key only once; synchronized so two first calls cannot produce two
     * different keys.
     */
    public synchronized void initEncrypt() {
        if (key == null) {
            key = new byte[24];
            new SecureRandom().nextBytes(key);
        }
    }

    public String getEncryptDES(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
            // NO_WRAP keeps the Base64 text free of line breaks.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getMobKey() {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }
}

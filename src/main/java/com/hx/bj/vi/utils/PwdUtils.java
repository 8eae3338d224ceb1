/*
 * Hashes passwords with PBKDF2-HMAC-SHA1 at 10000 rounds with a 256-bit output. hash makes a fresh
 * 16-byte salt on each call, so the same password gives a different string each time. matches
 * derives the hash again with the stored salt and compares the two.
 */
package com.hx.bj.vi.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 密码只保存加盐的 PBKDF2 摘要（"盐:摘要"，Base64），不保存明文。
 */
public class PwdUtils {

    private static final int ITERATIONS = 10000;

    /** 新随机盐下的摘要，用来保存 */
    public static String hash(String pwd) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":"
                + Base64.encodeToString(derive(pwd, salt), Base64.NO_WRAP);
    }

    /** 输入的密码是否与保存的摘要相符 */
    public static boolean matches(String pwd, String saved) {
        // Null, or a string with no ':', counts as no match instead of throwing.
        if (saved == null || saved.indexOf(':') < 0) {
            return false;
        }
        String[] parts = saved.split(":");
        byte[] salt = Base64.decode(parts[0], Base64.NO_WRAP);
        // MessageDigest.isEqual takes the same time wherever the bytes first differ.
        return MessageDigest.isEqual(derive(pwd, salt), Base64.decode(parts[1], Base64.NO_WRAP));
    }

    private static byte[] derive(String pwd, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(), salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Encrypts and decrypts strings with a password-based cipher and computes hex digests.
 * createCipher derives a key from the password using the fixed SALT and ITERATIONS, then prepares
 * a cipher in the requested mode. encrypt and decrypt wrap that cipher with Base64 and turn any
 * failure into null. hash runs a MessageDigest over the string's bytes and formats the result
 * through toHex.
 */
package com.dalvilin.store.libcommon.toast;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CipherUtils {
    private final static byte[] SALT = new byte[]{};
    private final static int ITERATIONS = 5;
    /**
     * The same SALT and ITERATIONS feed both the key spec and the parameter spec, and the cipher
     * is looked up by the key's own algorithm name, so a given password gives the same key and
     * parameters on each call; encrypt and decrypt stay inverse only while these constants are
     * unchanged.
     */
    private static Cipher createCipher(int mode, String password) throws InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {

        KeySpec keySpec = new PBEKeySpec(password.toCharArray(), SALT, ITERATIONS);
        SecretKey key = SecretKeyFactory.getInstance("").generateSecret(keySpec);
        AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, ITERATIONS);
        Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        cipher.init(mode, key, paramSpec);
        return cipher;

    }

    /**
     * 加密字符串，结果使用Base64进行编码
     */
    public static String encrypt(final String string, String password) {
        try {
            byte[] bytes = createCipher(Cipher.ENCRYPT_MODE, password).
                    doFinal(string.getBytes(""));
            // Base64.DEFAULT output ends with a line break, so callers that use the result as a
            // name must trim it.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, from key derivation to encoding, comes back as null instead of being
            // thrown.
            return null;
        }
    }

    /**
     * 解密Base64编码的字符串
     */
    public static String decrypt(final String encrypted, String password) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into a null result.
            byte[] target = Base64.decode(encrypted, Base64.DEFAULT);
            // The plaintext bytes become a String in the platform default charset.
            return new String(createCipher(Cipher.DECRYPT_MODE, password).
                    doFinal(target));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prints one encrypt result and its decrypt round trip to standard output.
     */
    public static void main(String[] args) throws Exception {
        String aDefault = encrypt("", "");
        System.out.println(aDefault);
        System.out.println(decrypt(aDefault, ""));
    }

    /**
     * 计算摘要
     * @param s 字符串
     * @return 大写十六进制的摘要字符串
     */
    public static String hash(String s) {
        // TextUtils.isEmpty is true for both null and empty input, so either gives null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        MessageDigest digest;
        try {
            // A missing algorithm gives null, the same result as empty input.
            digest = MessageDigest.getInstance("");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            return toHex(messageDigest).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String toHex(byte[] bytes) {

        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] >= 0 && bytes[i] < 16) {
                ret.append("");
            }
            // Masking with 0xFF turns the signed byte into 0..255 before formatting; for example,
            // byte -1 becomes 255 and prints as ff, which hash then upper-cases to FF.
            ret.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        return ret.toString();
    }
}

/*
 * Encrypts text with AES in CBC mode under a caller-supplied key and decrypts it back, returning
 * an empty string instead of throwing on bad input or any cipher failure. encrypt returns the
 * Base64 text of a random 16-byte IV followed by the ciphertext, while decrypt takes that same
 * layout as raw bytes, so a caller must Base64-decode it first.
 */
package app.report.cache;

import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {
    public static String encrypt(String plainText, byte[] keyBytes) {
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        if (keyBytes == null || keyBytes.length == 0) {
            return "";
        }
        // A fresh random IV on every call makes the same text under the same key encrypt
        // differently each time, and the IV travels in the output so decrypt can recover it.
        byte[] ivBytes = new byte[16];
        new SecureRandom().nextBytes(ivBytes);
        try {
            String aes = "AES";
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, aes);

            String algorithm = "AES/CBC/PKCS7Padding";
            Cipher cipher = Cipher.getInstance(algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, and the
            // catch below turns that into "".
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // 执行加密操作
            byte[] encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));

            // output layout: 16-byte IV followed by the ciphertext
            byte[] merged = new byte[ivBytes.length + encrypted.length];
            System.arraycopy(ivBytes, 0, merged, 0, ivBytes.length);
            System.arraycopy(encrypted, 0, merged, ivBytes.length, encrypted.length);

            return Base64.encodeToString(merged, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(byte[] ivAndEncryptedData, byte[] keyBytes) {
        if (null == ivAndEncryptedData || 0 == ivAndEncryptedData.length) {
            return "";
        }
        if (keyBytes == null) {
            return "";
        }
        try {
            byte[] ivBytes = new byte[16];
            // Everything after the first 16 bytes is ciphertext; for example, a 48-byte input
            // yields a 32-byte ciphertext of two AES blocks.
            byte[] encryptedBytes = new byte[ivAndEncryptedData.length - 16];

            System.arraycopy(ivAndEncryptedData, 0, ivBytes, 0, 16);
            System.arraycopy(ivAndEncryptedData, 16, encryptedBytes, 0, ivAndEncryptedData.length -
                    16);

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            String algorithm = "AES/CBC/PKCS7Padding";
            Cipher cipher = Cipher.getInstance(algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // A wrong key or altered data normally fails the padding check here and ends in the
            // catch, so the caller gets "" rather than an exception.
            byte[] decrypted = cipher.doFinal(encryptedBytes);

            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

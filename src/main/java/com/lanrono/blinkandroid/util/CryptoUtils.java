package com.lanrono.blinkandroid.util;

import android.text.TextUtils;

import org.spongycastle.crypto.digests.MD5Digest;

/**
 * Hashes text with the Spongy Castle MD5 digest.
 */
public class CryptoUtils {

    /**
     * Computes the MD5 hash of the given {@code text}.
     *
     * @param text the string containing the text to be MD5 hashed.
     * @return the lower-case hex string of the digest, or {@code null}
     * if the {@code text} is {@code null} or empty.
     */
    public static String MD5(String text) {
        String hexDigest = null;

        // If the text is not empty
        if (!TextUtils.isEmpty(text)) {
            // Instantiate our digester
            MD5Digest digest = new MD5Digest();

            // getBytes() uses the platform default charset, so non-ASCII text hashes to the bytes
            // of that charset.
            byte[] data = text.getBytes();
            digest.update(data, 0, data.length);
            byte[] messageDigest = new byte[digest.getDigestSize()];
            digest.doFinal(messageDigest, 0);

            // Two hex characters per byte
            StringBuilder stringBuilder = new StringBuilder(messageDigest.length << 1);

            // Loop through and append the bytes
            for (byte aMessageDigest : messageDigest) {
                // Append the digit in lower case
                stringBuilder.append(Character.forDigit((aMessageDigest & 0xF0) >> 4, 16));
                // Masking the low nibble keeps a negative byte from sign-extending. For example,
                // 0xAB becomes "ab".
                stringBuilder.append(Character.forDigit(aMessageDigest & 0x0F, 16));
            }

            // Get the target string
            hexDigest = stringBuilder.toString();
        }

        // Return our resulting string
        return hexDigest;
    }

}

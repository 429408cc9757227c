/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex, or null if
 * the digest or the encoding is unavailable.
 */
package com.allebex.tuxiaobei.tv.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String str) {
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // str must not be null; any input gives 16 digest bytes, so the result is 32 hex
            // characters.
            byte[] bValue = digest.digest(str.getBytes("UTF-8"));
            int len = bValue.length;
            StringBuilder builder = new StringBuilder(len * 2);
            for (byte aBValue : bValue) {
                // toHexString drops leading zeros, so bytes below 0x10 get a padding 0; e.g. 0x0A
                // becomes 0a rather than a.
                if ((aBValue & 0xFF) < 0x10)
                    builder.append("0");
                builder.append(Integer.toHexString(aBValue & 0xFF));
            }
            result = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}

/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string if hashing throws.
 */
package com.miletro.protect.utils;

import java.security.MessageDigest;

import logging.Logger;

public class Md5Utils {
    public static String md5Hex(String str) {
        String result = "";
        StringBuilder hex;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            final byte[] messageDigest = digest.digest();
            hex = new StringBuilder();
            for (final byte aByte : messageDigest) {
                // Bytes are signed, so adding 256 maps −1 to 255, written ff. Values below 16 get
                // a leading zero, so 10 becomes 0a and each byte yields two characters.
                int i = aByte;
                if (i < 0)
                    i += 256;
                if (i < 16)
                    hex.append("0");
                hex.append(Integer.toHexString(i));
            }
            result = hex.toString();
        } catch (Exception e) {
            Logger.logError("App-Logger", "Failed to encode with MD5.", e);
        }
        return result;
    }

}

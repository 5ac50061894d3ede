package util;

/**
 * Bytes as hex text.
 */
public class HexUtil {
    /**
     * Upper-case hex pairs without separators; null for a null array.
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }
}

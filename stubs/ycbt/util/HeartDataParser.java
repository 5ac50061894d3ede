// Stand-in for the YCBT watch SDK (not served): decodes raw heart/ECG bytes, three bytes to one signed
// 24-bit sample (big-endian), and hands the processed values to a listener.
package util;

import java.util.ArrayList;
import java.util.List;

import callback.HeartDataListener;

public class HeartDataParser {
    private static HeartDataListener listener;

    public static void decode(int b1, int b2, int b3, List<Integer> out) {
        int value = (b1 << 16) | (b2 << 8) | b3;
        if ((value & 0x800000) != 0) {
            value |= 0xFF000000;
        }
        out.add(value);
    }

    /** Mode is the heart mode the caller keeps; the values are handed on unchanged. */
    public static List<Integer> process(int mode, List<Integer> values) {
        List<Integer> result = new ArrayList<>(values);
        HeartDataListener l = listener;
        if (l != null) {
            l.onHeartData(result);
        }
        return result;
    }

    public static void setListener(HeartDataListener heartDataListener) {
        listener = heartDataListener;
    }

    public static void reset() {
        // Nothing is buffered between packets, so there is nothing to clear.
    }
}
